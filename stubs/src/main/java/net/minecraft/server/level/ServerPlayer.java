// Stand-in of the game for running the mod here.
package net.minecraft.server.level;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level) {
        super(EntityType.PLAYER, level);
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }
}
