// Stand-in for Brigadier: a node of the command tree, either a fixed word (literal) or a typed, named argument.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

public final class CommandNode<S> {
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private final String name;
    /** The argument type, or null for a literal (and the root, a literal with an empty name). */
    private final ArgumentType<?> type;
    private final Predicate<S> requirement;
    private final SuggestionProvider<S> suggestions;
    private Command<S> command;

    public CommandNode(final String name, final ArgumentType<?> type, final Command<S> command,
                       final Predicate<S> requirement, final SuggestionProvider<S> suggestions) {
        this.name = name;
        this.type = type;
        this.command = command;
        this.requirement = requirement;
        this.suggestions = suggestions;
    }

    public Command<S> getCommand() {
        return command;
    }

    public boolean canUse(final S source) {
        return requirement.test(source);
    }

    /** The children, literals before arguments, each group in the order added. */
    public List<CommandNode<S>> getChildren() {
        return children.values().stream().sorted(Comparator.comparing(child -> child.type != null)).toList();
    }

    /** Adds a child; a child with the same name is merged into the existing one, as in the real library. */
    public void addChild(final CommandNode<S> node) {
        final CommandNode<S> existing = children.putIfAbsent(node.name, node);
        if (existing != null) {
            if (node.command != null) {
                existing.command = node.command;
            }
            node.children.values().forEach(existing::addChild);
        }
    }

    /**
     * Reads this node's token at the cursor: an argument stores its value under its name; a literal
     * moves past its word if the input continues with it (case-sensitive) and otherwise leaves the cursor.
     */
    public void parse(final StringReader reader, final Map<String, Object> arguments) throws CommandSyntaxException {
        if (type != null) {
            arguments.put(name, type.parse(reader));
        } else if (reader.getString().startsWith(name, reader.getCursor())) {
            reader.setCursor(reader.getCursor() + name.length());
        }
    }

    /** A literal offers its word if it starts with the partial word (ignoring case); an argument offers its provider's list. */
    public CompletableFuture<Suggestions> listSuggestions(final CommandContext<S> context, final SuggestionsBuilder builder)
            throws CommandSyntaxException {
        if (type != null) {
            return suggestions == null ? Suggestions.empty() : suggestions.getSuggestions(context, builder);
        }
        if (name.toLowerCase(Locale.ROOT).startsWith(builder.getRemaining().toLowerCase(Locale.ROOT))) {
            builder.suggest(name);
        }
        return builder.buildFuture();
    }
}
