/*
 * A payload with no fields, sent under the deposit_nearby id, where the packet type alone carries
 * the meaning.
 */
package com.tordelia.network.payloads;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record DepositNearbyPayload() implements CustomPacketPayload {
    /**
     * A single shared instance is enough, because a record with no components holds no state.
     */
    public static final DepositNearbyPayload INSTANCE = new DepositNearbyPayload();

    public static final Type<DepositNearbyPayload> ID = new Type<>(
            Identifier.fromNamespaceAndPath("inventory-plusplus", "deposit_nearby"));

    /**
     * StreamCodec.unit writes no bytes and decodes every packet to INSTANCE.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, DepositNearbyPayload> CODEC =
            StreamCodec.unit(INSTANCE);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
