package net.weltavel.scgextra.entity.whaler.tentacliator;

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

/**
 * Brain setup for the tentacliator: its sensors, its memories and its core, idle and fight
 * activities.
 */
public class TentacliatorAi {
    // Sensors which the entity should use
    private static final ImmutableList<? extends SensorType<? extends Sensor<? super PathfinderMob>>> SENSOR_TYPES = ImmutableList.of(
            // Nearest Players
            SensorType.f_26811_,
            ModBrainSensors.MEDIUM_RANGE_PLAYER.get(),

            // Hurt by sensor
            SensorType.f_26814_,

            // Held gun
            ModBrainSensors.HELD_GUN.get()
    );

    // Memory values which the entity should use
    private static final ImmutableList<? extends MemoryModuleType<?>> MEMORY_TYPES = ImmutableList.of(
            // Target mobs
            MemoryModuleType.f_26372_,

            // Memories of Mobs
            MemoryModuleType.f_148204_,
            MemoryModuleType.f_148205_,
            MemoryModuleType.f_148206_,

            // Look
            MemoryModuleType.f_26371_,
            MemoryModuleType.f_26370_,

            // Pathing
            MemoryModuleType.f_26326_,
            MemoryModuleType.f_26377_,

            // Held gun
            ModBrainMemories.AIM_TICKS.get(),

            // Hurt by
            MemoryModuleType.f_26373_,

            // Ability
            ModBrainMemories.ABILITY_STATE.get(),
            ModBrainMemories.SIMULATED_GUN.get(),
            ModBrainMemories.WEAPON_IDEAL_RANGE.get(),
            ModBrainMemories.WEAPON_MAX_RANGE.get()
    );

    // Builds the brain's activities for the given mob
    public static <T extends PathfinderMob> Brain<?> makeBrain(T mob, Brain<T> brain) {
        // Sets up activities
        BrainCommons.initCoreActivity(brain);
        BrainCommons.initIdleActivity(brain);
        // The fight behaviors capture the mob, because the target checks compare against it.
        initFightActivity(mob, brain);

        // Initializes what activities are allowed and sets initial activity
        brain.m_21930_(ImmutableSet.of(Activity.f_37978_));
        // Sets the activity the brain falls back to when no other activity applies.
        brain.m_21944_(Activity.f_37979_);

        // Switches the brain to its default activity
        brain.m_21962_();

        return brain;
    }

    // Says the entity's brain should use the sensors and memories defined above
    public static <T extends PathfinderMob> Brain.Provider<T> brainProvider() {
        // Every memory a behavior requires must be listed here. InkAttack requires ABILITY_STATE
        // to be registered, so that memory must stay in MEMORY_TYPES.
        return Brain.m_21923_(MEMORY_TYPES, SENSOR_TYPES);
    }

    // Fight behaviors of the tentacliator
    public static <T extends PathfinderMob> void initFightActivity(T mob, Brain<T> brain) {
        // The fight activity has priority 10 and is tied to the attack target memory passed last.
        // Both the shoot and ink behaviors use the "attack" controller. The ink attack has a
        // cooldown of 20 * 30 = 600 ticks, triggers "ink_splash" and shoots after 5 ticks.
        brain.m_21895_(Activity.f_37988_, 10, ImmutableList.of(
                // Stops attacking targets that are no longer valid
                StopAttackingIfTargetInvalid.m_257990_(target -> !BrainUtils.isTargetStillValidNonFriendlies(mob, target, false)),

                // Attack last hurt
                AttackLastHurtIfNear.create((self, target) -> !Faction.isFriendlies(self, target), false),

                // Brute force movement
                new ApproachTargetIfCannotAim(1.0F),

                // Makes mob not move when aiming
                new AimWhenNotWalking(),

                // Shoot target
                new TentacliatorShootTarget(29, 1.6F, "attack", "shoot", 22),

                // Ink Attack
                new InkAttack(20 * 30, "attack", "ink_splash", 5)
        ), MemoryModuleType.f_26372_);
    }
}
