// Stand-in for Brigadier: collects completions for the word that starts at a given input position.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final String remaining;
    private final List<String> texts = new ArrayList<>();

    public SuggestionsBuilder(final String input, final int start) {
        this.remaining = input.substring(start);
    }

    /** The partial word being completed. */
    public String getRemaining() {
        return remaining;
    }

    public SuggestionsBuilder suggest(final String text) {
        texts.add(text);
        return this;
    }

    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(Suggestions.create(texts));
    }
}
