// Stand-in for Minecraft's AbstractFurnaceMenu: a plain menu type that SlotGroups tells apart.
package net.minecraft.world.inventory;

public abstract class AbstractFurnaceMenu extends AbstractContainerMenu {
    public AbstractFurnaceMenu(int containerId) {
        super(containerId);
    }
}
