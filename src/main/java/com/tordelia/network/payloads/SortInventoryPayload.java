/*
 * Like SortContainerPayload but without the container array: a criteria string followed by a
 * var-int array of locked player-slot indices.
 */
package com.tordelia.network.payloads;

import com.tordelia.network.PacketCodecs;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record SortInventoryPayload(String criteria, int[] lockedPlayerSlots) implements CustomPacketPayload {
    public static final Type<SortInventoryPayload> ID = new Type<>(
            Identifier.fromNamespaceAndPath("inventory-plusplus", "sort_inventory"));

    /**
     * With locks {0, 8}, the encoder writes the criteria string first and then the var-ints 2, 0
     * and 8, which are the length and the two elements.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SortInventoryPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, SortInventoryPayload::criteria,
            PacketCodecs.VAR_INT_ARRAY, SortInventoryPayload::lockedPlayerSlots,
            SortInventoryPayload::new).cast();

    /**
     * Sends no locked player slots.
     */
    public SortInventoryPayload(String criteria) {
        this(criteria, new int[0]);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
