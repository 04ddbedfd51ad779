// Stand-in for Minecraft's AnvilMenu: a plain menu type that SlotGroups tells apart.
package net.minecraft.world.inventory;

public class AnvilMenu extends AbstractContainerMenu {
    public AnvilMenu(int containerId) {
        super(containerId);
    }
}
