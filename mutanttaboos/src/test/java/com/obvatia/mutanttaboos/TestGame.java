/*
 * Gives the gameplay and client tests one shared way into a running game. start must come first,
 * because spawning, ticking, marking and reading chat all go through the Launcher.level and player
 * it sets up. Each start lays out a new level, so anything a test cached from an earlier level
 * goes stale.
 */
package com.obvatia.mutanttaboos;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;

import com.obvatia.mutanttaboos.gameplay.TabooEvents;

import standin.Launcher;

/** Starts the game's stand-in with the mod once a JVM, as the launcher does, and lays out a new world for each test. */
public final class TestGame {
    /**
     * Returns the player of the new level; each call replaces Launcher.level, so a test that
     * starts again must re-read the level as well.
     */
    public static ServerPlayer start() throws Exception {
        Launcher.start(MutantTaboos.class, Dist.CLIENT, List.of());
        Launcher.newLevel();
        return Launcher.player;
    }

    public static void tick(int ticks) {
        // Runs whole server ticks one at a time, so timers on multiples of 20, 40 or 200 fire
        // exactly when the count reaches them; a zero or negative count does nothing.
        for (int i = 0; i < ticks; i++) Launcher.level.tick();
    }

    /** Spawns a mob by command at the block and makes it the given form, as /mutanttaboos mutate does. */
    public static <T extends Mob> T taboo(EntityType<T> type, int x, int z, String form) {
        T mob = type.spawn(Launcher.level, new BlockPos(x, 0, z), MobSpawnType.COMMAND);
        // The mob is spawned with COMMAND, a spawn type the random spawn mutation skips, so the
        // form given here is the only one it gets.
        TabooEvents.mark(mob, ResourceLocation.fromNamespaceAndPath(MutantTaboos.MOD_ID, form));
        return mob;
    }

    public static List<String> told(Player player) {
        // Messages come back in the order the player received them, flattened to plain text, so
        // colours and styles are dropped.
        return player.messages.stream().map(Component::getString).toList();
    }

    private TestGame() {}
}
