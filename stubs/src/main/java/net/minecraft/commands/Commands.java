// Stand-in of the game for running the mod here.
package net.minecraft.commands;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

public final class Commands {
    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) { return LiteralArgumentBuilder.literal(name); }

    /**
     * Only string arguments here; the game accepts any ArgumentType.
     */
    public static RequiredArgumentBuilder<CommandSourceStack, String> argument(String name, StringArgumentType type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    private Commands() {}
}
