// Stand-in for Brigadier: how far a command line was parsed, kept for execution and completion.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.List;
import java.util.Map;

public final class ParseResults<S> {
    /** A node reached, the input position where its children start, and the arguments parsed up to it. */
    record Step<S>(CommandNode<S> node, int childStart, Map<String, Object> arguments) {
    }

    final String input;
    final S source;
    final List<Step<S>> steps;
    /** Why parsing stopped before the end of the input, or null. */
    final CommandSyntaxException error;

    /**
     * Holds one error at most; Brigadier keeps a parse exception for each failed node.
     */
    ParseResults(final String input, final S source, final List<Step<S>> steps, final CommandSyntaxException error) {
        this.input = input;
        this.source = source;
        this.steps = List.copyOf(steps);
        this.error = error;
    }

    Step<S> last() {
        return steps.get(steps.size() - 1);
    }
}
