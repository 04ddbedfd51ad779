// Stand-in for Minecraft's CrafterMenu: a plain menu type that SlotGroups tells apart.
package net.minecraft.world.inventory;

public class CrafterMenu extends AbstractContainerMenu {
    public CrafterMenu(int containerId) {
        super(containerId);
    }
}
