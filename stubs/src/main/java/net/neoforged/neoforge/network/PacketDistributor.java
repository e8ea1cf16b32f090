// Stand-in of the game for running the mod here.
package net.neoforged.neoforge.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    /** Encodes the payload with its registered codec, decodes it and hands it to the client's handler. */
    @SuppressWarnings("unchecked")
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        PayloadRegistrar.Registration<CustomPacketPayload> registration = (PayloadRegistrar.Registration<CustomPacketPayload>) PayloadRegistrar.TO_CLIENT.get(payload.type());
        if (registration == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        registration.codec().encode(buffer, payload);
        // Handles the payload at once, with the server player as the context player, unlike
        // NeoForge, which sends the packet to the client.
        registration.handler().handle(registration.codec().decode(buffer), () -> player);
    }

    private PacketDistributor() {}
}
