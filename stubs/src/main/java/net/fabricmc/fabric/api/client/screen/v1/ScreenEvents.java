// Stand-in for Fabric API's ScreenEvents: after a screen is initialised, and after each tick of one screen.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public final class ScreenEvents {
    public static final Event<AfterInit> AFTER_INIT = new Event<>(listeners -> (client, screen, width, height) -> {
        for (AfterInit listener : listeners) {
            listener.afterInit(client, screen, width, height);
        }
    });

    /**
     * Events are kept per screen in a weak map and never reset, whereas Fabric API recreates a
     * screen's events each time that screen is initialised.
     */
    private static final Map<Screen, Event<AfterTick>> AFTER_TICK = new WeakHashMap<>();

    private ScreenEvents() {
    }

    public static Event<AfterTick> afterTick(Screen screen) {
        return AFTER_TICK.computeIfAbsent(screen, s -> new Event<>(listeners -> ticked -> {
            for (AfterTick listener : listeners) {
                listener.afterTick(ticked);
            }
        }));
    }

    @FunctionalInterface
    public interface AfterInit {
        void afterInit(Minecraft client, Screen screen, int scaledWidth, int scaledHeight);
    }

    @FunctionalInterface
    public interface AfterTick {
        void afterTick(Screen screen);
    }
}
