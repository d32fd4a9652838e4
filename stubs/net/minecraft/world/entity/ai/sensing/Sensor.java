// Stand-in for Minecraft's Sensor: fills brain memories from the world every scanRate ticks (first scan
// at a random offset, from one seeded random so runs repeat).
package net.minecraft.world.entity.ai.sensing;

import java.util.Random;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public abstract class Sensor<E extends LivingEntity> {
    private static final Random RANDOM = new Random(0L);
    private static final TargetingConditions TARGET_CONDITIONS = TargetingConditions.m_148353_().m_26883_(16.0D);
    private static final TargetingConditions TARGET_CONDITIONS_IGNORE_INVISIBILITY_TESTING = TargetingConditions.m_148353_().m_26883_(16.0D).m_26893_();
    private final int scanRate;
    private long timeToTick;

    public Sensor(int scanRate) {
        this.scanRate = scanRate;
        this.timeToTick = RANDOM.nextInt(scanRate);
    }

    public Sensor() {
        this(20);
    }

    /** tick: scans when the countdown runs out. */
    public final void m_26806_(ServerLevel level, E entity) {
        if (--timeToTick <= 0L) {
            timeToTick = scanRate;
            m_5578_(level, entity);
        }
    }

    /** doTick: one scan. */
    protected abstract void m_5578_(ServerLevel level, E entity);

    /** requires: the memories this sensor writes; a brain registers them. */
    public abstract Set<MemoryModuleType<?>> m_7163_();

    /** isEntityTargetable: within 16 blocks and in sight (invisibility ignored for the current target). */
    public static boolean m_26803_(LivingEntity entity, LivingEntity target) {
        return entity.m_6274_().m_21874_(MemoryModuleType.f_26372_) && entity.m_6274_().m_21952_(MemoryModuleType.f_26372_).get() == target
                ? TARGET_CONDITIONS_IGNORE_INVISIBILITY_TESTING.m_26885_(entity, target)
                : TARGET_CONDITIONS.m_26885_(entity, target);
    }
}
