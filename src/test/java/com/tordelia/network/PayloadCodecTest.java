/*
 * Checks that three network payloads come back unchanged after their StreamCodec writes them into
 * a fresh buffer and reads them back out.
 */
package com.tordelia.network;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tordelia.network.payloads.ApplyHotbarPresetPayload;
import com.tordelia.network.payloads.SortContainerPayload;
import com.tordelia.network.payloads.ToggleLockPayload;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import org.junit.jupiter.api.Test;

class PayloadCodecTest {
    /**
     * Writes the value into a new buffer and reads it straight back with the same codec.
     */
    private static <T> T roundTrip(StreamCodec<RegistryFriendlyByteBuf, T> codec, T value) {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        codec.encode(buf, value);
        return codec.decode(buf);
    }

    @Test
    void payloadsSurviveTheirCodecs() {
        // The container-slot array is sent as null, and the assertions below expect it to decode
        // as an empty array, while the player slots, including 70000, must come back in order.
        SortContainerPayload sort = roundTrip(SortContainerPayload.CODEC,
                new SortContainerPayload("RARITY", new int[] {0, 300, 70000}, null));
        assertEquals("RARITY", sort.criteria());
        assertArrayEquals(new int[] {0, 300, 70000}, sort.lockedPlayerSlots());
        assertArrayEquals(new int[0], sort.lockedContainerSlots());

        // The whole decoded payload is compared with assertEquals, so this relies on the payload's
        // equals method.
        ToggleLockPayload lock = new ToggleLockPayload(false, 40, true);
        assertEquals(lock, roundTrip(ToggleLockPayload.CODEC, lock));
        // The preset name holds a character outside ASCII, which the codec must keep intact.
        ApplyHotbarPresetPayload preset = new ApplyHotbarPresetPayload("Minage ⛏");
        assertEquals(preset, roundTrip(ApplyHotbarPresetPayload.CODEC, preset));
    }
}
