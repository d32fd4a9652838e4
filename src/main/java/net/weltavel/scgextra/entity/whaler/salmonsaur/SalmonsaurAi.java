package net.weltavel.scgextra.entity.whaler.salmonsaur;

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
 * Builds the salmonsaur's brain: it finds a target, runs up to it and bites with a delayed melee
 * attack.
 */
public class SalmonsaurAi {

    private static final ImmutableList<? extends SensorType<? extends Sensor<? super PathfinderMob>>> SENSOR_TYPES = ImmutableList.of(
            SensorType.f_26811_,
            ModBrainSensors.MEDIUM_RANGE_PLAYER.get(),
            SensorType.f_26814_
    );

    /**
     * DELAYED_MELEE must stay listed: SalmonsaurEntity reads its time left every tick, which
     * throws for a memory the brain does not hold. f_26373_ is the cooldown DelayedMeleeAttack
     * sets between bites.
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

    /**
     * The bite keeps the entity's MELEE_DURATION, the time left the entity waits for to trigger
     * its melee animation.
     */
    public static <T extends PathfinderMob> void initFightActivity(T mob, Brain<T> brain) {
        brain.m_21895_(
                Activity.f_37988_,
                10,
                ImmutableList.of(
                        StopAttackingIfTargetInvalid.m_257990_(target -> !BrainUtils.isTargetStillValidNonFriendlies(mob, target, false)),
                        AttackLastHurtIfNear.create((self, target) -> !Faction.isFriendlies(self, target), false),
                        SetWalkTargetFromAttackTargetIfTargetOutOfReach.m_257469_(1.0F),
                        new DelayedMeleeAttack(SalmonsaurEntity.MELEE_DAMAGE_DELAY, SalmonsaurEntity.MELEE_DURATION, 3.0f, 20)
                ),
                MemoryModuleType.f_26372_
        );
    }
}
