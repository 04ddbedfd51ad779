// Stand-in for Minecraft's BeaconMenu: a plain menu type that SlotGroups tells apart.
package net.minecraft.world.inventory;

public class BeaconMenu extends AbstractContainerMenu {
    public BeaconMenu(int containerId) {
        super(containerId);
    }
}
