/*
 * Registers a model predicate for the backward hour item during client setup. The predicate's
 * value falls as the world's time of day rises, so the model can run the clock backwards.
 */
package com.obvatia.mutanttaboos.client;

import com.obvatia.mutanttaboos.MutantTaboos;
import com.obvatia.mutanttaboos.content.ModContent;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Client-only item predicate setup.
 *
 * <p>The backward hour item reads live world time to pick its model.</p>
 */
@OnlyIn(Dist.CLIENT)
public final class ClientSetup {
    private static final ResourceLocation BACKWARD_TIME =
            ResourceLocation.fromNamespaceAndPath(MutantTaboos.MOD_ID, "backward_time");

    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the registration to the main thread, because client setup runs in
        // parallel with other mods.
        event.enqueueWork(() -> ItemProperties.register(
                ModContent.BACKWARD_HOUR.get(),
                BACKWARD_TIME,
                (stack, level, entity, seed) -> {
                    ClientLevel activeLevel = level;
                    // When the item is rendered without a level, the holding entity's client level
                    // is used instead. With neither available, the predicate reports 0.
                    if (activeLevel == null && entity != null) {
                        if (entity.level() instanceof ClientLevel clientLevel) {
                            activeLevel = clientLevel;
                        }
                    }
                    if (activeLevel == null) return 0.0F;
                    // getTimeOfDay returns a fraction in [0, 1), so the result stays in (0, 1];
                    // for example, a fraction of 0.25 yields 0.75.
                    return 1.0F - activeLevel.getTimeOfDay(1.0F);
                }));
    }

    private ClientSetup() {}
}
