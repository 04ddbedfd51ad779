package com.tordelia;

import java.util.Arrays;
import java.util.stream.Collectors;

import net.fabricmc.loader.impl.launch.GameConsole;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/** The game booted once per test JVM as the console boots it, with a clean player for each test. */
public final class TestGame {
    /**
     * The game starts once, when this class loads, and is shared by every test class in the JVM.
     * That shared state is why each test calls reset.
     */
    public static final GameConsole GAME = GameConsole.start(false);
    private static int nextArea;

    private TestGame() {
    }

    /** Runs console lines and returns what they printed. */
    public static String run(String... lines) {
        return Arrays.stream(lines).map(GAME::run).collect(Collectors.joining());
    }

    public static ServerPlayer player() {
        return GAME.server().getPlayer();
    }

    public static ItemStack slot(int slot) {
        return player().getInventory().getItem(slot);
    }

    /** Closes any screen, empties the inventory, takes the permission back and moves the player to new ground. */
    public static int reset() {
        run("close");
        ServerPlayer player = player();
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            player.getInventory().setItem(slot, ItemStack.EMPTY);
        }
        // Permission is back to 0, so level-two commands fail until "op" is run.
        player.setPermissionLevel(0);
        // Each reset moves 100 blocks further east. Blocks placed by earlier tests stay well
        // outside the deposit radius of 5.
        int x = 100 * ++nextArea;
        player.setPos(x + 0.5, 64, 0.5);
        // This pushes the cleared slots to the client so it sees an empty inventory.
        player.containerMenu.broadcastChanges();
        return x;
    }
}
