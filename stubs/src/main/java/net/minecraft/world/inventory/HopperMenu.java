// Stand-in for Minecraft's HopperMenu: a plain menu type that SlotGroups tells apart.
package net.minecraft.world.inventory;

public class HopperMenu extends AbstractContainerMenu {
    public HopperMenu(int containerId) {
        super(containerId);
    }
}
