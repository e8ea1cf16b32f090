/*
 * Client-only receiver that opens a compendium screen built from the payload's observation list.
 * It replaces whatever screen is showing and does not use the context argument.
 */
package com.obvatia.mutanttaboos.client;

import com.obvatia.mutanttaboos.network.CompendiumObservationsPayload;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@OnlyIn(Dist.CLIENT)
public final class ClientPayloadHandler {
    public static void handleCompendiumObservations(
            CompendiumObservationsPayload payload,
            IPayloadContext context) {
        Minecraft.getInstance().setScreen(new CompendiumObservationsScreen(payload.observations()));
    }

    private ClientPayloadHandler() {
    }
}
