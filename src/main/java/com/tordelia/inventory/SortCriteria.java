package com.tordelia.inventory;

import java.util.Locale;

import net.minecraft.network.chat.Component;

/** The criteria the sort engine orders items by, in the order the criteria menu lists them. */
public enum SortCriteria {
    NAME,
    TYPE,
    RARITY,
    DURABILITY;

    /** Reads a criterion stored in the config, case-insensitively; null or unknown names give {@link #TYPE}. */
    public static SortCriteria fromConfig(String value) {
        if (value == null) {
            return TYPE;
        }
        try {
            return valueOf(value.trim().toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return TYPE;
        }
    }

    /** The name as the config stores it. */
    public String configValue() {
        return name();
    }

    public Component label() {
        return Component.translatable("gui.inventory-plusplus.sort_criteria." + name().toLowerCase(Locale.ROOT));
    }
}
