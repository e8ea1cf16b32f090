// Stand-in of the game for running the mod here.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final StringArgumentType type;
    private SuggestionProvider<S> suggestionsProvider;

    private RequiredArgumentBuilder(String name, StringArgumentType type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Only string arguments are taken; Brigadier's accepts any ArgumentType and gets the value
     * type from it.
     */
    public static <S> RequiredArgumentBuilder<S, String> argument(String name, StringArgumentType type) { return new RequiredArgumentBuilder<>(name, type); }

    public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> provider) {
        this.suggestionsProvider = provider;
        return this;
    }

    @Override
    protected RequiredArgumentBuilder<S, T> getThis() { return this; }

    @Override
    public int parse(String rest, CommandContext<S> context) {
        int length = type.read(rest);
        if (length > 0) context.putArgument(name, rest.substring(0, length));
        return length;
    }

    @Override
    public CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) throws CommandSyntaxException {
        return suggestionsProvider == null ? builder.buildFuture() : suggestionsProvider.getSuggestions(context, builder);
    }
}
