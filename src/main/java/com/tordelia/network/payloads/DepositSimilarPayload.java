/*
 * Sends two arrays of locked slot indices, player side first and container side second, under the
 * deposit_similar id.
 */
package com.tordelia.network.payloads;

import com.tordelia.network.PacketCodecs;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record DepositSimilarPayload(int[] lockedPlayerSlots, int[] lockedContainerSlots)
        implements CustomPacketPayload {
    public static final Type<DepositSimilarPayload> ID = new Type<>(
            Identifier.fromNamespaceAndPath("inventory-plusplus", "deposit_similar"));

    /**
     * The composite codec writes fields in the order listed, so swapping the two pairs would
     * decode player locks as container locks.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, DepositSimilarPayload> CODEC = StreamCodec.composite(
            PacketCodecs.VAR_INT_ARRAY, DepositSimilarPayload::lockedPlayerSlots,
            PacketCodecs.VAR_INT_ARRAY, DepositSimilarPayload::lockedContainerSlots,
            DepositSimilarPayload::new).cast();

    /**
     * The no-argument form sends two empty arrays, meaning no locked slots.
     */
    public DepositSimilarPayload() {
        this(new int[0], new int[0]);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
