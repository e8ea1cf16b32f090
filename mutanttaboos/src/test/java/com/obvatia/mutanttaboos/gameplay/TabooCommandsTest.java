/*
 * Runs the taboo commands through Launcher's dispatcher as the test player, reading each result
 * from the returned count and from the player's chat. It covers listing forms, giving a
 * compendium, mutating a nearby mob with suggested forms, and unlocking at the price of a command
 * block. It also checks that commands fail when the source has no player or too low a permission
 * level.
 */
package com.obvatia.mutanttaboos.gameplay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.obvatia.mutanttaboos.TestGame;
import com.obvatia.mutanttaboos.content.ModContent;
import com.obvatia.mutanttaboos.data.TabooDefinitionLoader;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Launcher;

class TabooCommandsTest {
    private ServerPlayer player;

    @BeforeEach
    void start() throws Exception {
        player = TestGame.start();
    }

    @Test
    void listGivesTheIdsSortedAndReturnsTheirCount() throws Exception {
        // Starting the game has already written the common config file to disk.
        assertTrue(Files.exists(Path.of("config/mutanttaboos-common.toml")));
        // The result is the number of ids listed, one chat line each; the leading slash is
        // accepted, as the next test runs without it.
        assertEquals(15, Launcher.run("/mutanttaboos list"));
        List<String> told = TestGame.told(player);
        assertEquals(15, told.size());
        assertEquals("mutanttaboos:ashen_mercy", told.get(0));
        // Comparing with a sorted copy checks that the ids come out in string order.
        assertEquals(told.stream().sorted().toList(), told);
    }

    @Test
    void giveCompendiumPutsOneInTheInventory() throws Exception {
        assertEquals(1, Launcher.run("mutanttaboos give_compendium"));
        assertTrue(player.getInventory().getItem(0).is(ModContent.COMPENDIUM.get()));
    }

    @Test
    void mutateMarksTheFirstMobOfTheFormsSourceNearby() throws Exception {
        Cow cow = EntityType.COW.spawn(Launcher.level, new BlockPos(2, 0, 0), MobSpawnType.COMMAND);
        Creeper far = EntityType.CREEPER.spawn(Launcher.level, new BlockPos(20, 0, 0), MobSpawnType.COMMAND);
        // The cow is close but the wrong source, and the creeper at 20 is out of range, so
        // patient_fuse finds nothing and returns 0.
        assertEquals(0, Launcher.run("mutanttaboos mutate mutanttaboos:patient_fuse"));
        // An id with no definition and fresh_memory, which is not a mob form, both get the same
        // unknown-form reply.
        assertEquals(0, Launcher.run("mutanttaboos mutate mutanttaboos:no_such_form"));
        assertEquals(0, Launcher.run("mutanttaboos mutate mutanttaboos:fresh_memory"));
        assertEquals(List.of("No compatible mob nearby.", "Unknown mob Taboo form.", "Unknown mob Taboo form."), TestGame.told(player));

        // A creeper 11 blocks away is in range where the one at 20 is not; it alone gets the
        // TABOO_ID tag.
        Creeper near = EntityType.CREEPER.spawn(Launcher.level, new BlockPos(0, 0, 11), MobSpawnType.COMMAND);
        assertEquals(1, Launcher.run("mutanttaboos mutate mutanttaboos:patient_fuse"));
        assertEquals("mutanttaboos:patient_fuse", near.getPersistentData().getString(TabooEvents.TABOO_ID));
        assertFalse(far.getPersistentData().contains(TabooEvents.TABOO_ID));
        assertFalse(cow.getPersistentData().contains(TabooEvents.TABOO_ID));
        // Success returns 1 and adds the fourth chat line.
        assertEquals("The nearby mob became wrong.", TestGame.told(player).get(3));
    }

    @Test
    void mutateSuggestsTheLoadedFormsToOperatorsOnly() throws Exception {
        List<String> forms = TabooDefinitionLoader.all().keySet().stream().map(ResourceLocation::toString).sorted().toList();
        // Operators are offered every loaded id, sorted here only for comparison.
        assertEquals(forms, Launcher.suggest("/mutanttaboos mutate ").stream().sorted().toList());
        // At permission level 0 the same prefix gets no suggestions at all.
        assertEquals(List.of(), Launcher.dispatcher.getCompletionSuggestions("mutanttaboos mutate ", new CommandSourceStack(player, 0)).list());
    }

    @Test
    void unlockTakesOneCommandBlockAndSetsTheFlag() throws Exception {
        // With no command block in the inventory the command returns 0 and leaves the flag unset.
        assertEquals(0, Launcher.run("UnlockTheTaboos"));
        assertFalse(player.getPersistentData().getBoolean(TabooEvents.UNLOCKED));

        // A stack of two in slot 5: the cost is one item from wherever the stack sits, not the
        // whole stack.
        player.getInventory().setItem(5, new ItemStack(Items.COMMAND_BLOCK, 2));
        assertEquals(1, Launcher.run("UnlockTheTaboos"));
        assertEquals(1, player.getInventory().getItem(5).getCount());
        assertTrue(player.getPersistentData().getBoolean(TabooEvents.UNLOCKED));
        assertEquals(List.of("Unlocking the taboos takes a command block from your inventory.", "The taboos are unlocked for you."), TestGame.told(player));
    }

    @Test
    void playerCommandsFailWithoutAPlayerOrPermission() {
        // A source with no player fails even at level 4, and a player at level 0 fails
        // UnlockTheTaboos; both throw instead of returning 0.
        assertThrows(CommandSyntaxException.class, () -> Launcher.dispatcher.execute("mutanttaboos give_compendium", new CommandSourceStack(null, 4)));
        assertThrows(CommandSyntaxException.class, () -> Launcher.dispatcher.execute("UnlockTheTaboos", new CommandSourceStack(player, 0)));
    }
}
