/*
 * Loads Taboo definitions from the JSON files under the taboos data directory on each resource
 * reload, and serves them through static lookups. prepare reads and parses each file, logs any
 * file that fails validation and leaves it out. apply then throws if any source has more than four
 * forms, and otherwise stores an immutable copy of the set. The stored map sits in a volatile
 * static field that starts empty, so every lookup reads whatever set the last successful apply
 * stored. Loading runs only after onReload has added a new listener to the reload event.
 */
package com.obvatia.mutanttaboos.data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obvatia.mutanttaboos.MutantTaboos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.neoforged.neoforge.event.AddReloadListenerEvent;

public final class TabooDefinitionLoader extends SimplePreparableReloadListener<Map<ResourceLocation, TabooDefinition>> {
    private static final Gson GSON = new Gson();
    /**
     * The field is replaced as a whole and its contents are never changed. It is volatile so that
     * readers on other threads see the newest map reference.
     */
    private static volatile Map<ResourceLocation, TabooDefinition> loaded = Map.of();

    public static void onReload(AddReloadListenerEvent event) { event.addListener(new TabooDefinitionLoader()); }
    public static Map<ResourceLocation, TabooDefinition> all() { return loaded; }
    public static TabooDefinition get(ResourceLocation id) { return loaded.get(id); }
    // Matches a variant id either directly or by the path of the definition's texture.
    public static TabooDefinition forVariant(ResourceLocation variant, String sourceType) {
        // Ids outside this mod's namespace return null without a search.
        if (!variant.getNamespace().equals(MutantTaboos.MOD_ID)) return null;
        String variantPath = variant.getPath();
        // The source type must match, then the id or the texture path. For example, variant
        // mutanttaboos:foo with type mob matches texture path mob/foo or any path ending in /foo;
        // the texture namespace is not compared. If several definitions match, the map's iteration
        // order is unspecified, so which one is returned is not fixed.
        return loaded.values().stream().filter(d -> d.sourceType().equals(sourceType)).filter(d -> d.id().equals(variant) || d.texturalWrongness().texture().getPath().equals(sourceType + "/" + variantPath) || d.texturalWrongness().texture().getPath().endsWith("/" + variantPath)).findFirst().orElse(null);
    }
    public static List<TabooDefinition> forSource(ResourceLocation source, String sourceType) {
        // The returned list is unmodifiable and may be empty. apply keeps it at four entries or
        // fewer.
        return loaded.values().stream().filter(d -> d.source().equals(source) && d.sourceType().equals(sourceType)).toList();
    }

    @Override protected Map<ResourceLocation, TabooDefinition> prepare(ResourceManager manager, ProfilerFiller profiler) {
        Map<ResourceLocation, JsonElement> raw = new HashMap<>();
        // Fills raw with every JSON file found under taboos, keyed by its resource id.
        SimpleJsonResourceReloadListener.scanDirectory(manager, "taboos", GSON, raw);
        Map<ResourceLocation, TabooDefinition> parsed = new HashMap<>();
        raw.forEach((file, json) -> {
            // A bad file is only logged, so one invalid definition does not stop the others. A
            // file that is not a JSON object also throws here and is caught.
            try { parsed.put(file, parse(file, json.getAsJsonObject())); }
            catch (RuntimeException ex) { MutantTaboos.LOGGER.error("Invalid Taboo definition {}: {}", file, ex.getMessage()); }
        });
        return parsed;
    }

    @Override protected void apply(Map<ResourceLocation, TabooDefinition> values, ResourceManager manager, ProfilerFiller profiler) {
        // Each source may have at most four Taboo forms.
        Map<String, Long> counts = new HashMap<>();
        // The key joins type and source, so an item and a block with the same id count separately.
        // For example, three block forms of minecraft:stone give block:minecraft:stone -> 3.
        values.values().forEach(d -> counts.merge(d.sourceType() + ":" + d.source(), 1L, Long::sum));
        // The throw comes before loaded is assigned, so the previously loaded set stays in use.
        counts.forEach((source, count) -> { if (count > 4L) throw new IllegalStateException(source + " has more than four forms"); });
        // The immutable copy separates the published map from the map built during the reload.
        loaded = Map.copyOf(values);
        MutantTaboos.LOGGER.info("Loaded {} validated Taboo definitions.", loaded.size());
    }

    /**
     * Checks run in this order, and the first problem throws. The thrown exception is either a
     * named IllegalArgumentException or a Gson or null error for a missing or wrongly typed field.
     * The file's id becomes the definition's id.
     */
    private static TabooDefinition parse(ResourceLocation id, JsonObject o) {
        String sourceType = requiredString(o, "source_type");
        if (!List.of("item", "block", "mob").contains(sourceType)) throw new IllegalArgumentException("source_type must be item, block, or mob");
        String category = requiredString(o, "category");
        if (!List.of("harmful", "useful", "novelty").contains(category)) throw new IllegalArgumentException("invalid category");
        int hazard = degree(o, "hazard_degree"), turmoil = degree(o, "turmoil_degree");
        JsonObject tw = requiredObject(o, "textural_wrongness");
        // tier has no presence check, so a missing tier throws a NullPointerException, which
        // prepare still catches.
        int tier = tw.get("tier").getAsInt();
        if (tier < 1 || tier > 5) throw new IllegalArgumentException("textural tier must be 1..5");
        TabooDefinition.TexturalWrongness textural = new TabooDefinition.TexturalWrongness(tier, requiredString(tw, "description"), id(tw, "texture"));
        TabooDefinition.Mechanic main = mechanic(requiredObject(o, "main_mechanic"));
        ArrayList<TabooDefinition.Mechanic> sides = new ArrayList<>();
        // If side_mechanics is absent, getAsJsonArray yields null and this line throws.
        o.getAsJsonArray("side_mechanics").forEach(e -> sides.add(mechanic(e.getAsJsonObject())));
        if (sides.isEmpty() || sides.size() > 5) throw new IllegalArgumentException("side_mechanics must contain 1..5 entries");
        // weight defaults to 1.0 when absent, and the side list is copied into an immutable list.
        return new TabooDefinition(id, id(o, "source"), sourceType, requiredString(o, "name"), requiredString(o, "behavioral_wrongness"), textural, main, List.copyOf(sides), category, hazard, turmoil, requiredString(o, "elemental_tether"), o.has("weight") ? o.get("weight").getAsDouble() : 1.0D);
    }

    private static TabooDefinition.Mechanic mechanic(JsonObject o) { return new TabooDefinition.Mechanic(id(o, "type"), requiredString(o, "description"), requiredString(o, "tether")); }
    /**
     * A missing key throws from the null get, and a value outside 0..5 inclusive gets the named
     * error.
     */
    private static int degree(JsonObject o, String key) { int v = o.get(key).getAsInt(); if (v < 0 || v > 5) throw new IllegalArgumentException(key + " must be 0..5"); return v; }
    private static JsonObject requiredObject(JsonObject o, String key) { if (!o.has(key) || !o.get(key).isJsonObject()) throw new IllegalArgumentException("missing object " + key); return o.getAsJsonObject(key); }
    /**
     * Blank or whitespace-only strings count as missing. A value that cannot be read as a string
     * throws from getAsString.
     */
    private static String requiredString(JsonObject o, String key) { if (!o.has(key) || o.get(key).getAsString().isBlank()) throw new IllegalArgumentException("missing " + key); return o.get(key).getAsString(); }
    /**
     * tryParse returns null for a malformed id, which becomes a named error here.
     */
    private static ResourceLocation id(JsonObject o, String key) { ResourceLocation value = ResourceLocation.tryParse(requiredString(o, key)); if (value == null) throw new IllegalArgumentException("invalid resource id in " + key); return value; }
}
