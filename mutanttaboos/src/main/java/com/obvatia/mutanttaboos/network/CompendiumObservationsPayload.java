/*
 * Carries a player's recorded taboo observations from server to client as a list of JSON strings,
 * one per observation. The server builds it with forPlayer from the semicolon-separated id list
 * kept in the player's persistent data. Each resolvable id becomes a full ObservationEntry and
 * each unresolved one becomes a placeholder entry. The client calls observations to turn the
 * strings back into entries. The stream codec sends only the raw strings, so both sides depend on
 * Gson handling ObservationEntry the same way.
 */
package com.obvatia.mutanttaboos.network;

import com.google.gson.Gson;
import com.obvatia.mutanttaboos.MutantTaboos;
import com.obvatia.mutanttaboos.data.TabooDefinition;
import com.obvatia.mutanttaboos.data.TabooDefinitionLoader;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public record CompendiumObservationsPayload(List<String> encodedEntries)
        implements CustomPacketPayload {
    /**
     * A single Gson instance serves both encode and decode, so entries are written and read with
     * the same settings.
     */
    private static final Gson GSON = new Gson();

    public static final CustomPacketPayload.Type<CompendiumObservationsPayload> TYPE =
            new CustomPacketPayload.Type<>(
                    ResourceLocation.fromNamespaceAndPath(
                            MutantTaboos.MOD_ID, "compendium_observations"));

    /**
     * The list codec has no entry cap, so every stored observation is sent.
     */
    public static final StreamCodec<
            RegistryFriendlyByteBuf, CompendiumObservationsPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list()),
                    CompendiumObservationsPayload::encodedEntries,
                    CompendiumObservationsPayload::new);

    /**
     * Copies into an immutable list so later changes to the caller's list cannot reach the
     * payload. List.copyOf rejects a null list or null elements.
     */
    public CompendiumObservationsPayload {
        encodedEntries = List.copyOf(encodedEntries);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Decodes on every call, building a new list each time rather than caching.
     */
    public List<ObservationEntry> observations() {
        return this.encodedEntries.stream().map(ObservationEntry::decode).toList();
    }

    public static CompendiumObservationsPayload forPlayer(ServerPlayer player) {
        // A missing key reads as an empty string, which falls into the blank case below.
        String stored = player.getPersistentData().getString("MutantTaboosSeen");
        if (stored.isBlank()) {
            return new CompendiumObservationsPayload(List.of());
        }

        List<String> entries = new ArrayList<>();
        // Ids that fail to parse are dropped silently. Parsed ids with no loaded definition still
        // appear as placeholders, so the output can be shorter than the stored list. A repeated id
        // yields a repeated entry.
        for (String rawId : stored.split(";")) {
            ResourceLocation id = ResourceLocation.tryParse(rawId);
            TabooDefinition definition =
                    id == null ? null : TabooDefinitionLoader.get(id);
            if (definition != null) {
                entries.add(ObservationEntry.from(definition).encode());
            } else if (id != null) {
                entries.add(ObservationEntry.unknown(id).encode());
            }
        }
        return new CompendiumObservationsPayload(entries);
    }

    /**
     * Capitalizes the first letter of each underscore-separated word, so glass_eater becomes Glass
     * Eater. Split drops trailing empty pieces, and a leading empty piece adds no space because
     * the builder is still empty.
     */
    private static String toDisplayName(String path) {
        StringBuilder result = new StringBuilder();
        for (String word : path.split("_")) {
            if (!result.isEmpty()) {
                result.append(' ');
            }
            if (!word.isEmpty()) {
                result.append(Character.toUpperCase(word.charAt(0)))
                        .append(word.substring(1));
            }
        }
        return result.toString();
    }

    /**
     * A flattened, string-only view of a taboo definition, so the client needs no TabooDefinition
     * to show it. Appearance and mechanics keep only their description text.
     */
    public record ObservationEntry(
            String id,
            String name,
            String source,
            String sourceType,
            String category,
            String behavioralWrongness,
            String appearance,
            String mainMechanic,
            List<String> sideMechanics,
            int hazardDegree,
            int turmoilDegree,
            String elementalTether) {
        public ObservationEntry {
            sideMechanics = List.copyOf(sideMechanics);
        }

        private static ObservationEntry from(TabooDefinition definition) {
            return new ObservationEntry(
                    definition.id().toString(),
                    definition.name(),
                    definition.source().toString(),
                    definition.sourceType(),
                    definition.category(),
                    definition.behavioralWrongness(),
                    definition.texturalWrongness().description(),
                    definition.mainMechanic().description(),
                    definition.sideMechanics().stream()
                            .map(TabooDefinition.Mechanic::description)
                            .toList(),
                    definition.hazardDegree(),
                    definition.turmoilDegree(),
                    definition.elementalTether());
        }

        /**
         * Used for ids whose definition is gone: hazard and turmoil are zero and the notes are
         * fixed. The name still comes from the id path so the entry reads sensibly.
         */
        private static ObservationEntry unknown(ResourceLocation id) {
            return new ObservationEntry(
                    id.toString(),
                    toDisplayName(id.getPath()),
                    "unknown",
                    "unknown",
                    "unknown",
                    "The original observation can no longer be resolved.",
                    "No appearance notes remain.",
                    "No mechanic notes remain.",
                    List.of(),
                    0,
                    0,
                    "The record is incomplete.");
        }

        private String encode() {
            return GSON.toJson(this);
        }

        private static ObservationEntry decode(String encoded) {
            ObservationEntry entry = GSON.fromJson(encoded, ObservationEntry.class);
            // When Gson yields null for a string, a placeholder under the mod's own unknown id is
            // used instead of passing null to the caller.
            return entry == null
                    ? unknown(ResourceLocation.fromNamespaceAndPath(
                            MutantTaboos.MOD_ID, "unknown"))
                    : entry;
        }
    }
}
