// Stand-in for Minecraft's GrindstoneMenu: a plain menu type that SlotGroups tells apart.
package net.minecraft.world.inventory;

public class GrindstoneMenu extends AbstractContainerMenu {
    public GrindstoneMenu(int containerId) {
        super(containerId);
    }
}
