// Stand-in of the game for running the mod here.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/**
 * Only strings and booleans here; the game stores many tag types.
 */
public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    public boolean contains(String key) { return tags.containsKey(key); }

    public String getString(String key) { return tags.get(key) instanceof String value ? value : ""; }

    public void putString(String key, String value) { tags.put(key, value); }

    public boolean getBoolean(String key) { return tags.get(key) instanceof Boolean value && value; }

    public void putBoolean(String key, boolean value) { tags.put(key, value); }
}
