// Stand-in of the game for running the mod here.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/** Who runs a command: a player, or the console when there is none. */
public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(ServerPlayer player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public boolean hasPermission(int level) { return permissionLevel >= level; }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    /**
     * allowLogging is ignored; when it is true, the game also reports the message to operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) { tell(message.get()); }

    public void sendFailure(Component message) { tell(message); }

    private void tell(Component message) {
        if (player != null) player.sendSystemMessage(message);
        else System.out.println(message.getString());
    }
}
