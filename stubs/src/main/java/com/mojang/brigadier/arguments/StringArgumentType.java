// Stand-in of the game for running the mod here.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public final class StringArgumentType {
    private final boolean greedy;

    private StringArgumentType(boolean greedy) {
        this.greedy = greedy;
    }

    public static StringArgumentType word() { return new StringArgumentType(false); }

    public static StringArgumentType greedyString() { return new StringArgumentType(true); }

    public static String getString(CommandContext<?> context, String name) { return context.getArgument(name, String.class); }

    /** How many characters of the rest of the line this argument reads: a word stops at the first character outside 0-9 A-Z a-z _ - . + */
    public int read(String rest) {
        if (greedy) return rest.length();
        int end = 0;
        while (end < rest.length() && isAllowedInUnquotedString(rest.charAt(end))) end++;
        return end;
    }

    private static boolean isAllowedInUnquotedString(char c) {
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c == '_' || c == '-' || c == '.' || c == '+';
    }
}
