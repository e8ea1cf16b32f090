// Stand-in of the game for running the mod here.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.neoforged.bus.api.Event;

/**
 * Unlike NeoForge's event, spawns here cannot be cancelled.
 */
public class FinalizeSpawnEvent extends Event {
    private final Mob mob;
    private final MobSpawnType spawnType;

    public FinalizeSpawnEvent(Mob mob, MobSpawnType spawnType) {
        this.mob = mob;
        this.spawnType = spawnType;
    }

    public Mob getEntity() { return mob; }

    public MobSpawnType getSpawnType() { return spawnType; }
}
