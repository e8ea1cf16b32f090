// Stand-in of the game for running the mod here.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public abstract class PlayerEvent extends Event {
    private final Player player;

    protected PlayerEvent(Player player) {
        this.player = player;
    }

    public Player getEntity() { return player; }

    /** Posted on respawn: the new player object and the one it replaces. */
    public static class Clone extends PlayerEvent {
        private final Player original;

        /**
         * Has no isWasDeath, unlike NeoForge, where Clone also fires when a player returns from
         * the End.
         */
        public Clone(Player newPlayer, Player original) {
            super(newPlayer);
            this.original = original;
        }

        public Player getOriginal() { return original; }
    }
}
