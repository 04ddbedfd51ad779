// Stand-in for Minecraft's CartographyTableMenu: a plain menu type that SlotGroups tells apart.
package net.minecraft.world.inventory;

public class CartographyTableMenu extends AbstractContainerMenu {
    public CartographyTableMenu(int containerId) {
        super(containerId);
    }
}
