// Stand-in for Minecraft's ClickType: the kinds of slot click a screen sends.
package net.minecraft.world.inventory;

public enum ClickType {
    PICKUP
}
