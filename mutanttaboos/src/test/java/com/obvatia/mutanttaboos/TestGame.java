package com.obvatia.mutanttaboos;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;

import standin.Launcher;

/** Starts the game's stand-in with the mod once a JVM, as the launcher does, and lays out a new world for each test. */
public final class TestGame {
    public static ServerPlayer start() throws Exception {
        Launcher.start(MutantTaboos.class, Dist.CLIENT, List.of());
        Launcher.newLevel();
        return Launcher.player;
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) Launcher.level.tick();
    }

    public static List<String> told(Player player) {
        return player.messages.stream().map(Component::getString).toList();
    }

    private TestGame() {}
}
