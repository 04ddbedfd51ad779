// Stand-in for Minecraft's LoomMenu: a plain menu type that SlotGroups tells apart.
package net.minecraft.world.inventory;

public class LoomMenu extends AbstractContainerMenu {
    public LoomMenu(int containerId) {
        super(containerId);
    }
}
