// Stand-in for Minecraft's NearestVisibleLivingEntities: the sensed entities nearest first, filtered to
// those the owner can target (checked lazily, once per entity).
package net.minecraft.world.entity.ai.memory;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.sensing.Sensor;

public class NearestVisibleLivingEntities {
    private final List<LivingEntity> nearbyEntities;
    private final Predicate<LivingEntity> lineOfSightTest;

    public NearestVisibleLivingEntities(LivingEntity owner, List<LivingEntity> nearbyEntities) {
        this.nearbyEntities = nearbyEntities;
        Map<LivingEntity, Boolean> cache = new IdentityHashMap<>();
        this.lineOfSightTest = entity -> cache.computeIfAbsent(entity, e -> Sensor.m_26803_(owner, e));
    }

    /** contains: whether the entity is sensed and visible. */
    public boolean m_186107_(LivingEntity entity) {
        return nearbyEntities.contains(entity) && lineOfSightTest.test(entity);
    }

    /** findClosest: the nearest visible entity matching the predicate. */
    public Optional<LivingEntity> m_186116_(Predicate<LivingEntity> predicate) {
        return m_186123_(predicate).findFirst();
    }

    /** find: the visible entities matching the predicate, nearest first. */
    public Stream<LivingEntity> m_186123_(Predicate<LivingEntity> predicate) {
        return nearbyEntities.stream().filter(predicate).filter(lineOfSightTest);
    }

    @Override
    public String toString() {
        return nearbyEntities.size() + " nearby";
    }
}
