// Stand-in for Minecraft's MerchantMenu: a plain menu type that SlotGroups tells apart.
package net.minecraft.world.inventory;

public class MerchantMenu extends AbstractContainerMenu {
    public MerchantMenu(int containerId) {
        super(containerId);
    }
}
