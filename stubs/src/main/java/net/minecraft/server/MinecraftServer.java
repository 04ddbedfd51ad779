// Stand-in for Minecraft's server: the overworld, its one player and the command dispatcher.
package net.minecraft.server;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(Level.OVERWORLD);
    private final ServerPlayer player = new ServerPlayer(this, overworld);
    private final Commands commands;
    private Runnable clientSync = () -> { };

    public MinecraftServer(boolean dedicated) {
        commands = new Commands(dedicated ? Commands.CommandSelection.DEDICATED : Commands.CommandSelection.INTEGRATED);
        player.setPos(0, 64, 0);
        player.inventoryMenu.setSynchronizer(synchronizer());
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public Commands getCommands() {
        return commands;
    }

    /** What the player's menus run to send their changes: copying them to the attached client, if any. */
    public Runnable synchronizer() {
        return () -> clientSync.run();
    }

    public void setClientSync(Runnable clientSync) {
        this.clientSync = clientSync;
    }

    /** One game tick: the player's inventory ticks, then the open menu sends its changes. */
    public void tick() {
        player.getInventory().tick();
        player.containerMenu.broadcastChanges();
    }
}
