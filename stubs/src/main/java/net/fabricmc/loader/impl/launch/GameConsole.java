// Stand-in for the game itself: the server (integrated or dedicated) and, unless dedicated, a client, driven by console lines.
package net.fabricmc.loader.impl.launch;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ShulkerBoxMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ShulkerBoxBlock;

public final class GameConsole {
    private final MinecraftServer server;
    /** The client's half of the console; null on a dedicated server, which loads no client class. */
    private final ClientConsole client;
    private int nextContainerId = 1;

    private GameConsole(MinecraftServer server, ClientConsole client) {
        this.server = server;
        this.client = client;
    }

    /** Boots the mods through the loader, then starts the server and, unless dedicated, the client. */
    public static GameConsole start(boolean dedicated) {
        FabricLoaderImpl.boot(dedicated);
        MinecraftServer server = new MinecraftServer(dedicated);
        return new GameConsole(server, dedicated ? null : new ClientConsole(server));
    }

    public MinecraftServer server() {
        return server;
    }

    public Minecraft client() {
        return client.minecraft();
    }

    /** Runs one console line and returns what the game printed. */
    public String run(String line) {
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            dispatch(line.stripLeading());
        } catch (RuntimeException e) {
            System.out.println("error: " + e.getMessage());
        } finally {
            System.setOut(stdout);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    private void dispatch(String line) {
        if (line.isBlank()) {
            return;
        }
        if (line.startsWith("/")) {
            command(line.substring(1).strip());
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
                // Death and respawn happen in one step here, at a fixed point of 0 64 0. In
                // Minecraft, a dead player stays dead until the client asks to respawn, and then
                // comes back at the world or bed spawn.
                player.die(new DamageSource("generic"));
                player.closeContainer();
                player.setPos(0, 64, 0);
                if (client != null) {
                    client.closeScreen();
                }
                System.out.println("[chat] Player died and respawned at 0 64 0");
            }
            case "open", "close", "key", "hover", "click", "draw", "resources" -> {
                if (client == null) {
                    System.out.println("There is no client screen on a dedicated server.");
                    return;
                }
                if (words[0].equals("open") || words[0].equals("close")) {
                    player.closeContainer();
                }
                if (words[0].equals("open") && !words[1].equals("inventory")) {
                    openContainer(pos(words, 1));
                } else {
                    client.verb(words);
                }
            }
            default -> System.out.println("Unknown verb: " + words[0]);
        }
        player.containerMenu.broadcastChanges();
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

    /** Opens the container's menu on the server, then its screen on the client. */
    private void openContainer(BlockPos pos) {
        Container container = container(pos);
        boolean shulker = server.overworld().getBlockState(pos).getBlock() instanceof ShulkerBoxBlock;
        int id = nextContainerId++;
        Inventory inventory = server.getPlayer().getInventory();
        server.getPlayer().openMenu(shulker ? new ShulkerBoxMenu(id, inventory, container)
                : ChestMenu.threeRows(id, inventory, container));
        client.openContainer(id, shulker, container.getContainerSize());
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
            String durability = stack.isDamageableItem()
                    ? " (" + (stack.getMaxDamage() - stack.getDamageValue()) + "/" + stack.getMaxDamage() + ")" : "";
            System.out.println(label + ": " + stack + durability + (locked ? " [locked]" : ""));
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
}
