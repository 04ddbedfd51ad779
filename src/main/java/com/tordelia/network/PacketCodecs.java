/*
 * Holds a shared stream codec for the mod's payloads that writes an int array as a var-int length
 * followed by var-int elements.
 */
package com.tordelia.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public final class PacketCodecs {
    private PacketCodecs() {
    }

    public static final StreamCodec<RegistryFriendlyByteBuf, int[]> VAR_INT_ARRAY = StreamCodec.of(
            PacketCodecs::encodeVarIntArray,
            PacketCodecs::decodeVarIntArray
    );

    private static void encodeVarIntArray(RegistryFriendlyByteBuf buf, int[] value) {
        // A null array is sent as an empty one, so the receiver always decodes a non-null array.
        buf.writeVarIntArray(value == null ? new int[0] : value);
    }

    private static int[] decodeVarIntArray(RegistryFriendlyByteBuf buf) {
        return buf.readVarIntArray();
    }
}
