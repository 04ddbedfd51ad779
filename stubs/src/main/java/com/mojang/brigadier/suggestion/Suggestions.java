// Stand-in for Brigadier: a sorted, duplicate-free list of completions.
package com.mojang.brigadier.suggestion;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public final class Suggestions {
    private final List<Suggestion> list;

    private Suggestions(final List<Suggestion> list) {
        this.list = list;
    }

    public List<Suggestion> getList() {
        return list;
    }

    public static CompletableFuture<Suggestions> empty() {
        return CompletableFuture.completedFuture(new Suggestions(List.of()));
    }

    /**
     * Unlike the library's merge, this takes no command string, and the stub's suggestions carry
     * only text, with no range.
     */
    public static Suggestions merge(final Collection<Suggestions> all) {
        return create(all.stream().flatMap(suggestions -> suggestions.list.stream()).map(Suggestion::getText).toList());
    }

    /** Sorts case-insensitively, as the real library does, dropping repeated texts. */
    static Suggestions create(final Collection<String> texts) {
        return new Suggestions(texts.stream().distinct().sorted(String::compareToIgnoreCase).map(Suggestion::new).toList());
    }
}
