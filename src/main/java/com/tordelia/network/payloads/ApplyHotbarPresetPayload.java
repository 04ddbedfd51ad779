/*
 * Carries the name of a hotbar preset to apply, written as one UTF-8 string under the
 * inventory-plusplus:apply_hotbar_preset id.
 */
package com.tordelia.network.payloads;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ApplyHotbarPresetPayload(String presetName) implements CustomPacketPayload {
    public static final Type<ApplyHotbarPresetPayload> ID = new Type<>(
            Identifier.fromNamespaceAndPath("inventory-plusplus", "apply_hotbar_preset"));

    /**
     * map builds the record from the decoded string and reads presetName back when encoding, and
     * cast widens the codec to the registry-aware buffer type the payload uses.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ApplyHotbarPresetPayload> CODEC = ByteBufCodecs.STRING_UTF8.map(
            ApplyHotbarPresetPayload::new, ApplyHotbarPresetPayload::presetName).cast();

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
