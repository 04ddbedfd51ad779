// Stand-in for Minecraft's client: the one client instance, its open screen, input, resources and frames.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.fabricmc.fabric.api.resource.v1.ResourceLoader;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.InputType;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;

public class Minecraft {
    private static final int KEY_TAB = 258;
    private static final int KEY_RIGHT = 262;
    private static final int KEY_UP = 265;

    private static Minecraft instance;

    public LocalPlayer player;
    public MultiPlayerGameMode gameMode;
    public final Gui gui = new Gui();
    public final Font font = new Font();
    public final MouseHandler mouseHandler = new MouseHandler();
    private final Window window = new Window();
    private final ResourceManager resourceManager = new ResourceManager(PackType.CLIENT_RESOURCES);
    private InputType lastInputType = InputType.NONE;
    private MinecraftServer singleplayerServer;

    private Minecraft() {
    }

    /** Makes the one client; the host then sets {@link #player}, {@link #gameMode} and the server. */
    public static Minecraft start() {
        if (instance != null) {
            throw new IllegalStateException("The client already exists");
        }
        instance = new Minecraft();
        return instance;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Window getWindow() {
        return window;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public InputType getLastInputType() {
        return lastInputType;
    }

    public MinecraftServer getSingleplayerServer() {
        return singleplayerServer;
    }

    public void setSingleplayerServer(MinecraftServer server) {
        singleplayerServer = server;
    }

    /** Opens the screen (null closes the open one): it builds its widgets, then the AFTER_INIT listeners run. */
    public void setScreen(Screen screen) {
        gui.setScreen(screen);
        if (screen != null) {
            screen.init(window.getGuiScaledWidth(), window.getGuiScaledHeight());
            ScreenEvents.AFTER_INIT.invoker().afterInit(this, screen, screen.width, screen.height);
        }
    }

    /** Runs every client reload listener (prepare, then apply) and returns their names. */
    public List<String> reloadResources() {
        List<String> names = new ArrayList<>();
        for (SimplePreparableReloadListener<?> listener
                : ResourceLoader.get(PackType.CLIENT_RESOURCES).reloadListeners()) {
            listener.reload(resourceManager);
            names.add(listener.getName());
        }
        return names;
    }

    /** Adds a pack folder holding {@code assets/...} above the others, then reloads. */
    public List<String> addResourcePack(Path folder) {
        resourceManager.addPack(folder);
        return reloadResources();
    }

    /**
     * A key press by GLFW key code and modifier bits (shift 1, alt 4): into the open screen's key listeners, or,
     * with no screen, a click of each registered key mapping bound to the key.
     */
    public void pressKey(int keyCode, int modifiers) {
        if (keyCode == KEY_TAB) {
            lastInputType = InputType.KEYBOARD_TAB;
        } else if (keyCode >= KEY_RIGHT && keyCode <= KEY_UP) {
            lastInputType = InputType.KEYBOARD_ARROW;
        }
        KeyEvent event = new KeyEvent(keyCode, modifiers);
        Screen screen = gui.screen();
        if (screen != null) {
            ScreenKeyboardEvents.afterKeyPress(screen).invoker().afterKeyPress(screen, event);
            return;
        }
        for (KeyMapping mapping : KeyMappingHelper.registeredKeyMappings()) {
            if (mapping.matches(event)) {
                mapping.click();
            }
        }
    }

    /** Moves the pointer to GUI coordinates; the mouse handler keeps window pixels. */
    public void moveMouse(double guiX, double guiY) {
        mouseHandler.setPosition(guiX * window.getGuiScale(), guiY * window.getGuiScale());
    }

    /** Presses and releases a mouse button (0 left, 1 right) where the pointer is; listeners may cancel either. */
    public void clickMouse(int button, int modifiers) {
        lastInputType = InputType.MOUSE;
        MouseButtonEvent event = new MouseButtonEvent(mouseHandler.getScaledXPos(window),
                mouseHandler.getScaledYPos(window), button, modifiers);
        Screen screen = gui.screen();
        if (screen != null && ScreenMouseEvents.allowMouseClick(screen).invoker().allowMouseClick(screen, event)) {
            screen.mouseClicked(event, false);
        }
        screen = gui.screen();
        if (screen != null
                && ScreenMouseEvents.allowMouseRelease(screen).invoker().allowMouseRelease(screen, event)) {
            screen.mouseReleased(event);
        }
    }

    /** One client tick: the open screen's tick and its after-tick listeners, then the end-of-tick listeners. */
    public void tick() {
        Screen screen = gui.screen();
        if (screen != null) {
            screen.tick();
            ScreenEvents.afterTick(screen).invoker().afterTick(screen);
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /**
     * Renders one frame of the open screen at the pointer and returns it as lines: the screen, each of its widgets,
     * then each draw call in order. Empty when no screen is open.
     */
    public List<String> drawFrame() {
        Screen screen = gui.screen();
        List<String> lines = new ArrayList<>();
        if (screen == null) {
            return lines;
        }
        int mouseX = (int) mouseHandler.getScaledXPos(window);
        int mouseY = (int) mouseHandler.getScaledYPos(window);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, mouseX, mouseY, 0);

        String header = "screen " + screen.getClass().getSimpleName() + " \"" + screen.getTitle().getString() + "\" "
                + screen.width + "x" + screen.height;
        if (screen instanceof AbstractContainerScreen<?> container) {
            header += " panel at " + container.leftPos + "," + container.topPos + " "
                    + container.imageWidth + "x" + container.imageHeight;
        }
        lines.add(header + " mouse at " + mouseX + "," + mouseY);
        for (GuiEventListener child : screen.children()) {
            lines.add("widget " + describe(child));
        }
        for (String call : graphics.calls()) {
            lines.add("draw " + call);
        }
        return lines;
    }

    private static String describe(GuiEventListener child) {
        StringBuilder line = new StringBuilder(child.getClass().getSimpleName());
        try {
            Object role = child.getClass().getMethod("getRole").invoke(child);
            line.append(' ').append(role);
        } catch (ReflectiveOperationException e) {
            // Only the mod's action buttons have a role.
        }
        if (child instanceof AbstractWidget widget) {
            line.append(" \"").append(widget.getMessage().getString()).append("\" at ")
                    .append(widget.getX()).append(',').append(widget.getY()).append(' ')
                    .append(widget.getWidth()).append('x').append(widget.getHeight())
                    .append(widget.visible ? " visible" : " hidden")
                    .append(widget.active ? " active" : " inactive");
            if (widget.isHovered()) {
                line.append(" hovered");
            }
            if (widget.isFocused()) {
                line.append(" focused");
            }
            if (widget.getTooltip() != null) {
                line.append(" tooltip \"").append(widget.getTooltip().message().getString().replace("\n", "\\n"))
                        .append('"');
            }
        }
        if (child instanceof NarratableEntry entry) {
            List<String> narration = new ArrayList<>();
            entry.updateNarration((type, contents) -> narration.add(type + ": " + contents.getString()));
            line.append(" narration ").append(narration);
        }
        return line.toString();
    }
}
