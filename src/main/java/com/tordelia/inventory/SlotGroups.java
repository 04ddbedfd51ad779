package com.tordelia.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.AbstractFurnaceMenu;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.BeaconMenu;
import net.minecraft.world.inventory.BrewingStandMenu;
import net.minecraft.world.inventory.CartographyTableMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.CrafterMenu;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.DispenserMenu;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.inventory.GrindstoneMenu;
import net.minecraft.world.inventory.HopperMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.LecternMenu;
import net.minecraft.world.inventory.LoomMenu;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.inventory.ShulkerBoxMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.SmithingMenu;
import net.minecraft.world.inventory.StonecutterMenu;

/**
 * Static, side-effect-free helpers that classify {@link Slot}s into the regions
 * sorting cares about: the player's main inventory, its hot bar and the
 * storage slots outside the player's inventory.
 */
public final class SlotGroups {

    private SlotGroups() {
    }

    /* ------------------------------------------------------------- predicates */

    /** Whether the slot lives in the given player's own {@link Inventory}. */
    public static boolean isPlayerInventory(Slot slot, Player player) {
        // Compares the owner by identity, so another player's Inventory does not count.
        return slot.container instanceof Inventory inv && inv.player == player;
    }

    /** True for the 36 main slots (0-35): 9 hot bar + 27 inventory. */
    public static boolean isPlayerMainSlot(Slot slot, Player player) {
        if (!isPlayerInventory(slot, player)) {
            return false;
        }
        int containerSlot = slot.getContainerSlot();
        // Indices 36 and up (armor and offhand) are excluded.
        return containerSlot >= 0 && containerSlot < 36;
    }

    /** True for the 9 hot bar slots within the player's main inventory. */
    public static boolean isHotbarSlot(Slot slot, Player player) {
        // Inventory.isHotbarSlot accepts container slots 0-8.
        return isPlayerInventory(slot, player) && Inventory.isHotbarSlot(slot.getContainerSlot());
    }

    /** True for an active, non-fake slot that is not part of the given player's inventory. */
    public static boolean isStorageSlot(Slot slot, Player player) {
        // The player's armor and offhand slots are excluded too, since they belong to the same
        // Inventory.
        return slot.isActive() && !slot.isFake() && !isPlayerInventory(slot, player);
    }

    /* ---------------------------------------------------------------- listers */

    /** All slots of the player's main inventory, hot bar included. */
    public static List<Slot> playerMainSlots(AbstractContainerMenu menu, Player player) {
        return collectPlayerMain(menu, player, Region.ALL);
    }

    /** The player's main-inventory slots without the hot bar. */
    public static List<Slot> playerGridSlots(AbstractContainerMenu menu, Player player) {
        return collectPlayerMain(menu, player, Region.GRID);
    }

    private enum Region {
        ALL,
        GRID
    }

    /**
     * Keeps the order of menu.slots, which callers receive as given.
     */
    private static List<Slot> collectPlayerMain(AbstractContainerMenu menu, Player player, Region region) {
        List<Slot> slots = new ArrayList<>();
        for (Slot slot : menu.slots) {
            if (!isPlayerMainSlot(slot, player)) {
                continue;
            }
            // GRID leaves container slots 9-35, the 27 slots above the hot bar.
            if (region == Region.GRID && Inventory.isHotbarSlot(slot.getContainerSlot())) {
                continue;
            }
            slots.add(slot);
        }
        return slots;
    }

    /** All storage slots in the menu that are not part of the player's inventory. */
    public static List<Slot> storageSlots(AbstractContainerMenu menu, Player player) {
        List<Slot> slots = new ArrayList<>();
        for (Slot slot : menu.slots) {
            if (isStorageSlot(slot, player)) {
                slots.add(slot);
            }
        }
        return slots;
    }

    /** Whether the menu exposes any storage slots outside the player's inventory. */
    public static boolean hasStorageSlots(AbstractContainerMenu menu, Player player) {
        // Builds the full list only to test emptiness.
        return !storageSlots(menu, player).isEmpty();
    }

    /**
     * Whether {@code menu} counts as sortable storage: always for chests, shulker
     * boxes, hoppers, dispensers and crafters; never for the player's own
     * inventory, the crafting table or the slot-restricted single-purpose menus
     * (furnaces, anvils, brewing stands, …); any other menu only when it has at
     * least five active, real slots outside any player inventory.
     */
    public static boolean isSortableStorageMenu(AbstractContainerMenu menu) {
        // Skip the player's own inventory and the crafting table.
        if (menu instanceof InventoryMenu || menu instanceof CraftingMenu) {
            return false;
        }
        // Known storage containers.
        if (menu instanceof ChestMenu
                || menu instanceof ShulkerBoxMenu
                || menu instanceof HopperMenu
                || menu instanceof DispenserMenu
                || menu instanceof CrafterMenu) {
            return true;
        }
        // Skip slot-restricted containers where direct ordering is meaningless.
        if (menu instanceof AbstractFurnaceMenu
                || menu instanceof MerchantMenu
                || menu instanceof EnchantmentMenu
                || menu instanceof BeaconMenu
                || menu instanceof LecternMenu
                || menu instanceof LoomMenu
                || menu instanceof CartographyTableMenu
                || menu instanceof StonecutterMenu
                || menu instanceof AnvilMenu
                || menu instanceof SmithingMenu
                || menu instanceof GrindstoneMenu
                || menu instanceof BrewingStandMenu) {
            return false;
        }
        // Need a real "bag" — fewer than 5 storage slots means it isn't worth offering.
        return countUnrestrictedStorageSlots(menu) >= 5;
    }

    /** Same as {@link #isSortableStorageMenu}. */
    public static boolean isQuickStackMenu(AbstractContainerMenu menu) {
        // Quick stack uses the same rule as sorting, so changing one changes both.
        return isSortableStorageMenu(menu);
    }

    private static int countUnrestrictedStorageSlots(AbstractContainerMenu menu) {
        int n = 0;
        for (Slot slot : menu.slots) {
            // Only active, real slots outside any player inventory count.
            if (slot.container instanceof Inventory) {
                continue;
            }
            if (!slot.isActive() || slot.isFake()) {
                continue;
            }
            n++;
        }
        return n;
    }

    /** Position of the slot in the menu, falling back to the slot's own index. */
    public static int menuIndex(AbstractContainerMenu menu, Slot slot) {
        // Linear search over the menu's slots.
        int index = menu.slots.indexOf(slot);
        // A slot not in menu.slots returns its own index unchanged.
        return index >= 0 ? index : slot.index;
    }
}
