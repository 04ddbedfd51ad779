/*
 * Connects the mod's client requests to server logic. registerServerHandlers first registers a
 * codec for each of the eight client-to-server payload types, then one receiver per type that
 * reads the payload and calls a manager from InventoryPlusPlus with the sending player. Sort and
 * deposit requests carry the client's locked slot lists, which LockManager.toSet turns into sets.
 * Container actions use whatever menu the player has open when the packet is handled. The method
 * is meant to run once, since Fabric API's registry rejects a type registered twice.
 */
package com.tordelia.network;

import com.tordelia.InventoryPlusPlus;
import com.tordelia.inventory.ItemLocks;
import com.tordelia.manager.DepositManager;
import com.tordelia.manager.LockManager;
import com.tordelia.network.payloads.ApplyHotbarPresetPayload;
import com.tordelia.network.payloads.DepositNearbyPayload;
import com.tordelia.network.payloads.DepositSimilarPayload;
import com.tordelia.network.payloads.DestroyCarriedPayload;
import com.tordelia.network.payloads.SaveHotbarPresetPayload;
import com.tordelia.network.payloads.SortContainerPayload;
import com.tordelia.network.payloads.SortInventoryPayload;
import com.tordelia.network.payloads.ToggleLockPayload;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** Registers the client-to-server payloads and handles each on the server through its manager. */
public final class NetworkHandler {
    private NetworkHandler() {
    }

    public static void registerServerHandlers() {
        // Every type gets its codec here before its receiver below, because Fabric API needs a
        // payload type registered before it accepts a receiver for it.
        PayloadTypeRegistry registry = PayloadTypeRegistry.playC2S();
        registry.register(SortInventoryPayload.ID, SortInventoryPayload.CODEC);
        registry.register(SortContainerPayload.ID, SortContainerPayload.CODEC);
        registry.register(DepositSimilarPayload.ID, DepositSimilarPayload.CODEC);
        registry.register(DepositNearbyPayload.ID, DepositNearbyPayload.CODEC);
        registry.register(DestroyCarriedPayload.ID, DestroyCarriedPayload.CODEC);
        registry.register(ToggleLockPayload.ID, ToggleLockPayload.CODEC);
        registry.register(ApplyHotbarPresetPayload.ID, ApplyHotbarPresetPayload.CODEC);
        registry.register(SaveHotbarPresetPayload.ID, SaveHotbarPresetPayload.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(SortInventoryPayload.ID, (payload, context) ->
                InventoryPlusPlus.getSortingManager().sortInventory(context.player(), payload.criteria(),
                        LockManager.toSet(payload.lockedPlayerSlots())));

        // Acts on player.containerMenu as it is when the packet is handled, and passes the
        // player-slot and container-slot lock lists as two separate sets.
        ServerPlayNetworking.registerGlobalReceiver(SortContainerPayload.ID, (payload, context) ->
                InventoryPlusPlus.getSortingManager().sortContainer(context.player(), context.player().containerMenu,
                        payload.criteria(), LockManager.toSet(payload.lockedPlayerSlots()),
                        LockManager.toSet(payload.lockedContainerSlots())));

        // Same inputs as the container sort, but the deposit manager handles the request instead
        // of the sorting manager.
        ServerPlayNetworking.registerGlobalReceiver(DepositSimilarPayload.ID, (payload, context) ->
                InventoryPlusPlus.getDepositManager().depositAllSimilar(context.player(), context.player().containerMenu,
                        LockManager.toSet(payload.lockedPlayerSlots()), LockManager.toSet(payload.lockedContainerSlots())));

        // The payload carries no data; the outcome and the player's message are handled in
        // depositNearby.
        ServerPlayNetworking.registerGlobalReceiver(DepositNearbyPayload.ID, (payload, context) ->
                depositNearby(context.player()));

        // Empties the stack held on the cursor unless ItemLocks reports it locked; a locked stack
        // stays held and the player gets no message.
        ServerPlayNetworking.registerGlobalReceiver(DestroyCarriedPayload.ID, (payload, context) -> {
            AbstractContainerMenu menu = context.player().containerMenu;
            if (!ItemLocks.isLocked(menu.getCarried())) {
                menu.setCarried(ItemStack.EMPTY);
            }
        });

        ServerPlayNetworking.registerGlobalReceiver(ToggleLockPayload.ID, (payload, context) -> {
            ServerPlayer player = context.player();
            // slotId is an inventory index when playerInventory is true and an index into the open
            // menu's slots otherwise, so the client must send the index that matches the flag.
            Slot slot = payload.playerInventory()
                    ? new Slot(player.getInventory(), payload.slotId(), 0, 0)
                    : player.containerMenu.getSlot(payload.slotId());
            // The new state comes from the payload rather than being toggled here, so a repeated
            // packet sets the same state again.
            InventoryPlusPlus.getLockManager().applyLock(slot, payload.locked());
        });

        // Both preset actions pass the client's preset name through unchanged, with no check in
        // this class.
        ServerPlayNetworking.registerGlobalReceiver(ApplyHotbarPresetPayload.ID, (payload, context) ->
                InventoryPlusPlus.getHotbarManager().applyHotbarPreset(context.player(), payload.presetName()));

        ServerPlayNetworking.registerGlobalReceiver(SaveHotbarPresetPayload.ID, (payload, context) ->
                InventoryPlusPlus.getHotbarManager().saveCurrentHotbarAsPreset(context.player(), payload.presetName()));
    }

    /** Deposits into nearby containers and tells the player the outcome on the action bar. */
    private static void depositNearby(ServerPlayer player) {
        DepositManager.NearbyDepositOutcome outcome = InventoryPlusPlus.getDepositManager().depositToNearbyChests(player);
        // As a switch expression over an enum, this must cover every result value, so adding a
        // result without a case fails to compile.
        Component message = switch (outcome.result()) {
            // A movedCount of 1 picks the singular key, and any other count, such as 5, picks the
            // plural; the count is the translation argument either way.
            case MOVED -> Component.translatable(outcome.movedCount() == 1
                    ? "message.inventory-plusplus.deposit_nearby.moved_singular"
                    : "message.inventory-plusplus.deposit_nearby.moved_plural", outcome.movedCount());
            case NO_CONTAINERS -> Component.translatable("message.inventory-plusplus.deposit_nearby.no_containers");
            case NOTHING_TO_DEPOSIT -> Component.translatable("message.inventory-plusplus.deposit_nearby.nothing_to_deposit");
        };
        player.sendSystemMessage(message, true);
    }
}
