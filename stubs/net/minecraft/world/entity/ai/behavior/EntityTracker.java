// Stand-in for Minecraft's EntityTracker: follows an entity (at its eyes if asked); visible while the
// entity is alive and among the watcher's visible sensed entities.
package net.minecraft.world.entity.ai.behavior;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.NearestVisibleLivingEntities;
import net.minecraft.world.phys.Vec3;

public class EntityTracker implements PositionTracker {
    private final Entity entity;
    private final boolean trackEyeHeight;

    public EntityTracker(Entity entity, boolean trackEyeHeight) {
        this.entity = entity;
        this.trackEyeHeight = trackEyeHeight;
    }

    @Override
    public Vec3 m_7024_() {
        return trackEyeHeight ? entity.m_20182_().m_82520_(0.0D, entity.m_20192_(), 0.0D) : entity.m_20182_();
    }

    @Override
    public BlockPos m_6675_() {
        return entity.m_20183_();
    }

    @Override
    public boolean m_6826_(LivingEntity watcher) {
        if (entity instanceof LivingEntity living) {
            if (!living.m_6084_()) {
                return false;
            }
            Optional<NearestVisibleLivingEntities> visible = watcher.m_6274_().m_21952_(MemoryModuleType.f_148205_);
            return visible.isPresent() && visible.get().m_186107_(living);
        }
        return true;
    }

    @Override
    public String toString() {
        // Prefixes the entity with "entity ", unlike Minecraft, which prefixes it with
        // "EntityTracker for ".
        return "entity " + entity;
    }
}
