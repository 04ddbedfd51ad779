// Stand-in for Minecraft's SmithingMenu: a plain menu type that SlotGroups tells apart.
package net.minecraft.world.inventory;

public class SmithingMenu extends AbstractContainerMenu {
    public SmithingMenu(int containerId) {
        super(containerId);
    }
}
