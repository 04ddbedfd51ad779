// Stand-in for Fabric API's ScreenKeyboardEvents: per screen, listeners run after the screen took a key press.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;

public final class ScreenKeyboardEvents {
    /**
     * These per-screen events are never reset, unlike Fabric API, which recreates them each time
     * the screen is initialised.
     */
    private static final Map<Screen, Event<AfterKeyPress>> AFTER_KEY_PRESS = new WeakHashMap<>();

    private ScreenKeyboardEvents() {
    }

    public static Event<AfterKeyPress> afterKeyPress(Screen screen) {
        return AFTER_KEY_PRESS.computeIfAbsent(screen, s -> new Event<>(listeners -> (pressed, event) -> {
            for (AfterKeyPress listener : listeners) {
                listener.afterKeyPress(pressed, event);
            }
        }));
    }

    @FunctionalInterface
    public interface AfterKeyPress {
        void afterKeyPress(Screen screen, KeyEvent event);
    }
}
