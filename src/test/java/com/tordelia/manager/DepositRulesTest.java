/*
 * Checks the two deposit paths on real chests through the console. Quick stack into an open chest
 * is expected to fill matching stacks before empty slots and to skip locked stacks on either side.
 * Nearby deposit is expected to ignore chests beyond the default radius and to fill the nearest
 * chest first.
 */
package com.tordelia.manager;

import static com.tordelia.TestGame.GAME;
import static com.tordelia.TestGame.reset;
import static com.tordelia.TestGame.run;
import static com.tordelia.TestGame.slot;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tordelia.inventory.ItemLocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import org.junit.jupiter.api.Test;

class DepositRulesTest {
    private static Container chest(int x) {
        return (Container) GAME.server().overworld().getBlockEntity(new BlockPos(x, 64, 0));
    }

    private static void chestWithStone(int x) {
        // Without a count, put leaves one stone, as the assertions further down read it.
        run("place chest " + x + " 64 0", "put " + x + " 64 0 0 minecraft:stone");
    }

    @Test
    void quickStackFillsMatchingStacksBeforeEmptySlotsAndSkipsLockedOnes() {
        int x = reset() + 2;
        // The chest holds stone 60 in slot 3 and dirt 1 in slot 5; the player has stone 10 and
        // stone 3 in slots 9 and 10 and dirt 2 in slot 11.
        run("place chest " + x + " 64 0", "put " + x + " 64 0 3 minecraft:stone 60", "put " + x + " 64 0 5 minecraft:dirt 1",
                "give 9 minecraft:stone 10", "give 10 minecraft:stone 3", "give 11 minecraft:dirt 2");
        ItemLocks.setLocked(chest(x).getItem(5), true);
        ItemLocks.setLocked(slot(10), true);
        run("open " + x + " 64 0", "/inventory++ deposit");
        // 4 of the 10 stone top up chest slot 3 to 64, and the other 6 go to the first empty slot,
        // 0. The locked chest dirt takes no more dirt.
        assertEquals(List.of("6 minecraft:stone", "64 minecraft:stone", "1 minecraft:dirt"),
                List.of(chest(x).getItem(0).toString(), chest(x).getItem(3).toString(), chest(x).getItem(5).toString()));
        // The locked 3 stone and the 2 dirt stay with the player, because the only dirt in the
        // chest is locked.
        assertEquals(List.of("empty", "3 minecraft:stone", "2 minecraft:dirt"),
                List.of(slot(9).toString(), slot(10).toString(), slot(11).toString()));
    }

    @Test
    void nearbyDepositSkipsContainersBeyondTheRadiusAndFillsTheNearestFirst() {
        // The player now stands at x + 0.5, and chests are placed relative to that x.
        int x = reset();
        run("give 9 minecraft:stone 10");
        chestWithStone(x + 6);
        // A chest 6 blocks east is outside the default radius of 5, so it does not count.
        assertEquals("[chat] No containers nearby\n", run("/inventory++ deposit"));
        chestWithStone(x + 5);
        chestWithStone(x - 2);
        run("/inventory++ deposit");
        // All 10 stone go to the chest at x - 2, the nearest one, making 11. The chests at x + 5
        // and x + 6 keep their single stone.
        assertEquals(List.of("11 minecraft:stone", "1 minecraft:stone", "1 minecraft:stone"),
                List.of(chest(x - 2).getItem(0).toString(), chest(x + 5).getItem(0).toString(), chest(x + 6).getItem(0).toString()));
    }
}
