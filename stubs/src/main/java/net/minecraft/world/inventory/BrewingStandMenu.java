// Stand-in for Minecraft's BrewingStandMenu: a plain menu type that SlotGroups tells apart.
package net.minecraft.world.inventory;

public class BrewingStandMenu extends AbstractContainerMenu {
    public BrewingStandMenu(int containerId) {
        super(containerId);
    }
}
