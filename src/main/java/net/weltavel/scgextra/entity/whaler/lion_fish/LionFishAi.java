/*
 * Builds the lion fish brain by declaring its sensors and memories, installing the shared core and
 * idle activities plus a fight activity, and starting it idle. LionFishEntity gets a provider from
 * brainProvider, lets it create the brain, then hands that brain to makeBrain to add activities.
 * The fight activity holds the bite and splash behaviours, which coordinate through the
 * DELAYED_MELEE and ATTACK_RUN_FOR memories declared here, so those memories must stay in the
 * list.
 */
package net.weltavel.scgextra.entity.whaler.lion_fish;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.LookAtTargetSink;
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

public class LionFishAi {

    private static final ImmutableList<? extends SensorType<? extends Sensor<? super PathfinderMob>>> SENSOR_TYPES = ImmutableList.of(
            SensorType.f_26811_,
            ModBrainSensors.MEDIUM_RANGE_PLAYER.get(),
            SensorType.f_26814_
    );

    /**
     * A behaviour can only use memories registered here. SplashPoison requires ATTACK_RUN_FOR to
     * be registered, and BiteAttack reads DELAYED_MELEE, ATTACK_RUN_FOR and the attack target.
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
            ModBrainMemories.DELAYED_MELEE.get(),
            ModBrainMemories.WEAPON_MAX_RANGE.get(),
            ModBrainMemories.ATTACK_RUN_FOR.get()
    );

    public static <T extends PathfinderMob> Brain<?> makeBrain(T mob, Brain<T> brain) {
        BrainCommons.initCoreActivity(brain);
        BrainCommons.initIdleActivity(brain);
        initFightActivity(mob, brain);
        // Core activities run alongside whichever activity is current; idle is set as the default
        // the brain falls back to.
        brain.m_21930_(ImmutableSet.of(Activity.f_37978_));

        brain.m_21944_(Activity.f_37979_);

        // Switches to the default activity right away, so the brain starts in idle.
        brain.m_21962_();
        return brain;
    }

    public static <T extends PathfinderMob> Brain.Provider<T> brainProvider() {
        return Brain.m_21923_(MEMORY_TYPES, SENSOR_TYPES);
    }

    public static <T extends PathfinderMob> void initFightActivity(T mob, Brain<T> brain) {
        // The fight activity runs at priority 10 and depends on the attack-target memory: it is
        // active only while a target is held, and clears that memory when it stops.
        brain.m_21895_(
                Activity.f_37988_,
                10,
                ImmutableList.of(
                		StopAttackingIfTargetInvalid.m_257990_(target -> !BrainUtils.isTargetStillValidNonFriendlies(mob, target, false)), 
                		AttackLastHurtIfNear.create((self, target) -> !Faction.isFriendlies(self, target), false),
                        SetWalkTargetFromAttackTargetIfTargetOutOfReach.m_257469_(1.0F), new LookAtTargetSink(100, 200), 
                        new BiteAttack(LionFishEntity.MELEE_DAMAGE_DELAY, LionFishEntity.MELEE_DURATION, 5f, 20),
                        new SplashPoison(6.0f, 300, LionFishEntity.POISON_DURATION)
                ),
                MemoryModuleType.f_26372_
        );
    }

}
