/*
 * Covers two taboo blocks placed in a live level. Used by hand, the taboo chest removes the
 * nearest marked mob within 6 blocks and records its own position and that mob's form on the
 * player. The struck chord hurts whatever stands inside it on a 20-tick beat and plays a chime as
 * it does.
 */
package com.obvatia.mutanttaboos.content;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obvatia.mutanttaboos.TestGame;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.phys.BlockHitResult;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Launcher;

class TabooBlocksTest {
    private ServerPlayer player;
    private ServerLevel level;

    @BeforeEach
    void start() throws Exception {
        player = TestGame.start();
        level = Launcher.level;
    }

    @Test
    void theTabooChestContainsTheFirstTabooMobWithin6Blocks() {
        BlockPos chest = new BlockPos(2, 0, 0);
        level.setBlockAndUpdate(chest, ModContent.TABOO_CHEST.get().defaultBlockState());
        // The unmarked cow is the closest at one block, showing that only marked mobs are taken.
        Cow plain = EntityType.COW.spawn(level, new BlockPos(3, 0, 0), MobSpawnType.COMMAND);
        Cow far = TestGame.taboo(EntityType.COW, 12, 0, "unkillable_by_half_measures");
        // The near cow is 5 blocks from the chest and the far one 10, so only the near one lies
        // within 6, whatever their spawn order.
        Cow near = TestGame.taboo(EntityType.COW, 7, 0, "unkillable_by_half_measures");

        assertEquals(InteractionResult.CONSUME, level.getBlockState(chest).useWithoutItem(level, player, new BlockHitResult(chest)));
        assertTrue(near.isRemoved());
        assertFalse(plain.isRemoved() || far.isRemoved());
        // The binding is stored as the chest's x, y, z, then = and the form id.
        assertEquals("2, 0, 0=mutanttaboos:unkillable_by_half_measures", player.getPersistentData().getString("MutantTaboosBoundAt"));

        // A second use finds nothing, since the far cow is still out of range, and reports the
        // chest as empty.
        level.getBlockState(chest).useWithoutItem(level, player, new BlockHitResult(chest));
        assertEquals(List.of("The taboo chest contained mutanttaboos:unkillable_by_half_measures.",
                "The taboo chest is empty: no taboo is near enough to contain."), TestGame.told(player));
    }

    @Test
    void theStruckChordHurtsWhatStandsInItEvery20OfItsTicks() {
        level.setBlockAndUpdate(new BlockPos(3, 0, 0), ModContent.STRUCK_CHORD.get().defaultBlockState());
        Cow cow = EntityType.COW.spawn(level, new BlockPos(3, 0, 0), MobSpawnType.COMMAND);
        // A cow has 20 health; the chord's first hit lands on the 20th tick and takes 5.
        TestGame.tick(19);
        assertEquals(20.0F, cow.getHealth());
        TestGame.tick(1);
        assertEquals(15.0F, cow.getHealth());
        assertEquals(List.of(SoundEvents.AMETHYST_BLOCK_CHIME), level.sounds);
        // The next hit comes 20 ticks later for another 5; the player, not standing in the chord,
        // keeps 20.
        TestGame.tick(20);
        assertEquals(10.0F, cow.getHealth());
        assertEquals(20.0F, player.getHealth());
    }
}
