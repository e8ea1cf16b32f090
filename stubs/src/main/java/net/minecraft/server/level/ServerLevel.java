// Stand-in of the game for running the mod here.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class ServerLevel extends Level {
    /** The particles sent, oldest first. */
    public final List<ParticleOptions> particles = new ArrayList<>();

    public ServerLevel() {
        super(false);
    }

    public int sendParticles(ParticleOptions type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        // Records the type once per particle and ignores position, spread and speed; the game
        // sends packets to nearby players and returns how many got them.
        for (int i = 0; i < count; i++) particles.add(type);
        return count;
    }

    /** One world tick: the time moves on and every entity ticks, touches the block it stands in, and is posted. */
    public void tick() {
        setDayTime(getDayTime() + 1);
        for (Entity entity : List.copyOf(entities)) {
            if (entity.isRemoved()) continue;
            entity.tick();
            BlockPos pos = entity.blockPosition();
            getBlockState(pos).entityInside(this, pos, entity);
            if (entity instanceof Player player) NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
            NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
        }
    }
}
