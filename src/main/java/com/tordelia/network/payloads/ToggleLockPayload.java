/*
 * Reports one slot's lock change as a boolean for the player inventory versus the container, a
 * var-int slot id and a boolean new state, under the toggle_lock id.
 */
package com.tordelia.network.payloads;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ToggleLockPayload(boolean playerInventory, int slotId, boolean locked) implements CustomPacketPayload {
    public static final Type<ToggleLockPayload> ID = new Type<>(
            Identifier.fromNamespaceAndPath("inventory-plusplus", "toggle_lock"));

    /**
     * Fields are written in the order listed; a slot id of 5 takes one var-int byte, while ids
     * above 127 take two.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ToggleLockPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, ToggleLockPayload::playerInventory,
            ByteBufCodecs.VAR_INT, ToggleLockPayload::slotId,
            ByteBufCodecs.BOOL, ToggleLockPayload::locked,
            ToggleLockPayload::new).cast();

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
