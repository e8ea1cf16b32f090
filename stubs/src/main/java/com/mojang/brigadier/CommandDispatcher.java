// Stand-in of the game for running the mod here.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    /** Parses the line node by node, skipping nodes whose requirement fails, then runs the last node's command. */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        List<ArgumentBuilder<S, ?>> candidates = roots;
        ArgumentBuilder<S, ?> node = null;
        int cursor = 0;
        while (cursor < input.length()) {
            if (node != null) {
                if (input.charAt(cursor) != ' ') throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data at position " + cursor + ": " + input);
                cursor++;
                candidates = node.getArguments();
            }
            ArgumentBuilder<S, ?> matched = null;
            for (ArgumentBuilder<S, ?> child : candidates) {
                if (!child.getRequirement().test(source)) continue;
                int length = child.parse(input.substring(cursor), context);
                if (length > 0) {
                    matched = child;
                    cursor += length;
                    break;
                }
            }
            if (matched == null) throw new CommandSyntaxException("Unknown or incomplete command, see below for error at position " + cursor + ": " + input);
            node = matched;
        }
        if (node == null || node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(context);
    }
}
