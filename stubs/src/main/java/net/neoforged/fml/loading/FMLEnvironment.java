// Stand-in of the game for running the mod here.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    /** The side the game runs as; the launcher sets it before any mod loads. */
    public static Dist dist;

    private FMLEnvironment() {}
}
