// Stand-in for Brigadier: one completion for the word being typed.
package com.mojang.brigadier.suggestion;

public final class Suggestion {
    private final String text;

    Suggestion(final String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
