// Stand-in for Minecraft's LecternMenu: a plain menu type that SlotGroups tells apart.
package net.minecraft.world.inventory;

public class LecternMenu extends AbstractContainerMenu {
    public LecternMenu(int containerId) {
        super(containerId);
    }
}
