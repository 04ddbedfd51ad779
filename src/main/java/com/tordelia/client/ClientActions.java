/*
 * Actions triggered by keys and screens, most of which send one payload to the server. Each send
 * is guarded by canSend, so when the server has not registered that channel the action quietly
 * does nothing. The sort criteria is kept in the mod config and reread on every sort.
 * destroyCarried and toggleLock also change local state so the client shows the result before the
 * server answers.
 */
package com.tordelia.client;

import com.tordelia.InventoryPlusPlus;
import com.tordelia.config.ModConfig;
import com.tordelia.inventory.ItemLocks;
import com.tordelia.inventory.SortCriteria;
import com.tordelia.network.payloads.DepositNearbyPayload;
import com.tordelia.network.payloads.DepositSimilarPayload;
import com.tordelia.network.payloads.DestroyCarriedPayload;
import com.tordelia.network.payloads.SortContainerPayload;
import com.tordelia.network.payloads.SortInventoryPayload;
import com.tordelia.network.payloads.ToggleLockPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** Client-only actions. */
public final class ClientActions {
    private ClientActions() {
    }

    public static SortCriteria currentSortCriteria() {
        // Read from config on each call, so a change made by setSortCriteria applies to the very
        // next sort.
        return SortCriteria.fromConfig(InventoryPlusPlus.getConfigManager().getConfig().defaultSortCriteria);
    }

    public static void setSortCriteria(SortCriteria criteria) {
        // A null criteria falls back to TYPE instead of failing.
        if (criteria == null) {
            criteria = SortCriteria.TYPE;
        }

        ModConfig config = InventoryPlusPlus.getConfigManager().getConfig();
        // Skips the save when the value is unchanged, so picking the current criteria again writes
        // nothing to disk.
        if (criteria.configValue().equals(config.defaultSortCriteria)) {
            return;
        }

        config.defaultSortCriteria = criteria.configValue();
        InventoryPlusPlus.getConfigManager().saveConfig();
    }

    public static void sortPlayerInventory() {
        String criteria = currentSortCriteria().configValue();
        if (ClientPlayNetworking.canSend(SortInventoryPayload.ID)) {
            // Only the criteria name is sent; the server does the sorting.
            ClientPlayNetworking.send(new SortInventoryPayload(criteria));
        }
    }

    public static void sortOpenContainer() {
        String criteria = currentSortCriteria().configValue();
        if (ClientPlayNetworking.canSend(SortContainerPayload.ID)) {
            ClientPlayNetworking.send(new SortContainerPayload(criteria, new int[0], new int[0]));
        }
    }

    public static void quickStack() {
        if (ClientPlayNetworking.canSend(DepositSimilarPayload.ID)) {
            ClientPlayNetworking.send(new DepositSimilarPayload(new int[0], new int[0]));
        }
    }

    public static void depositNearby() {
        if (ClientPlayNetworking.canSend(DepositNearbyPayload.ID)) {
            // A shared payload instance that carries no data.
            ClientPlayNetworking.send(DepositNearbyPayload.INSTANCE);
        }
    }

    /**
     * Asks the server to destroy the stack carried on the cursor and clears it locally.
     * Returns false when nothing unlocked is carried or the request cannot be sent.
     */
    public static boolean destroyCarried() {
        LocalPlayer player = player();
        if (player == null) {
            return false;
        }

        AbstractContainerMenu menu = player.containerMenu;
        ItemStack carried = menu.getCarried();
        // Empty or locked stacks are refused before anything is sent.
        if (carried.isEmpty() || ItemLocks.isLocked(carried)) {
            return false;
        }

        if (!ClientPlayNetworking.canSend(DestroyCarriedPayload.ID)) {
            return false;
        }

        // The cursor is cleared only after the request is sent; every earlier return leaves the
        // stack in place.
        ClientPlayNetworking.send(DestroyCarriedPayload.INSTANCE);
        menu.setCarried(ItemStack.EMPTY);
        return true;
    }

    /** Toggles the lock on a slot, predicting it locally and syncing to the server. */
    public static boolean toggleLock(AbstractContainerMenu menu, Slot slot) {
        LocalPlayer player = player();
        if (player == null) {
            return false;
        }

        // The lock manager toggles locally first and the resulting state is sent, so the server is
        // given the explicit value rather than asked to flip it.
        boolean locked = InventoryPlusPlus.getLockManager().toggle(player, menu, slot);

        boolean playerInventory = slot.container instanceof Inventory;
        // Player-inventory slots are sent as their container slot, which stays the same across
        // menus, while the menu index of that hotbar slot differs between, for example, the
        // inventory screen and a chest; other slots use their menu index.
        int slotId = playerInventory ? slot.getContainerSlot() : slot.index;
        // If the channel is missing the local toggle is kept and still returned.
        if (ClientPlayNetworking.canSend(ToggleLockPayload.ID)) {
            ClientPlayNetworking.send(new ToggleLockPayload(playerInventory, slotId, locked));
        }

        return locked;
    }

    private static LocalPlayer player() {
        // Null when no world is loaded.
        return Minecraft.getInstance().player;
    }
}
