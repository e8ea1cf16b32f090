// Stand-in of the game for running the mod here.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** The English texts of the loaded mods. */
public final class Language {
    private static final Map<String, String> TEXTS = new HashMap<>();

    /**
     * Reads only en_us.json from the classpath, unlike the game, which loads the chosen language
     * from resource packs.
     */
    public static void load(String namespace) {
        try (InputStream in = Language.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return;
            JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .entrySet().forEach(e -> TEXTS.put(e.getKey(), e.getValue().getAsString()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String getOrDefault(String key) { return TEXTS.getOrDefault(key, key); }

    private Language() {}
}
