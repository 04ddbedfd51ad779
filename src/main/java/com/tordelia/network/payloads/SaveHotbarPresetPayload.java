/*
 * Carries a preset name as one UTF-8 string under the save_hotbar_preset id. It has the same wire
 * shape as ApplyHotbarPresetPayload, so only the id tells the two apart.
 */
package com.tordelia.network.payloads;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record SaveHotbarPresetPayload(String presetName) implements CustomPacketPayload {
    public static final Type<SaveHotbarPresetPayload> ID = new Type<>(
            Identifier.fromNamespaceAndPath("inventory-plusplus", "save_hotbar_preset"));

    /**
     * map builds the record from the decoded string and reads presetName back when encoding.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SaveHotbarPresetPayload> CODEC = ByteBufCodecs.STRING_UTF8.map(
            SaveHotbarPresetPayload::new, SaveHotbarPresetPayload::presetName).cast();

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
