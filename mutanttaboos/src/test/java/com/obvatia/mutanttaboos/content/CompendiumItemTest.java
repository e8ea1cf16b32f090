/*
 * Tests the compendium's record action on a live server level. A use scans about 16 blocks around
 * the player for marked mobs, dropped taboo items and taboo blocks, appends the new ids to the
 * player's MutantTaboosSeen string and reports in chat, after which the item rests for 200 ticks.
 * The tooltip text is checked separately.
 */
package com.obvatia.mutanttaboos.content;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.obvatia.mutanttaboos.TestGame;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Launcher;

class CompendiumItemTest {
    private ServerPlayer player;
    private ServerLevel level;
    private ItemStack compendium;

    @BeforeEach
    void start() throws Exception {
        player = TestGame.start();
        level = Launcher.level;
        compendium = new ItemStack(ModContent.COMPENDIUM.get());
        // The compendium goes in slot 0, the selected hotbar slot, so it is the main-hand item.
        player.getInventory().setItem(0, compendium);
    }

    @Test
    void observingRecordsNearbyTaboosOnceThenRestsForTheCooldown() {
        // The cow 10 blocks away is in reach; the pig at 20 is not.
        TestGame.taboo(EntityType.COW, 10, 0, "unkillable_by_half_measures");
        TestGame.taboo(EntityType.PIG, 20, 0, "empty_feast");
        level.addFreshEntity(new ItemEntity(level, 3, 0, 0, new ItemStack(ModContent.FRESH_MEMORY.get())));
        // The egg is a vanilla item, so it must not count as a taboo.
        level.addFreshEntity(new ItemEntity(level, 4, 0, 0, new ItemStack(Items.EGG)));
        // The struck chord 10 blocks away counts; the famine of light at 12, 12 lies about 17
        // away, so reach is a distance and not a 16-block box.
        level.setBlockAndUpdate(new BlockPos(0, 0, 10), ModContent.STRUCK_CHORD.get().defaultBlockState());
        level.setBlockAndUpdate(new BlockPos(12, 0, 12), ModContent.FAMINE_OF_LIGHT.get().defaultBlockState());

        // A use that records something returns CONSUME.
        assertEquals(InteractionResult.CONSUME, compendium.use(level, player, InteractionHand.MAIN_HAND).getResult());
        // New ids are appended in the order mobs, items, blocks, joined by semicolons.
        assertEquals("mutanttaboos:unkillable_by_half_measures;mutanttaboos:fresh_memory;mutanttaboos:struck_chord",
                player.getPersistentData().getString("MutantTaboosSeen"));
        assertEquals(List.of("The compendium recorded 3 new taboos."), TestGame.told(player));
        assertEquals(ChatFormatting.DARK_PURPLE, ((MutableComponent) player.messages.get(0)).getStyle());

        // 199 ticks after the use the item still rests and the use fails; one more tick makes 200,
        // the 10 seconds the tooltip names.
        TestGame.tick(199);
        assertEquals(InteractionResult.FAIL, compendium.use(level, player, InteractionHand.MAIN_HAND).getResult());
        TestGame.tick(1);
        compendium.use(level, player, InteractionHand.MAIN_HAND);
        // Everything in reach is already recorded, and the reply is the same one given when
        // nothing is in reach.
        assertEquals("No taboos are near enough to observe.", TestGame.told(player).get(1));
        assertEquals(ChatFormatting.GRAY, ((MutableComponent) player.messages.get(1)).getStyle());
    }

    @Test
    void theTooltipHasFourLines() {
        List<Component> tooltip = new ArrayList<>();
        // TooltipContext.EMPTY is enough here, since the lines need no level.
        compendium.getItem().appendHoverText(compendium, Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
        assertEquals(List.of("Use to record taboos nearby.", "Reaches 16 blocks.", "Sneak and use to read your observations.", "Rests 10 seconds after each use."),
                tooltip.stream().map(Component::getString).toList());
    }
}
