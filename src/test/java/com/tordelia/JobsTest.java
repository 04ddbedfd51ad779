/*
 * Drives each feature of the mod end to end through the shared TestGame console. Console lines
 * give items, place and open containers, press keys, click and draw screens; the tests then assert
 * the printed text or the resulting stacks. Most tests begin with reset, which empties the
 * inventory, drops permission and moves the player to fresh ground, and the x it returns anchors
 * chests placed a few blocks away. Helpers read stacks as the strings ItemStack.toString gives
 * here, such as "3 minecraft:dirt" or "empty", and parse widget bounds out of drawn frames so that
 * clicks can aim at widgets.
 */
package com.tordelia;

import static com.tordelia.TestGame.GAME;
import static com.tordelia.TestGame.player;
import static com.tordelia.TestGame.reset;
import static com.tordelia.TestGame.run;
import static com.tordelia.TestGame.slot;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tordelia.client.ClientActions;
import com.tordelia.client.gui.IconContrast;
import com.tordelia.client.gui.TrashDropBox;
import com.tordelia.config.ModConfig;
import com.tordelia.inventory.ItemLocks;
import com.tordelia.inventory.SortCriteria;
import com.tordelia.network.payloads.ApplyHotbarPresetPayload;
import com.tordelia.network.payloads.DepositNearbyPayload;
import com.tordelia.network.payloads.DepositSimilarPayload;
import com.tordelia.network.payloads.DestroyCarriedPayload;
import com.tordelia.network.payloads.SaveHotbarPresetPayload;
import com.tordelia.network.payloads.SortContainerPayload;
import com.tordelia.network.payloads.SortInventoryPayload;
import com.tordelia.network.payloads.ToggleLockPayload;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** One test for each job of the mod, driven through the console as a user drives it. */
class JobsTest {
    /**
     * The path is relative to the working directory; tests read and rewrite this file directly to
     * check what the config manager writes and reloads.
     */
    private static final Path CONFIG = Path.of("config/Inventory++/config.json");

    /**
     * Returns the config object held by the manager, so its fields reflect the latest load or
     * reload.
     */
    private static ModConfig config() {
        return InventoryPlusPlus.getConfigManager().getConfig();
    }

    private static String item(int slot) {
        return slot(slot).toString();
    }

    /**
     * Every chest in these tests sits at y 64, z 0. When the block entity there is not a
     * Container, "no chest" is returned, so a comparison fails with a readable value instead of a
     * cast error.
     */
    private static String chest(int x, int slot) {
        return GAME.server().overworld().getBlockEntity(new net.minecraft.core.BlockPos(x, 64, 0)) instanceof
                net.minecraft.world.Container c ? c.getItem(slot).toString() : "no chest";
    }

    /** Bounds (x, y, width, height) of the drawn widget named by the marker. */
    private static int[] bounds(String frame, String marker) {
        // The pattern matches one drawn line that starts with "widget", contains the marker and
        // ends with "at X,Y WxH"; [^\n]* keeps the match within that line. For example, "widget
        // ... SORT_SETTINGS ... at 120,40 20x18" yields {120, 40, 20, 18}.
        Matcher m = Pattern.compile("widget [^\\n]*" + marker + "[^\\n]* at (\\d+),(\\d+) (\\d+)x(\\d+)").matcher(frame);
        assertTrue(m.find(), frame);
        return new int[] {Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
            Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4))};
    }

    /**
     * Uses integer halves: bounds {120, 40, 20, 18} give the point "130 49".
     */
    private static String centre(int[] b) {
        return (b[0] + b[2] / 2) + " " + (b[1] + b[3] / 2);
    }

    private static AbstractContainerScreen<?> screen() {
        return (AbstractContainerScreen<?>) GAME.client().gui.screen();
    }

    /** GUI coordinates of a menu slot's middle on the open screen. */
    private static String slotPoint(int menuSlot) {
        Slot slot = screen().getMenu().getSlot(menuSlot);
        // Slot x and y are relative to the screen's top-left corner and mark a 16-pixel slot's
        // corner, so adding 8 reaches its middle. For example, leftPos 100 and slot.x 8 give x
        // 116.
        return (screen().leftPos + slot.x + 8) + " " + (screen().topPos + slot.y + 8);
    }

    @Test
    void configIsWrittenWithDefaultsAndReloadedOnlyFromPermissionLevelTwo() throws IOException {
        // reset drops the player to permission level 0, which is why the first reload below is
        // refused.
        reset();
        // Deleting the file makes loadConfig write a fresh default file, which the next lines
        // inspect.
        Files.deleteIfExists(CONFIG);
        InventoryPlusPlus.getConfigManager().loadConfig();
        String written = Files.readString(CONFIG);
        assertTrue(written.contains("\"nearbyDepositRadius\": 5") && written.contains("\"mining\""), written);

        Files.writeString(CONFIG, written.replace("\"nearbyDepositRadius\": 5", "\"nearbyDepositRadius\": 7"));
        // At level 0 the reload prints no confirmation, and the value still read is 5, not the 7
        // now on disk.
        assertFalse(run("/inventory++ reload").contains("reloaded"));
        assertEquals(5, config().nearbyDepositRadius);
        assertTrue(run("op", "/inventory++ reload").contains("[chat] Configuration reloaded!"));
        assertEquals(7, config().nearbyDepositRadius);
        // Unparsable JSON does not fail the reload; the assertion after it shows the radius
        // falling back to its default of 5.
        Files.writeString(CONFIG, "{ not json");
        assertTrue(run("/inventory++ reload").contains("[chat] Configuration reloaded!"));
        assertEquals(5, config().nearbyDepositRadius);

        // Puts the original file back and loads it, so later tests see the stock config.
        Files.writeString(CONFIG, written);
        InventoryPlusPlus.getConfigManager().loadConfig();
    }

    @Test
    void sortOrdersTheMainGridByTheDimensionProfileKeepingLockedStacksAndTheHotBar() {
        reset();
        // Slot 0 is in the hotbar and slots 9 to 12 are in the main grid. The two stone stacks (10
        // and 5) can merge.
        run("give 0 minecraft:torch 1", "give 9 minecraft:stone 10", "give 10 minecraft:dirt 3",
                "give 11 minecraft:stone 5", "give 12 minecraft:apple 1");
        ItemLocks.setLocked(slot(12), true);
        assertEquals("[chat] Sorted inventory!\n", run("/inventory++ sort"));
        // Expected result: the stone merges into 15, dirt moves to slot 9, and the freed slot 11
        // is empty. The hotbar torch and the locked apple in slot 12 stay where they were.
        assertEquals(List.of("1 minecraft:torch", "3 minecraft:dirt", "15 minecraft:stone", "empty", "1 minecraft:apple"),
                List.of(item(0), item(9), item(10), item(11), item(12)));
        // The lock survives the sort, so locked stacks are not only left in place but also keep
        // their lock.
        assertTrue(ItemLocks.isLocked(slot(12)));
    }

    @Test
    void sortByAGivenCriterionAndItsCompletion() {
        reset();
        // The two stacks order one way by NAME and the other way by TYPE, so each run shows that
        // the given criterion was used.
        run("give 9 aaa:zebra 1", "give 10 minecraft:apple 1");
        assertEquals("[chat] Sorted inventory by NAME!\n", run("/inventory++ sort NAME"));
        assertEquals("1 minecraft:apple", item(9));
        run("/inventory++ sort TYPE");
        assertEquals("1 aaa:zebra", item(9));
        // Suggestions come back alphabetically rather than in the enum's declaration order (NAME,
        // TYPE, RARITY, DURABILITY).
        assertEquals("[suggestions] DURABILITY NAME RARITY TYPE\n", run("suggest /inventory++ sort "));
    }

    @Test
    void presetApplySwapsInUnlockedStacksWithCooldownAndMessages() {
        reset();
        // The stone in hotbar slot 0 is locked just below, so the preset must leave it alone.
        run("give 0 minecraft:stone 1", "give 15 minecraft:torch 5", "give 16 minecraft:diamond_pickaxe 1");
        ItemLocks.setLocked(slot(0), true);
        assertEquals("[action bar] Applied hotbar preset: Mining\n", run("/inventory++ preset apply mining"));
        // The torches move from slot 15 into hotbar slot 2, slot 3 stays empty, slot 0 keeps its
        // locked stone, and the pickaxe stays in slot 16.
        assertEquals(List.of("1 minecraft:stone", "5 minecraft:torch", "empty", "1 minecraft:diamond_pickaxe"),
                List.of(item(0), item(2), item(3), item(16)));
        // A second apply straight after the first prints nothing: this is the cooldown.
        assertEquals("", run("/inventory++ preset apply mining"));
        assertEquals("[chat] Preset 'nope' not found!\n", run("/inventory++ preset apply nope"));
        // The pattern requires building and combat to lead the suggestions and mining to appear
        // later.
        assertTrue(run("suggest /inventory++ preset apply ").matches("\\[suggestions] building combat .*mining.*\n"));
    }

    @Test
    void presetSaveStoresTheHotBarInTheConfigFile() throws IOException {
        reset();
        run("give 0 minecraft:torch 5", "give 1 minecraft:stone 10");
        // Saving captures the current hotbar (torch 5 in slot 0, stone 10 in slot 1) under the
        // name "mine" and writes it to the config file.
        assertEquals("[chat] Saved hotbar preset: mine\n", run("/inventory++ preset save mine"));
        assertTrue(Files.readString(CONFIG).contains("\"mine\""));
        assertTrue(run("suggest /inventory++ preset apply ").contains("mine"));
        // Applying "mine" pulls the torch from slot 20 into slot 0 and the stone from slot 0 into
        // slot 1. The displaced dirt ends up in slot 20, where the torch came from.
        run("give 0 minecraft:stone 10", "give 1 minecraft:dirt 1", "give 20 minecraft:torch 5",
                "/inventory++ preset apply mine");
        assertEquals(List.of("5 minecraft:torch", "10 minecraft:stone", "1 minecraft:dirt"), List.of(item(0), item(1), item(20)));
    }

    @Test
    void depositGoesToNearbyContainersOrQuickStacksIntoTheOpenOne() {
        // The chest goes 2 blocks east of the player's new position.
        int x = reset() + 2;
        run("give 9 minecraft:stone 10", "give 10 minecraft:dirt 5");
        assertEquals("[chat] No containers nearby\n", run("/inventory++ deposit"));
        run("place chest " + x + " 64 0", "put " + x + " 64 0 0 minecraft:stone 1");
        // Only the 10 stone moves, because the chest already holds stone. The dirt stays, since no
        // container nearby has dirt.
        assertEquals("[chat] Deposited 10 items into nearby containers\n", run("/inventory++ deposit"));
        assertEquals("[chat] Nothing to deposit\n", run("/inventory++ deposit"));
        assertEquals("11 minecraft:stone", chest(x, 0));

        run("open " + x + " 64 0", "give 11 minecraft:stone 4");
        // With the chest open, deposit quick-stacks into that chest instead of searching nearby.
        // Its "nothing" message ends with a period, which tells it apart from the nearby one.
        assertEquals("[chat] Deposited similar items!\n", run("/inventory++ deposit"));
        assertEquals("[chat] Nothing to deposit.\n", run("/inventory++ deposit"));
        assertEquals(List.of("15 minecraft:stone", "5 minecraft:dirt"), List.of(chest(x, 0), item(10)));

        // After closing the screen, a second, nearer chest holding only an apple is placed. Then
        // 64 stone are deposited: 15 + 64 = 79, which fills chest slot 0 to 64 and puts the
        // remaining 15 in slot 1. No stone goes into the apple chest.
        run("close", "place chest " + (x - 1) + " 64 0", "put " + (x - 1) + " 64 0 0 minecraft:apple 1",
                "give 11 minecraft:stone 64", "/inventory++ deposit");
        assertEquals(List.of("64 minecraft:stone", "15 minecraft:stone", "empty"), List.of(chest(x, 0), chest(x, 1), chest(x - 1, 1)));
    }

    @Test
    void lockPrintsTheHelpLine() {
        // This test has no reset; the help line does not depend on inventory or position.
        assertTrue(run("/inventory++ lock").startsWith("[chat] Lock items: hover a slot and press L"));
    }

    @Test
    void theEightPayloadsAreRegisteredAndHandledOnTheServer() {
        for (var type : List.of(SortInventoryPayload.ID, SortContainerPayload.ID, DepositSimilarPayload.ID,
                DepositNearbyPayload.ID, DestroyCarriedPayload.ID, ToggleLockPayload.ID, ApplyHotbarPresetPayload.ID,
                SaveHotbarPresetPayload.ID)) {
            // ClientPlayNetworking.canSend is true only when the server has declared it can
            // receive the payload type, so this proves that all eight types are registered
            // server-side.
            assertTrue(ClientPlayNetworking.canSend(type), type.id().toString());
        }
        int x = reset() + 2;
        run("give 0 minecraft:bow 1");
        // The preset "sent" records the bow in hotbar slot 0.
        ClientPlayNetworking.send(new SaveHotbarPresetPayload("sent"));
        run("give 0 minecraft:apple 1", "give 30 minecraft:bow 1");
        ClientPlayNetworking.send(new ApplyHotbarPresetPayload("sent"));
        assertEquals("1 minecraft:bow", item(0));

        run("place barrel " + x + " 64 0", "put " + x + " 64 0 3 minecraft:stone 2", "open " + x + " 64 0");
        // As the assertions show, the first payload locks slot 3 of the open barrel and the second
        // locks player slot 30.
        ClientPlayNetworking.send(new ToggleLockPayload(false, 3, true));
        ClientPlayNetworking.send(new ToggleLockPayload(true, 30, true));
        assertTrue(run("inv").contains("3: 2 minecraft:stone [locked]"));
        assertTrue(ItemLocks.isLocked(slot(30)));
        // The carried stack is set to the locked apple from slot 30, so the destroy request that
        // follows must be refused.
        player().containerMenu.setCarried(slot(30));
        ClientPlayNetworking.send(DestroyCarriedPayload.INSTANCE);
        assertEquals("1 minecraft:apple", player().containerMenu.getCarried().toString());
    }

    @Test
    void aNearlyBrokenHeldToolWarnsOnTheActionBar() {
        reset();
        // The fourth give argument is the damage value. A diamond pickaxe has 1561 durability, so
        // damage 1555 leaves 6, and "select 0" makes it the held item.
        run("give 0 minecraft:diamond_pickaxe 1 1555", "select 0");
        assertEquals("[action bar] Diamond Pickaxe has only 6 durability left!\n", run("tick"));
        // At damage 100 there are 1461 uses left, so the tick prints no warning.
        run("give 0 minecraft:diamond_pickaxe 1 100");
        assertEquals("", run("tick"));
    }

    @Test
    void keyMappingsSortQuickStackAndDepositWithNoScreen() {
        List<KeyMapping> mappings = KeyMappingHelper.registeredKeyMappings();
        // The mappings must come back in registration order with these English names.
        assertEquals(List.of("Sort", "Sort Player Inventory", "Quick Stack", "Deposit to Nearby Containers", "Lock Item"),
                mappings.stream().map(m -> Component.translatable(m.getName()).getString()).toList());
        assertTrue(mappings.stream().allMatch(m -> m.getCategory().id()
                .equals(Identifier.fromNamespaceAndPath(InventoryPlusPlus.MOD_ID, "main"))));
        assertEquals("Inventory++", Component.translatable("key.category.inventory-plusplus.main").getString());

        reset();
        // With no screen open, R sorts the player inventory, so the apple moves ahead of the stone
        // into slot 9.
        run("give 9 minecraft:stone 3", "give 10 minecraft:apple 1", "key R");
        assertEquals("1 minecraft:apple", item(9));
        // T merges the 2 stone in slot 12 into the 3 already in slot 10, making 5.
        run("give 12 minecraft:stone 2", "key T");
        assertEquals(List.of("5 minecraft:stone", "empty"), List.of(item(10), item(12)));
        // Reset moved the player away from every chest, and key presses report on the action bar
        // rather than in chat.
        assertEquals("[action bar] No containers nearby\n", run("key B"));
    }

    @Test
    void containerScreensGetTheButtonsAndSortSettingsSavesTheCriterion() {
        int x = reset() + 2;
        String chest = run("place chest " + x + " 64 0", "open " + x + " 64 0", "draw");
        assertTrue(chest.contains("CONTAINER_SORT \"Sort container (R)\""), chest);
        assertTrue(chest.contains("tooltip \"Sort inventory (Shift+R)\""), chest);
        // A chest screen shows quick stack but not nearby deposit.
        assertTrue(chest.contains("QUICK_STACK") && !chest.contains("NEARBY_DEPOSIT"), chest);

        String inventory = run("open inventory", "draw");
        assertTrue(inventory.contains("tooltip \"Deposit to nearby containers (B)\""), inventory);
        // The player inventory screen shows the settings button with the current criterion, Type,
        // and no container sort button.
        assertTrue(inventory.contains("tooltip \"Sort settings: Type\"") && !inventory.contains("CONTAINER_SORT"), inventory);
        assertTrue(inventory.contains("SortCriteriaMenu \"Sort by\" at") && inventory.contains(" hidden"), inventory);

        // Clicking the middle of the settings button opens the criteria menu, and its rows then
        // draw as text.
        String open = run("click " + centre(bounds(inventory, "SORT_SETTINGS")), "draw");
        int[] menu = bounds(open, "SortCriteriaMenu");
        assertTrue(open.contains("text \"Durability\""), open);
        // Rows start 3 pixels below the menu's top and are 11 pixels tall, as ClientGuiRulesTest
        // checks, so a y offset of 8 lands in the first row, NAME.
        run("click " + (menu[0] + 10) + " " + (menu[1] + 8));
        assertEquals("NAME", config().defaultSortCriteria);
        assertFalse(run("draw").contains("text \"Durability\""));
        // Puts the criterion back to TYPE so later tests sort by type.
        ClientActions.setSortCriteria(SortCriteria.TYPE);

        GAME.client().setScreen(new CreativeModeInventoryScreen(GAME.client().player));
        // The creative inventory gets none of the mod's buttons.
        assertFalse(run("draw").contains("InventoryActionButton"));
    }

    @Test
    void keysInsideContainerScreensSortQuickStackLockAndDeposit() {
        int x = reset() + 2;
        // The chest holds stone 5 in slot 0 and apple 2 in slot 1; the player has stone 3, apple 1
        // and dirt 1 in slots 9 to 11.
        run("place chest " + x + " 64 0", "put " + x + " 64 0 0 minecraft:stone 5", "put " + x + " 64 0 1 minecraft:apple 2",
                "give 9 minecraft:stone 3", "give 10 minecraft:apple 1", "give 11 minecraft:dirt 1", "open " + x + " 64 0", "key R");
        // Inside a chest screen, R sorts the chest, which puts the apples in slot 0.
        assertEquals("2 minecraft:apple", chest(x, 0));
        run("key R shift");
        // Shift+R sorts the player's own slots instead.
        assertEquals(List.of("1 minecraft:apple", "1 minecraft:dirt", "3 minecraft:stone"), List.of(item(9), item(10), item(11)));
        run("key T");
        // T quick-stacks matching items into the chest: apples 2 + 1 = 3 and stone 5 + 3 = 8. The
        // dirt stays, since the chest has none.
        assertEquals(List.of("3 minecraft:apple", "8 minecraft:stone", "empty"), List.of(chest(x, 0), chest(x, 1), item(11)));
        // In a chest menu the chest's slots come first, so menu slot 1 is chest slot 1.
        run("hover " + slotPoint(1), "key L");
        assertTrue(run("inv").contains("1: 8 minecraft:stone [locked]"));

        run("give 12 minecraft:apple 2", "open inventory");
        // Opening the player inventory leaves the chest screen, so B deposits into nearby
        // containers. The 2 apples go to the chest, which already holds apples.
        assertEquals("[action bar] Deposited 2 items into nearby containers\n", run("key B"));
    }

    @Test
    void altClickLocksAStackThatGetsAGoldBorderAndTheOpenCriteriaMenuBlocksHovering() {
        reset();
        run("give 9 minecraft:stone 4", "open inventory");
        // Alt-click toggles the lock instead of picking the stack up.
        run("click " + slotPoint(9) + " alt");
        assertTrue(run("inv").contains("9: 4 minecraft:stone [locked]"));
        // The border is checked by a fill starting at leftPos+7, topPos+83, and by its colour
        // appearing in the frame.
        assertTrue(run("draw").contains("fill " + (screen().leftPos + 7) + "," + (screen().topPos + 83)), "gold border");
        assertTrue(run("draw").contains("#FFFFD54A"));

        String frame = run("hover " + slotPoint(9), "draw");
        assertTrue(frame.contains("#80FFFFFF"), "hovered slot highlight");
        int[] menu = bounds(run("click " + centre(bounds(frame, "SORT_SETTINGS")), "draw"), "SortCriteriaMenu");
        // Finds the first menu slot whose whole 16-pixel square lies inside the open criteria
        // menu; orElseThrow fails the test if the menu covers no slot.
        String underMenu = screen().getMenu().slots.stream()
                .filter(s -> screen().leftPos + s.x >= menu[0] && screen().leftPos + s.x + 16 <= menu[0] + menu[2]
                        && screen().topPos + s.y >= menu[1] && screen().topPos + s.y + 16 <= menu[1] + menu[3])
                .findFirst().map(s -> slotPoint(s.index)).orElseThrow();
        // The hover highlight is not drawn for a slot covered by the open menu.
        assertFalse(run("hover " + underMenu, "draw").contains("#80FFFFFF"));
    }

    @Test
    void theTrashBoxDestroysACarriedStackButRefusesALockedOne() {
        reset();
        run("give 9 minecraft:stone 4", "give 10 minecraft:dirt 2", "open inventory");
        TrashDropBox box = (TrashDropBox) screen().children().stream().filter(c -> c instanceof TrashDropBox).findFirst().orElseThrow();
        // Aims 9 pixels in from the well's corner.
        String well = (box.wellX() + 9) + " " + (box.wellY() + 9);
        // The first click picks up the stone and the second drops it into the well, which destroys
        // it: nothing is carried and the slot stays empty.
        run("click " + slotPoint(9), "click " + well);
        assertTrue(player().containerMenu.getCarried().isEmpty() && slot(9).isEmpty());

        // The dirt is alt-clicked to lock it, then picked up and dropped on the well. The box
        // refuses it, so it is still carried.
        run("click " + slotPoint(10) + " alt", "click " + slotPoint(10), "click " + well);
        assertEquals("2 minecraft:dirt", player().containerMenu.getCarried().toString());
    }

    @Test
    void iconsTurnWhiteOnDarkArtAndBlackOnLightArt(@org.junit.jupiter.api.io.TempDir Path packs) throws IOException {
        assertEquals(IconContrast.ON_LIGHT, IconContrast.onWell());
        // The resources line loads the pack; after each load, both samplers are read again.
        run("resources " + pack(packs.resolve("dark"), 0xFF202020));
        assertEquals(List.of(IconContrast.ON_DARK, IconContrast.ON_DARK), List.of(IconContrast.onWell(), IconContrast.onFace()));
        run("resources " + pack(packs.resolve("light"), 0xFFE0E0E0));
        assertEquals(List.of(IconContrast.ON_LIGHT, IconContrast.ON_LIGHT), List.of(IconContrast.onWell(), IconContrast.onFace()));
    }

    /** A resource pack whose slot sprite and inventory panel are one colour. */
    private static Path pack(Path root, int argb) throws IOException {
        for (String texture : List.of("textures/gui/sprites/container/slot.png", "textures/gui/container/inventory.png")) {
            Path file = root.resolve("assets/minecraft/" + texture);
            Files.createDirectories(file.getParent());
            // Every pixel of the 256×256 image gets the same colour, so any area the samplers read
            // gives that colour.
            BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
            for (int y = 0; y < 256; y++) {
                for (int x = 0; x < 256; x++) {
                    image.setRGB(x, y, argb);
                }
            }
            ImageIO.write(image, "png", file.toFile());
        }
        // Returns the pack root so the resources line can load it.
        return root;
    }
}
