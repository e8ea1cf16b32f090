// Stand-in of the game for running the mod here.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        // Keeps a stack trace, which Brigadier's exception leaves out by default.
        super(message);
    }
}
