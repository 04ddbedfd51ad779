// Stand-in for Minecraft's StonecutterMenu: a plain menu type that SlotGroups tells apart.
package net.minecraft.world.inventory;

public class StonecutterMenu extends AbstractContainerMenu {
    public StonecutterMenu(int containerId) {
        super(containerId);
    }
}
