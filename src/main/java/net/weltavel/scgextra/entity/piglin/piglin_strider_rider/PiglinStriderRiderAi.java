package net.weltavel.scgextra.entity.piglin.piglin_strider_rider;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.SetWalkTargetFromAttackTargetIfTargetOutOfReach;
import net.minecraft.world.entity.ai.behavior.StopAttackingIfTargetInvalid;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.schedule.Activity;
import net.weltavel.scgextra.entity.Faction;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.ModBrainSensors;
import net.weltavel.scgextra.entity.common.brain.AttackLastHurtIfNear;
import net.weltavel.scgextra.entity.common.brain.BrainCommons;
import net.weltavel.scgextra.entity.common.brain.BrainUtils;
import net.weltavel.scgextra.entity.common.brain.DelayedMeleeAttack;

/**
 * Builds the brain for the piglin strider rider: sensors, memories and a fight activity that
 * closes in and bites. It has no stun, so core is the plain core activity.
 */
public class PiglinStriderRiderAi {
    private static final ImmutableList<? extends SensorType<? extends Sensor<? super PathfinderMob>>> SENSOR_TYPES = ImmutableList.of(
            SensorType.f_26811_,
            ModBrainSensors.EXTREMELY_LONG_RANGE_PLAYER.get(),
            SensorType.f_26814_
    );

    /**
     * DELAYED_MELEE must be listed: the bite requires it REGISTERED, and the entity reads its
     * time left to start the bite animation and sound.
     */
    private static final ImmutableList<? extends MemoryModuleType<?>> MEMORY_TYPES = ImmutableList.of(
            MemoryModuleType.f_26372_,
            MemoryModuleType.f_148204_,
            MemoryModuleType.f_148205_,
            MemoryModuleType.f_148206_,
            MemoryModuleType.f_26371_,
            MemoryModuleType.f_26370_,
            MemoryModuleType.f_26326_,
            MemoryModuleType.f_26377_,
            MemoryModuleType.f_26373_,
            ModBrainMemories.DELAYED_MELEE.get()
    );

    public static <T extends PathfinderMob> Brain<?> makeBrain(T mob, Brain<T> brain) {
        BrainCommons.initCoreActivity(brain);
        BrainCommons.initIdleActivity(brain);
        initFightActivity(mob, brain);

        brain.m_21930_(ImmutableSet.of(Activity.f_37978_));
        brain.m_21944_(Activity.f_37979_);
        brain.m_21962_();

        return brain;
    }

    public static <T extends PathfinderMob> Brain.Provider<T> brainProvider() {
        return Brain.m_21923_(MEMORY_TYPES, SENSOR_TYPES);
    }

    public static <T extends PathfinderMob> void initFightActivity(T mob, Brain<T> brain) {
        // The bite lands MELEE_DAMAGE_DELAY (10) ticks after it starts; the entity plays the
        // animation when DELAYED_MELEE has MELEE_DURATION (19) ticks left, on the start tick.
        brain.m_21895_(Activity.f_37988_, 10, ImmutableList.of(
                StopAttackingIfTargetInvalid.m_257990_(e -> !BrainUtils.isTargetStillValidNonFriendlies(mob, e, false)),
                AttackLastHurtIfNear.create((self, e) -> !Faction.isFriendlies(self, e), false),
                SetWalkTargetFromAttackTargetIfTargetOutOfReach.m_257469_(1.0f),
                new DelayedMeleeAttack(PiglinStriderRiderEntity.MELEE_DAMAGE_DELAY, PiglinStriderRiderEntity.MELEE_DURATION, 4f, 10)
        ), MemoryModuleType.f_26372_);
    }
}
