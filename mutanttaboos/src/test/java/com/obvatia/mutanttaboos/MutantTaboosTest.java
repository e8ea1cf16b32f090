/*
 * Checks the mod's start-up against a bare event bus. Constructing MutantTaboos only subscribes
 * its registrations, so the registry holders stay empty until a RegisterEvent is posted for blocks
 * and then for items. The test then counts the entries in the mod's namespace and checks that the
 * holders, the block items and the common config all point at the same instances the game sees.
 */
package com.obvatia.mutanttaboos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.obvatia.mutanttaboos.content.ModContent;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.junit.jupiter.api.Test;

class MutantTaboosTest {
    @Test
    void constructingTheModThenFiringRegistrationFillsTheGameRegistries() {
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(MutantTaboos.MOD_ID);
        new MutantTaboos(modBus, container);
        // Before any RegisterEvent the holder has no value yet, and get throws
        // IllegalStateException rather than returning null.
        assertThrows(IllegalStateException.class, ModContent.COMPENDIUM::get);

        // Blocks are posted before items, so the item pass can find the blocks its block items
        // wrap, which the getBlock check below relies on.
        modBus.post(new RegisterEvent(BuiltInRegistries.BLOCK));
        modBus.post(new RegisterEvent(BuiltInRegistries.ITEM));
        assertEquals(8, countMod(BuiltInRegistries.BLOCK));
        assertEquals(16, countMod(BuiltInRegistries.ITEM));
        // The holder and a plain registry lookup by id must return the very same instance, not
        // merely equal items.
        assertSame(ModContent.COMPENDIUM.get(), BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("mutanttaboos", "taboo_compendium")));
        assertSame(ModContent.COLD_KILN.get(), ModContent.COLD_KILN_ITEM.get().getBlock());
        assertSame(MutantTaboosConfig.SPEC, container.getConfigs().get(ModConfig.Type.COMMON));
    }

    /**
     * Counts only ids in the mod's namespace, so the vanilla entries already in the registries
     * leave the totals alone; a MOD_ID differing from the registered namespace would give zero.
     */
    private static long countMod(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(MutantTaboos.MOD_ID)).count();
    }
}
