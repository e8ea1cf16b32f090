/*
 * Registers the compendium payload as a server-to-client play payload under protocol version 1,
 * picking the handler by physical side.
 */
package com.obvatia.mutanttaboos.network;

import com.obvatia.mutanttaboos.client.ClientPayloadHandler;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ModNetworking {
    public static void register(RegisterPayloadHandlersEvent event) {
        // Both branches register the same type and codec, so the wire format matches on every side
        // and only the handler differs.
        PayloadRegistrar registrar = event.registrar("1");
        // The client distribution, which also hosts the single-player integrated server, hands
        // received payloads to the client handler.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            registrar.playToClient(
                    CompendiumObservationsPayload.TYPE,
                    CompendiumObservationsPayload.STREAM_CODEC,
                    ClientPayloadHandler::handleCompendiumObservations);
        } else {
            // Dedicated servers register the payload without touching client classes
            registrar.playToClient(
                    CompendiumObservationsPayload.TYPE,
                    CompendiumObservationsPayload.STREAM_CODEC,
                    (payload, context) -> { });
        }
    }

    private ModNetworking() {
    }
}
