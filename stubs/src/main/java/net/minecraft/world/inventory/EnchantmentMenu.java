// Stand-in for Minecraft's EnchantmentMenu: a plain menu type that SlotGroups tells apart.
package net.minecraft.world.inventory;

public class EnchantmentMenu extends AbstractContainerMenu {
    public EnchantmentMenu(int containerId) {
        super(containerId);
    }
}
