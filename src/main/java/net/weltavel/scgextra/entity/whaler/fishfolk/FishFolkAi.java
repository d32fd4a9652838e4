/*
 * Builds the fish folk brain. brainProvider bundles the memory and sensor lists. makeBrain fills a
 * brain from that provider with the shared core and idle activities from BrainCommons, plus a
 * fight activity made here. The fight behaviors check targets, approach, aim and shoot, so the
 * memory list has to cover what they use, including the custom aim tick, simulated gun and weapon
 * range memories.
 */
package net.weltavel.scgextra.entity.whaler.fishfolk;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.StopAttackingIfTargetInvalid;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.schedule.Activity;
import net.weltavel.scgextra.entity.Faction;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.ModBrainSensors;
import net.weltavel.scgextra.entity.common.brain.AimWhenNotWalking;
import net.weltavel.scgextra.entity.common.brain.ApproachTargetIfCannotAim;
import net.weltavel.scgextra.entity.common.brain.AttackLastHurtIfNear;
import net.weltavel.scgextra.entity.common.brain.BrainCommons;
import net.weltavel.scgextra.entity.common.brain.BrainUtils;
import net.weltavel.scgextra.entity.common.brain.ShootTarget;
import net.weltavel.scgextra.entity.common.gun.IntervalTriggerSampler;

public class FishFolkAi {

    /**
     * The get() calls on the mod sensor entries run once, when this class initializes, and every
     * brain from the provider shares the resulting list.
     */
    private static final ImmutableList<? extends SensorType<? extends Sensor<? super PathfinderMob>>> SENSOR_TYPES =
            ImmutableList.of(
                    SensorType.f_26811_,
                    ModBrainSensors.MEDIUM_RANGE_PLAYER.get(),
                    SensorType.f_26814_,
                    ModBrainSensors.HELD_GUN.get()
            );
    /**
     * AIM_TICKS here is also read by FishFolkEntity on each tick, so it must stay in this list.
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
            ModBrainMemories.AIM_TICKS.get(),
            ModBrainMemories.SIMULATED_GUN.get(),
            ModBrainMemories.WEAPON_IDEAL_RANGE.get(),
            ModBrainMemories.WEAPON_MAX_RANGE.get()
    );

    /**
     * The core, idle and fight activities are added before the three brain calls that take
     * Activity values. The brain passed in is returned, now typed with a wildcard.
     */
    public static <T extends PathfinderMob> Brain<?> makeBrain(final T mob, final Brain<T> brain) {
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
     * Behaviors are built per call because the first lambda captures this mob. Faction
     * friendliness is checked both when a target is dropped and when one is picked up. ShootTarget
     * gets 1.1f and true for every gun and entity.
     */
    public static <T extends PathfinderMob> void initFightActivity(T mob, Brain<T> brain) {
        brain.m_21895_(Activity.f_37988_, 10, ImmutableList.of(
                        StopAttackingIfTargetInvalid.m_257990_(target -> !BrainUtils.isTargetStillValidNonFriendlies(mob, target, false)),
                        AttackLastHurtIfNear
                                .create((self, target) -> !Faction.isFriendlies(self, target), false),
                        new ApproachTargetIfCannotAim(1.0F),
                        new AimWhenNotWalking(),
                        new ShootTarget(20, (simGun, entity) -> 1.1f, entity -> true, new IntervalTriggerSampler(30, 50, 5, 30))
                ),
                MemoryModuleType.f_26372_);
    }

}
