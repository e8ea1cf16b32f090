// Stand-in of the game for running the mod here.
package net.minecraft.server.packs.resources;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import org.slf4j.Logger;

/**
 * Unlike the game's class, this one extends no reload listener and offers only the static scan.
 */
public abstract class SimpleJsonResourceReloadListener {
    private static final Logger LOGGER = LogUtils.getLogger();

    /** Reads every data/<namespace>/<directory>/**.json as id <namespace>:<path without directory and .json>. */
    public static void scanDirectory(ResourceManager manager, String directory, Gson gson, Map<ResourceLocation, JsonElement> output) {
        for (Map.Entry<ResourceLocation, Path> resource : manager.listResources(directory, path -> path.endsWith(".json")).entrySet()) {
            String path = resource.getKey().getPath();
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(resource.getKey().getNamespace(), path.substring(directory.length() + 1, path.length() - 5));
            try (Reader reader = Files.newBufferedReader(resource.getValue())) {
                output.put(id, gson.fromJson(reader, JsonElement.class));
            } catch (IOException | JsonParseException e) {
                LOGGER.error("Couldn't parse data file {} from {}", id, resource.getKey(), e);
            }
        }
    }
}
