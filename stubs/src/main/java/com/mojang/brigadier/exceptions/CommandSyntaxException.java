// Stand-in for Brigadier: a command line that cannot be parsed or run, with the position of the problem.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private static final int CONTEXT_AMOUNT = 10;

    private final String input;
    private final int cursor;

    public CommandSyntaxException(final String message, final String input, final int cursor) {
        super(message);
        this.input = input;
        this.cursor = cursor;
    }

    /** The message followed by up to ten characters of input before the position, e.g. {@code ...ry++ preset<--[HERE]}. */
    @Override
    public String getMessage() {
        // Always appended here; Brigadier omits it for null input or negative cursor.
        final int end = Math.min(input.length(), cursor);
        return super.getMessage() + " at position " + cursor + ": " + (end > CONTEXT_AMOUNT ? "..." : "")
            + input.substring(Math.max(0, end - CONTEXT_AMOUNT), end) + "<--[HERE]";
    }
}
