/*
 * Builds the brain for the blaze kopter: a provider that registers its sensors and memories, and a
 * setup that adds the shared core and idle activities plus a fight activity. makeBrain expects a
 * brain made from brainProvider, because the fight behaviors read memories such as AIM_TICKS and
 * the weapon ranges, and a brain only has the memories listed in MEMORY_TYPES. The fight activity
 * is gated on the target memory, MemoryModuleType.f_26372_, holding a value.
 */
package net.weltavel.scgextra.entity.piglin.piglin_blaze_kopter;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.SetWalkTargetFromAttackTargetIfTargetOutOfReach;
import net.minecraft.world.entity.ai.behavior.StopAttackingIfTargetInvalid;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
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

public class PiglinBlazeKopterAi {
    /**
     * Adds the mod's EXTREMELY_LONG_RANGE_PLAYER sensor alongside two vanilla sensor types; the
     * list is fixed at class load and shared by every provider built from it.
     */
    private static final ImmutableList<? extends SensorType<? extends Sensor<? super PathfinderMob>>> SENSOR_TYPES = ImmutableList.of(
            SensorType.f_26811_,
            ModBrainSensors.EXTREMELY_LONG_RANGE_PLAYER.get(),
            SensorType.f_26814_
    );

    /**
     * Every memory a behavior or the entity reads must be listed here. f_26372_ holds the target
     * that the entity reads as a LivingEntity, and the last three are the mod's aim and
     * weapon-range memories.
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
            ModBrainMemories.AIM_TICKS.get(),
            ModBrainMemories.WEAPON_IDEAL_RANGE.get(),
            ModBrainMemories.WEAPON_MAX_RANGE.get()
    );

    /**
     * All three activities are registered before the calls that name activities, so those calls
     * only refer to activities the brain already has.
     */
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
        // Uses the same two lists for every call, so each kopter brain gets identical sensors and
        // memories.
        return Brain.m_21923_(MEMORY_TYPES, SENSOR_TYPES);
    }

    public static <T extends PathfinderMob> void initFightActivity(T mob, Brain<T> brain) {
        // Fight behaviors, in list order: drop a target that is no longer valid or is friendly,
        // strike back at a nearby last attacker that is not a friendly, walk toward an
        // out-of-reach target, close in when it cannot aim, and aim only when not walking. The
        // activity requires the target memory to be present, and AIM_TICKS is passed in the final
        // set.
        brain.m_21907_(
                Activity.f_37988_,
                BrainUtils.createPriorityPairs(
                        10,
                        ImmutableList.of(
                                StopAttackingIfTargetInvalid.m_257990_(target -> !BrainUtils.isTargetStillValidNonFriendlies(mob, target, false)),
                                AttackLastHurtIfNear.create((self, target) -> !Faction.isFriendlies(self, target), false),
                                SetWalkTargetFromAttackTargetIfTargetOutOfReach.m_257469_(1.0f),
                                new ApproachTargetIfCannotAim(1.0f),
                                new AimWhenNotWalking()
                        )
                ),
                ImmutableSet.of(Pair.of(MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT)),
                ImmutableSet.of(ModBrainMemories.AIM_TICKS.get())
        );
    }
}
