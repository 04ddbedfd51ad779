// Stand-in for Fabric API's KeyMappingHelper: the mods' key mappings, which the client's key presses click.
package net.fabricmc.fabric.api.client.keymapping.v1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    private static final List<KeyMapping> MAPPINGS = new ArrayList<>();

    private KeyMappingHelper() {
    }

    public static KeyMapping registerKeyMapping(KeyMapping mapping) {
        for (KeyMapping existing : MAPPINGS) {
            if (existing.getName().equals(mapping.getName())) {
                throw new IllegalArgumentException("Key mapping " + mapping.getName() + " is already registered");
            }
        }
        MAPPINGS.add(mapping);
        return mapping;
    }

    /** The registered key mappings, in registration order. */
    public static List<KeyMapping> registeredKeyMappings() {
        return Collections.unmodifiableList(MAPPINGS);
    }
}
