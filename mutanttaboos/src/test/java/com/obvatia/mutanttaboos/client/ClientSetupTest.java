/*
 * Checks the backward_time item property of the backward hour, which turns a level's day time into
 * a dial value that runs backward. The function is fetched through ItemProperties and called
 * unclamped, once with a level, once with only a holder and once with neither.
 */
package com.obvatia.mutanttaboos.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.obvatia.mutanttaboos.TestGame;
import com.obvatia.mutanttaboos.content.ModContent;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class ClientSetupTest {
    @Test
    void theBackwardHourTurnsTheTimeOfDayBackward() throws Exception {
        TestGame.start();
        ItemStack hour = new ItemStack(ModContent.BACKWARD_HOUR.get());
        ClampedItemPropertyFunction property = ItemProperties.getProperty(hour, ResourceLocation.fromNamespaceAndPath("mutanttaboos", "backward_time"));
        ClientLevel quarterDay = new ClientLevel();
        quarterDay.setDayTime(6000);
        ClientLevel halfDay = new ClientLevel();
        halfDay.setDayTime(12000);
        Zombie holder = EntityType.ZOMBIE.create(halfDay);

        // 6000 of a 24000-tick day is a quarter, and running backward gives 1 - 0.25 = 0.75.
        assertEquals(0.75F, property.unclampedCall(hour, quarterDay, holder, 0), 0.001F);
        // With no level passed, the time comes from the holder's level at 12000; half a day gives
        // 0.5 whichever way the dial runs.
        assertEquals(0.5F, property.unclampedCall(hour, null, holder, 0), 0.001F);
        // With neither a level nor a holder there is no time to read, and the value falls back to
        // exactly 0.
        assertEquals(0.0F, property.unclampedCall(hour, null, null, 0));
    }
}
