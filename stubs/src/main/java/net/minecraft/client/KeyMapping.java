// Stand-in for Minecraft's KeyMapping: a named key binding in a category that counts its clicks.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class KeyMapping {
    private final String name;
    private final InputConstants.Key key;
    private final Category category;
    private int clickCount;

    public KeyMapping(String name, int keyCode, Category category) {
        this.name = name;
        this.key = new InputConstants.Key(keyCode);
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public Category getCategory() {
        return category;
    }

    public boolean isUnbound() {
        return key.getValue() == InputConstants.UNKNOWN.getValue();
    }

    public boolean matches(KeyEvent event) {
        // Compares key codes only; vanilla also matches mappings bound by scancode.
        return !isUnbound() && key.getValue() == event.key();
    }

    /** Counts one press of the bound key, to be taken by {@link #consumeClick()}. */
    public void click() {
        // Vanilla's click is static and finds the mapping by key; here the caller picks the
        // mapping.
        clickCount++;
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public Component getTranslatedKeyMessage() {
        return key.getDisplayName();
    }

    /** A group of key mappings in the controls list; each id can be registered once. */
    public record Category(Identifier id) {
        private static final List<Category> REGISTERED = new ArrayList<>();

        public static Category register(Identifier id) {
            Category category = new Category(id);
            if (REGISTERED.contains(category)) {
                throw new IllegalArgumentException("Category '" + id + "' is already registered.");
            }
            REGISTERED.add(category);
            return category;
        }
    }
}
