// Stand-in for Blaze3D's InputConstants: keyboard keys by GLFW key code, -1 meaning unbound.
package com.mojang.blaze3d.platform;

import net.minecraft.network.chat.Component;

public final class InputConstants {
    public static final Key UNKNOWN = new Key(-1);

    private InputConstants() {
    }

    /** A keyboard key by its GLFW key code. */
    public static final class Key {
        private final int value;

        public Key(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** Printable keys show their character (GLFW codes of letters and digits are their ASCII capitals). */
        public Component getDisplayName() {
            if (value == UNKNOWN.value) {
                return Component.literal("Not Bound");
            }
            if (value > 32 && value < 127) {
                return Component.literal(String.valueOf((char) value));
            }
            return Component.literal("Key " + value);
        }
    }
}
