// Stand-in of the game for running the mod here.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    /** Parses the line node by node, skipping nodes whose requirement fails, then runs the last node's command. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Parse<S> parse = parse(input, source);
        if (parse.error() != null) throw new CommandSyntaxException(parse.error());
        if (parse.node() == null || parse.node().getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return parse.node().getCommand().run(parse.context());
    }

    /**
     * Tab completion: parses the line as far as it goes and asks the argument being typed at its end, or the
     * arguments a trailing space opens, for their suggestions. Literals and arguments without a provider give none.
     */
    public Suggestions getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        Parse<S> parse = parse(input, source);
        List<String> result = new ArrayList<>();
        if (parse.cursor() < input.length() || parse.node() == null) return new Suggestions(result);
        // Literals offer nothing here, unlike Brigadier, where a literal suggests its own name.
        List<ArgumentBuilder<S, ?>> typed = parse.error() == null ? List.of(parse.node()) : parse.node().getArguments();
        for (ArgumentBuilder<S, ?> node : typed) {
            if (node.getRequirement().test(source)) result.addAll(node.listSuggestions(parse.context(), new SuggestionsBuilder()).join().list());
        }
        return new Suggestions(result);
    }

    /** How far a line parsed: the last node it matched, the arguments read, where it stopped and why, if it failed. */
    private record Parse<S>(ArgumentBuilder<S, ?> node, CommandContext<S> context, int cursor, String error) {}

    private Parse<S> parse(String input, S source) {
        CommandContext<S> context = new CommandContext<>(source);
        List<ArgumentBuilder<S, ?>> candidates = roots;
        ArgumentBuilder<S, ?> node = null;
        int cursor = 0;
        while (cursor < input.length()) {
            if (node != null) {
                if (input.charAt(cursor) != ' ') return new Parse<>(node, context, cursor, "Expected whitespace to end one argument, but found trailing data at position " + cursor + ": " + input);
                cursor++;
                candidates = node.getArguments();
            }
            ArgumentBuilder<S, ?> matched = null;
            // The first child in registration order whose parse reads a character wins; Brigadier
            // tries a literal matching the next word before any argument, so here an argument
            // added earlier can take a literal's word.
            for (ArgumentBuilder<S, ?> child : candidates) {
                if (!child.getRequirement().test(source)) continue;
                int length = child.parse(input.substring(cursor), context);
                if (length > 0) {
                    matched = child;
                    cursor += length;
                    break;
                }
            }
            if (matched == null) return new Parse<>(node, context, cursor, "Unknown or incomplete command, see below for error at position " + cursor + ": " + input);
            node = matched;
        }
        return new Parse<>(node, context, cursor, null);
    }
}
