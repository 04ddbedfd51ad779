// Stand-in for the game itself: an integrated (or dedicated) server and a client, driven by console lines.
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Locale;
import java.util.stream.Collectors;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.inventory.ShulkerBoxScreen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ShulkerBoxMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ShulkerBoxBlock;

public final class GameConsole {
    private static final int SHIFT = 1;
    private static final int ALT = 4;

    private final MinecraftServer server;
    private final Minecraft client;
    private int nextContainerId = 1;

    private GameConsole(MinecraftServer server, Minecraft client) {
        this.server = server;
        this.client = client;
    }

    /** Boots the mod through the loader, then starts the server and, unless dedicated, the client. */
    public static GameConsole start(boolean dedicated) {
        FabricLoaderImpl.boot(dedicated);
        MinecraftServer server = new MinecraftServer(dedicated);
        if (dedicated) {
            return new GameConsole(server, null);
        }
        Minecraft client = Minecraft.start();
        client.player = new LocalPlayer(new Level(Level.OVERWORLD));
        client.gameMode = new MultiPlayerGameMode(server);
        client.setSingleplayerServer(server);
        GameConsole console = new GameConsole(server, client);
        server.setClientSync(console::syncToClient);
        client.reloadResources();
        return console;
    }

    public MinecraftServer server() {
        return server;
    }

    public Minecraft client() {
        return client;
    }

    /** Runs one console line and returns what the game printed. */
    public String run(String line) {
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            dispatch(line.trim());
        } catch (RuntimeException e) {
            System.out.println("error: " + e.getMessage());
        } finally {
            System.setOut(stdout);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    private void dispatch(String line) {
        if (line.isEmpty()) {
            return;
        }
        if (line.startsWith("/")) {
            command(line.substring(1));
            return;
        }
        String[] words = line.split("\\s+");
        ServerPlayer player = server.getPlayer();
        switch (words[0]) {
            case "suggest" -> suggest(line.substring("suggest".length()).stripLeading().replaceFirst("^/", ""));
            case "op" -> {
                player.setPermissionLevel(4);
                System.out.println("[chat] Made Player a server operator");
            }
            case "give" -> {
                ItemStack stack = stack(words, 2);
                if (words.length > 4) {
                    stack.setDamageValue(Integer.parseInt(words[4]));
                }
                player.getInventory().setItem(slot(words[1], 36), stack);
            }
            case "select" -> player.getInventory().setSelectedSlot(slot(words[1], 9));
            case "place" -> server.overworld().setBlock(pos(words, 2), block(words[1]).defaultBlockState());
            case "put" -> container(pos(words, 1)).setItem(Integer.parseInt(words[4]), stack(words, 5));
            case "inv" -> printInventory();
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    server.tick();
                    if (client != null) {
                        client.tick();
                    }
                }
            }
            case "die" -> {
                player.die(new DamageSource("generic"));
                player.closeContainer();
                player.setPos(0, 64, 0);
                if (client != null) {
                    closeClientScreen();
                }
                System.out.println("[chat] Player died and respawned at 0 64 0");
            }
            case "open", "close", "key", "hover", "click", "draw", "resources" -> {
                if (client == null) {
                    System.out.println("There is no client screen on a dedicated server.");
                    return;
                }
                clientVerb(words);
            }
            default -> System.out.println("Unknown verb: " + words[0]);
        }
        player.containerMenu.broadcastChanges();
    }

    private void clientVerb(String[] words) {
        switch (words[0]) {
            case "open" -> {
                if (words[1].equals("inventory")) {
                    closeClientScreen();
                    server.getPlayer().closeContainer();
                    client.setScreen(new InventoryScreen(client.player));
                } else {
                    openContainer(pos(words, 1));
                }
            }
            case "close" -> {
                server.getPlayer().closeContainer();
                closeClientScreen();
            }
            case "key" -> {
                client.pressKey(keyCode(words[1]), words.length > 2 && words[2].equals("shift") ? SHIFT : 0);
                client.tick();
            }
            case "hover" -> client.moveMouse(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
            case "click" -> {
                int button = 0;
                int modifiers = 0;
                for (int i = 3; i < words.length; i++) {
                    button = words[i].equals("right") ? 1 : button;
                    modifiers |= words[i].equals("alt") ? ALT : 0;
                }
                client.moveMouse(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
                client.clickMouse(button, modifiers);
            }
            case "draw" -> client.drawFrame().forEach(System.out::println);
            case "resources" -> client.addResourcePack(Path.of(words[1]));
            default -> throw new IllegalStateException(words[0]);
        }
    }

    private void command(String command) {
        ServerPlayer player = server.getPlayer();
        try {
            server.getCommands().getDispatcher().execute(command, new CommandSourceStack(player));
        } catch (CommandSyntaxException e) {
            player.sendSystemMessage(Component.literal(e.getMessage()));
        }
    }

    private void suggest(String partial) {
        CommandDispatcher<CommandSourceStack> dispatcher = server.getCommands().getDispatcher();
        System.out.println("[suggestions] " + dispatcher.getCompletionSuggestions(
                        dispatcher.parse(partial, new CommandSourceStack(server.getPlayer()))).join().getList().stream()
                .map(Suggestion::getText).collect(Collectors.joining(" ")));
    }

    /** Opens the container's menu on the server and its screen on the client, over a client-side copy of the container. */
    private void openContainer(BlockPos pos) {
        Container container = container(pos);
        boolean shulker = server.overworld().getBlockState(pos).getBlock() instanceof ShulkerBoxBlock;
        int id = nextContainerId++;
        ServerPlayer player = server.getPlayer();
        player.openMenu(shulker ? new ShulkerBoxMenu(id, player.getInventory(), container)
                : ChestMenu.threeRows(id, player.getInventory(), container));

        closeClientScreen();
        Inventory inventory = client.player.getInventory();
        SimpleContainer copy = new SimpleContainer(container.getContainerSize());
        if (shulker) {
            ShulkerBoxMenu menu = new ShulkerBoxMenu(id, inventory, copy);
            client.player.containerMenu = menu;
            client.setScreen(new ShulkerBoxScreen(menu, inventory, Component.literal("Shulker Box")));
        } else {
            ChestMenu menu = ChestMenu.threeRows(id, inventory, copy);
            client.player.containerMenu = menu;
            client.setScreen(new ContainerScreen(menu, inventory, Component.literal("Chest")));
        }
    }

    private void closeClientScreen() {
        client.setScreen(null);
        client.player.containerMenu = client.player.inventoryMenu;
    }

    /** What the game's sync does: the server's inventory, open menu and carried stack are copied to the client. */
    private void syncToClient() {
        ServerPlayer from = server.getPlayer();
        LocalPlayer to = client.player;
        for (int slot = 0; slot < from.getInventory().getContainerSize(); slot++) {
            to.getInventory().setItem(slot, from.getInventory().getItem(slot).copy());
        }
        to.getInventory().setSelectedSlot(from.getInventory().getSelectedSlot());
        AbstractContainerMenu serverMenu = from.containerMenu;
        AbstractContainerMenu clientMenu = to.containerMenu;
        if (serverMenu.containerId == clientMenu.containerId) {
            for (int i = 0; i < serverMenu.slots.size(); i++) {
                if (!(serverMenu.getSlot(i).container instanceof Inventory)) {
                    clientMenu.getSlot(i).set(serverMenu.getSlot(i).getItem().copy());
                }
            }
            clientMenu.setCarried(serverMenu.getCarried().copy());
        }
    }

    private void printInventory() {
        ServerPlayer player = server.getPlayer();
        Inventory inventory = player.getInventory();
        System.out.println("inventory (held slot " + inventory.getSelectedSlot() + "):");
        for (int slot = 0; slot < 36; slot++) {
            printSlot("  " + slot, inventory.getItem(slot));
        }
        AbstractContainerMenu menu = player.containerMenu;
        if (menu != player.inventoryMenu) {
            System.out.println("container:");
            menu.slots.stream().filter(s -> !(s.container instanceof Inventory))
                    .forEach(s -> printSlot("  " + s.getContainerSlot(), s.getItem()));
        }
        printSlot("carried", menu.getCarried());
    }

    private static void printSlot(String label, ItemStack stack) {
        if (!stack.isEmpty()) {
            boolean locked = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag()
                    .getBooleanOr("inventory_plusplus_locked", false);
            String damage = stack.isDamageableItem() ? " (" + (stack.getMaxDamage() - stack.getDamageValue()) + "/" + stack.getMaxDamage() + ")" : "";
            System.out.println(label + ": " + stack + damage + (locked ? " [locked]" : ""));
        }
    }

    private Container container(BlockPos pos) {
        if (server.overworld().getBlockEntity(pos) instanceof Container container) {
            return container;
        }
        throw new IllegalArgumentException("no container at " + pos.getX() + " " + pos.getY() + " " + pos.getZ());
    }

    private static ItemStack stack(String[] words, int idIndex) {
        int count = words.length > idIndex + 1 ? Integer.parseInt(words[idIndex + 1]) : 1;
        return new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(words[idIndex])), count);
    }

    private static int slot(String word, int size) {
        int slot = Integer.parseInt(word);
        if (slot < 0 || slot >= size) {
            throw new IllegalArgumentException("slot must be 0-" + (size - 1));
        }
        return slot;
    }

    private static BlockPos pos(String[] words, int from) {
        return new BlockPos(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    private static Block block(String name) {
        return switch (name) {
            case "chest" -> Blocks.CHEST;
            case "barrel" -> Blocks.BARREL;
            case "shulker_box" -> Blocks.SHULKER_BOX;
            case "stone" -> Blocks.STONE;
            default -> throw new IllegalArgumentException("unknown block " + name);
        };
    }

    private static int keyCode(String key) {
        return switch (key.toUpperCase(Locale.ROOT)) {
            case "R", "T", "B", "L" -> key.toUpperCase(Locale.ROOT).charAt(0);
            default -> throw new IllegalArgumentException("unknown key " + key);
        };
    }
}
