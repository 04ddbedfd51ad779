// Stand-in for the game's client half: the client joined to the integrated server, and the console verbs that need it.
package net.fabricmc.loader.impl.launch;

import java.nio.file.Path;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.inventory.ShulkerBoxScreen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ShulkerBoxMenu;
import net.minecraft.world.level.Level;

final class ClientConsole {
    private static final int SHIFT = 1;
    private static final int ALT = 4;

    private final MinecraftServer server;
    private final Minecraft minecraft = Minecraft.start();

    /** Joins the client to the server, which then sends it every change, and runs the first resource reload. */
    ClientConsole(MinecraftServer server) {
        this.server = server;
        minecraft.player = new LocalPlayer(new Level(Level.OVERWORLD));
        minecraft.gameMode = new MultiPlayerGameMode(server);
        minecraft.setSingleplayerServer(server);
        server.setClientSync(this::syncFromServer);
        minecraft.reloadResources();
    }

    Minecraft minecraft() {
        return minecraft;
    }

    void verb(String[] words) {
        switch (words[0]) {
            case "open" -> {
                closeScreen();
                minecraft.setScreen(new InventoryScreen(minecraft.player));
            }
            case "close" -> closeScreen();
            case "key" -> {
                minecraft.pressKey(keyCode(words[1]), words.length > 2 && words[2].equals("shift") ? SHIFT : 0);
                minecraft.tick();
            }
            case "hover" -> minecraft.moveMouse(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
            case "click" -> {
                int button = 0;
                int modifiers = 0;
                for (int i = 3; i < words.length; i++) {
                    button = words[i].equals("right") ? 1 : button;
                    modifiers |= words[i].equals("alt") ? ALT : 0;
                }
                minecraft.moveMouse(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
                minecraft.clickMouse(button, modifiers);
            }
            case "draw" -> minecraft.drawFrame().forEach(System.out::println);
            case "resources" -> minecraft.addResourcePack(Path.of(words[1]));
            default -> throw new IllegalArgumentException(words[0]);
        }
    }

    void tick() {
        minecraft.tick();
    }

    /** The client's copy of the menu the server opened, over a copy of the container, and its screen. */
    void openContainer(int containerId, boolean shulker, int size) {
        closeScreen();
        Inventory inventory = minecraft.player.getInventory();
        SimpleContainer copy = new SimpleContainer(size);
        if (shulker) {
            ShulkerBoxMenu menu = new ShulkerBoxMenu(containerId, inventory, copy);
            minecraft.player.containerMenu = menu;
            minecraft.setScreen(new ShulkerBoxScreen(menu, inventory, Component.literal("Shulker Box")));
        } else {
            ChestMenu menu = ChestMenu.threeRows(containerId, inventory, copy);
            minecraft.player.containerMenu = menu;
            minecraft.setScreen(new ContainerScreen(menu, inventory, Component.literal("Chest")));
        }
    }

    void closeScreen() {
        minecraft.setScreen(null);
        minecraft.player.containerMenu = minecraft.player.inventoryMenu;
    }

    /** What the game's sync does: the server's inventory, open menu and carried stack are copied to the client. */
    private void syncFromServer() {
        ServerPlayer from = server.getPlayer();
        LocalPlayer to = minecraft.player;
        // Every slot is copied each time this runs, whereas the game sends only the slots that
        // changed since the last broadcast.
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

    private static int keyCode(String key) {
        String name = key.toUpperCase(Locale.ROOT);
        if (!name.matches("[RTBL]")) {
            throw new IllegalArgumentException("unknown key " + key);
        }
        return name.charAt(0);
    }
}
