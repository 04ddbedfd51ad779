// Stand-in for Fabric API's ClientPlayNetworking: sends payloads over the integrated server's connection.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {
    }

    /** True once the server has a receiver for the type. */
    public static boolean canSend(CustomPacketPayload.Type<?> type) {
        return Minecraft.getInstance().getSingleplayerServer() != null && ServerPlayNetworking.hasReceiver(type);
    }

    /** Encodes the payload with its registered codec and hands the bytes to the server. */
    public static void send(CustomPacketPayload payload) {
        send(payload.type(), payload);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void send(CustomPacketPayload.Type<T> type, CustomPacketPayload payload) {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        PayloadTypeRegistry.playC2S().codec(type).encode(buf, (T) payload);
        ServerPlayNetworking.receive(Minecraft.getInstance().getSingleplayerServer().getPlayer(), type, buf);
    }
}
