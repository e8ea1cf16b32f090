// Stand-in of the game for running the mod here.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    protected LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }

    @Override
    protected LiteralArgumentBuilder<S> getThis() { return this; }

    /**
     * A miss gives 0; the game's literal node returns -1 instead.
     */
    @Override
    public int parse(String rest, CommandContext<S> context) {
        return rest.equals(literal) || rest.startsWith(literal + " ") ? literal.length() : 0;
    }
}
