// Stand-in for Minecraft's CommandSourceStack: who runs a command, and where its feedback goes.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(ServerPlayer getPlayer) {
    public boolean hasPermission(int level) {
        return getPlayer.getPermissionLevel() >= level;
    }

    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
        getPlayer.sendSystemMessage(message.get());
    }

    public void sendFailure(Component message) {
        getPlayer.sendSystemMessage(message);
    }
}
