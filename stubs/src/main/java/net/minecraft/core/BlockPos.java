// Stand-in of the game for running the mod here.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

public record BlockPos(int x, int y, int z) {
    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }

    public double distSqr(BlockPos other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public String toShortString() { return x + ", " + y + ", " + z; }

    /** Every position of the box between the two corners. */
    public static Iterable<BlockPos> betweenClosed(BlockPos from, BlockPos to) {
        // Makes every position up front as its own object; the game lazily yields one reused
        // mutable position.
        List<BlockPos> positions = new ArrayList<>();
        for (int px = Math.min(from.x, to.x); px <= Math.max(from.x, to.x); px++)
            for (int py = Math.min(from.y, to.y); py <= Math.max(from.y, to.y); py++)
                for (int pz = Math.min(from.z, to.z); pz <= Math.max(from.z, to.z); pz++) positions.add(new BlockPos(px, py, pz));
        return positions;
    }
}
