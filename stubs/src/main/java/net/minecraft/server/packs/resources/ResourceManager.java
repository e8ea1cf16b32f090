// Stand-in of the game for running the mod here.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

/** The data of the mod and of the data packs, each a folder holding data/; a later pack overrides an earlier one. */
public class ResourceManager {
    private final List<Path> packs;

    public ResourceManager(List<Path> packs) {
        this.packs = packs;
    }

    /** Every file under data/<namespace>/<directory>/ whose path passes the filter, by id <namespace>:<directory>/<rest>. */
    public Map<ResourceLocation, Path> listResources(String directory, Predicate<String> filter) {
        Map<ResourceLocation, Path> found = new LinkedHashMap<>();
        for (Path pack : packs) {
            Path data = pack.resolve("data");
            if (!Files.isDirectory(data)) continue;
            try (Stream<Path> namespaces = Files.list(data)) {
                for (Path namespace : namespaces.toList()) {
                    Path folder = namespace.resolve(directory);
                    if (!Files.isDirectory(folder)) continue;
                    try (Stream<Path> files = Files.walk(folder)) {
                        files.filter(Files::isRegularFile).forEach(file -> {
                            String path = directory + "/" + folder.relativize(file).toString().replace('\\', '/');
                            ResourceLocation id = ResourceLocation.tryParse(namespace.getFileName().toString().replace("/", "") + ":" + path);
                            if (id != null && filter.test(path)) found.put(id, file);
                        });
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return found;
    }
}
