// Stand-in for Minecraft's ServerLevel: the one level, ticked by the server. It also serves as the
// client's view of the world (isClientSide is false on it).
package net.minecraft.server.level;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public ServerLevel(long seed) {
        super(false, seed);
    }

    /**
     * One server tick: game time goes up by one, then each entity not riding another ticks in the
     * order it was added (riders tick after their vehicle), then removed entities are dropped.
     * Entities added during the tick first tick on the next one.
     */
    public void tick() {
        gameTime++;
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.m_213877_() && !entity.m_20159_()) {
                tickEntity(entity, null);
            }
        }
        removeRemovedEntities();
    }

    private void tickEntity(Entity entity, Entity vehicle) {
        if (vehicle != null && (entity.m_213877_() || entity.m_20202_() != vehicle)) {
            entity.m_8127_();
            return;
        }
        entity.m_146867_();
        entity.f_19797_++;
        if (vehicle == null) {
            entity.m_8119_();
        } else {
            entity.m_6083_();
        }
        for (Entity passenger : List.copyOf(entity.m_20197_())) {
            tickEntity(passenger, entity);
        }
    }

    @Override
    public DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance();
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        return entities.stream().filter(e -> e instanceof ServerPlayer && !e.m_213877_()).map(e -> (ServerPlayer) e).toList();
    }

    /** getEntity by UUID, or null. */
    public Entity m_8791_(UUID uuid) {
        return entities.stream().filter(e -> !e.m_213877_() && e.m_20148_().equals(uuid)).findFirst().orElse(null);
    }

    /** sendParticles: shows count particles around the point to every player; returns how many players got them. */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        log("particles " + particle.m_5942_() + " x" + count + " at " + fmt(x) + " " + fmt(y) + " " + fmt(z));
        return m_6907_().size();
    }
}
