// Stand-in for Minecraft's RegistryFriendlyByteBuf: the play-phase buffer that payload codecs write to.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
