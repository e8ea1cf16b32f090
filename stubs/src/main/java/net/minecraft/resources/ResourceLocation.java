// Stand-in of the game for running the mod here.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    public ResourceLocation {
        if (!valid(namespace, "_-.") || !valid(path, "_-./")) throw new IllegalArgumentException("Invalid resource location " + namespace + ":" + path);
    }

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return new ResourceLocation(namespace, path); }

    /** An id without ':' is in the minecraft namespace; one with characters outside the allowed set gives null. */
    public static ResourceLocation tryParse(String id) {
        int colon = id.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        String path = id.substring(colon + 1);
        return valid(namespace, "_-.") && valid(path, "_-./") ? new ResourceLocation(namespace, path) : null;
    }

    private static boolean valid(String text, String extra) {
        return text.chars().allMatch(c -> c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || extra.indexOf(c) >= 0);
    }

    public String getNamespace() { return namespace; }

    public String getPath() { return path; }

    @Override
    public String toString() { return namespace + ":" + path; }
}
