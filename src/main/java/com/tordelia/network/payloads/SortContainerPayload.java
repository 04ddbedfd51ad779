/*
 * Requests a sort using a criteria string plus arrays of locked player-slot and container-slot
 * indices. On the wire these appear in that order: criteria, player array, container array.
 */
package com.tordelia.network.payloads;

import com.tordelia.network.PacketCodecs;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record SortContainerPayload(String criteria, int[] lockedPlayerSlots, int[] lockedContainerSlots)
        implements CustomPacketPayload {
    public static final Type<SortContainerPayload> ID = new Type<>(
            Identifier.fromNamespaceAndPath("inventory-plusplus", "sort_container"));

    /**
     * Each pair is a codec and its getter, and the final constructor reference receives the
     * decoded values in the same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SortContainerPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, SortContainerPayload::criteria,
            PacketCodecs.VAR_INT_ARRAY, SortContainerPayload::lockedPlayerSlots,
            PacketCodecs.VAR_INT_ARRAY, SortContainerPayload::lockedContainerSlots,
            SortContainerPayload::new).cast();

    /**
     * Convenience form with no locked slots, so both arrays encode as zero length.
     */
    public SortContainerPayload(String criteria) {
        this(criteria, new int[0], new int[0]);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
