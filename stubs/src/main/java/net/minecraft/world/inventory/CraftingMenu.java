// Stand-in for Minecraft's CraftingMenu: a plain menu type that SlotGroups tells apart.
package net.minecraft.world.inventory;

public class CraftingMenu extends AbstractContainerMenu {
    public CraftingMenu(int containerId) {
        super(containerId);
    }
}
