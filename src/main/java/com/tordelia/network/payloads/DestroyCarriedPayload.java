/*
 * A payload with no fields, sent under the destroy_carried id, with one shared instance and an
 * empty body.
 */
package com.tordelia.network.payloads;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record DestroyCarriedPayload() implements CustomPacketPayload {
    public static final DestroyCarriedPayload INSTANCE = new DestroyCarriedPayload();

    public static final Type<DestroyCarriedPayload> ID = new Type<>(
            Identifier.fromNamespaceAndPath("inventory-plusplus", "destroy_carried"));

    /**
     * Nothing is written, and decoding yields INSTANCE every time, since the packet type alone
     * identifies the request.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, DestroyCarriedPayload> CODEC =
            StreamCodec.unit(INSTANCE);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
