// Stand-in for Fabric API's ScreenMouseEvents: per screen, listeners that may cancel a mouse press or release.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;

public final class ScreenMouseEvents {
    private static final Map<Screen, Event<AllowMouseClick>> ALLOW_CLICK = new WeakHashMap<>();
    private static final Map<Screen, Event<AllowMouseRelease>> ALLOW_RELEASE = new WeakHashMap<>();

    private ScreenMouseEvents() {
    }

    /** The press reaches the screen only if every listener allows it. */
    public static Event<AllowMouseClick> allowMouseClick(Screen screen) {
        // Both maps keep listeners for the screen's life; Fabric recreates these events whenever
        // the screen initialises.
        return ALLOW_CLICK.computeIfAbsent(screen, s -> new Event<>(listeners -> (clicked, event) -> {
            for (AllowMouseClick listener : listeners) {
                if (!listener.allowMouseClick(clicked, event)) {
                    return false;
                }
            }
            return true;
        }));
    }

    /** The release reaches the screen only if every listener allows it. */
    public static Event<AllowMouseRelease> allowMouseRelease(Screen screen) {
        return ALLOW_RELEASE.computeIfAbsent(screen, s -> new Event<>(listeners -> (released, event) -> {
            for (AllowMouseRelease listener : listeners) {
                if (!listener.allowMouseRelease(released, event)) {
                    return false;
                }
            }
            return true;
        }));
    }

    @FunctionalInterface
    public interface AllowMouseClick {
        boolean allowMouseClick(Screen screen, MouseButtonEvent event);
    }

    @FunctionalInterface
    public interface AllowMouseRelease {
        boolean allowMouseRelease(Screen screen, MouseButtonEvent event);
    }
}
