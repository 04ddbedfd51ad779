// Stand-in for Brigadier: holds the command tree, parses and runs command lines, and lists completions.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, source -> true, null);

    public CommandNode<S> register(final LiteralArgumentBuilder<S> command) {
        final CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /**
     * Walks the tree word by word. At each level the first usable child (literals before arguments)
     * that reads a non-empty token ending at a space or at the end of the input is taken.
     */
    public ParseResults<S> parse(final String input, final S source) {
        final StringReader reader = new StringReader(input);
        final List<ParseResults.Step<S>> steps = new ArrayList<>();
        CommandNode<S> node = root;
        Map<String, Object> arguments = Map.of();
        steps.add(new ParseResults.Step<>(root, 0, arguments));
        while (reader.canRead()) {
            final int start = reader.getCursor();
            CommandNode<S> next = null;
            CommandSyntaxException failure = null;
            for (final CommandNode<S> child : node.getChildren()) {
                if (!child.canUse(source)) {
                    continue;
                }
                reader.setCursor(start);
                final Map<String, Object> parsed = new LinkedHashMap<>(arguments);
                try {
                    child.parse(reader, parsed);
                    // Brigadier tries every child and keeps the best parse; here later siblings
                    // are never tried once one matches, so an earlier child can shadow them.
                    if (reader.getCursor() > start && (!reader.canRead() || reader.peek() == ' ')) {
                        next = child;
                        arguments = parsed;
                        break;
                    }
                } catch (final CommandSyntaxException e) {
                    // Only the last failing child's error survives, whereas Brigadier's parse
                    // results keep one exception per failing node.
                    failure = e;
                }
            }
            if (next == null) {
                if (failure == null) {
                    final String message = node == root ? "Unknown or incomplete command" : "Incorrect argument for command";
                    failure = new CommandSyntaxException(message, input, start);
                }
                return new ParseResults<>(input, source, steps, failure);
            }
            node = next;
            // Its children start after the separating space; a trailing space is left unread, so it fails.
            steps.add(new ParseResults.Step<>(node, reader.getCursor() + 1, arguments));
            if (reader.getCursor() + 1 < input.length()) {
                reader.skip();
            }
        }
        return new ParseResults<>(input, source, steps, null);
    }

    public int execute(final String input, final S source) throws CommandSyntaxException {
        final ParseResults<S> parse = parse(input, source);
        if (parse.error != null) {
            throw parse.error;
        }
        final ParseResults.Step<S> last = parse.last();
        final Command<S> command = last.node().getCommand();
        if (command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command", input, input.length());
        }
        return command.run(new CommandContext<>(source, last.arguments()));
    }

    /** Completions for the last word of the input (the text after the last space). */
    public CompletableFuture<Suggestions> getCompletionSuggestions(final ParseResults<S> parse) {
        final int start = parse.input.lastIndexOf(' ') + 1;
        final ParseResults.Step<S> parent = parse.steps.stream()
            .filter(step -> step.childStart() == start).findFirst().orElse(null);
        if (parent == null) {
            return Suggestions.empty();
        }
        final CommandContext<S> context = new CommandContext<>(parse.source, parent.arguments());
        final List<CompletableFuture<Suggestions>> futures = new ArrayList<>();
        for (final CommandNode<S> child : parent.node().getChildren()) {
            if (child.canUse(parse.source)) {
                try {
                    futures.add(child.listSuggestions(context, new SuggestionsBuilder(parse.input, start)));
                } catch (final CommandSyntaxException ignored) {
                    futures.add(Suggestions.empty());
                }
            }
        }
        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new))
            .thenApply(done -> Suggestions.merge(futures.stream().map(CompletableFuture::join).toList()));
    }
}
