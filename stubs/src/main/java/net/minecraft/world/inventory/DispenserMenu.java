// Stand-in for Minecraft's DispenserMenu: a plain menu type that SlotGroups tells apart.
package net.minecraft.world.inventory;

public class DispenserMenu extends AbstractContainerMenu {
    public DispenserMenu(int containerId) {
        super(containerId);
    }
}
