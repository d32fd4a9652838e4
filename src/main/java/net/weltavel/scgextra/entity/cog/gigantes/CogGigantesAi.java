/*
 * Builds and updates the brain of a mob. brainProvider pairs MEMORY_TYPES with SENSOR_TYPES.
 * makeBrain registers four activities on that brain: a core set, idle, fight and the shared
 * stunned one from BrainCommons. updateActivity is then called for each CogGigantesEntity to
 * re-pick the running activity. The idle activity holds the StartAttacking behaviors, and the
 * fight activity is registered with MemoryModuleType.f_26372_ as its required memory, the same
 * memory SummonCarriers requires. On the switch into STUNNED, updateActivity also drops the
 * direct-flight target memory.
 */
package net.weltavel.scgextra.entity.cog.gigantes;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.DoNothing;
import net.minecraft.world.entity.ai.behavior.LookAtTargetSink;
import net.minecraft.world.entity.ai.behavior.RunOne;
import net.minecraft.world.entity.ai.behavior.StartAttacking;
import net.minecraft.world.entity.ai.behavior.StopAttackingIfTargetInvalid;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.schedule.Activity;
import net.weltavel.scgextra.entity.Faction;
import net.weltavel.scgextra.entity.ModBrainActivities;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.ModBrainSensors;
import net.weltavel.scgextra.entity.common.brain.AimWhenTargetVisible;
import net.weltavel.scgextra.entity.common.brain.AttackLastHurtIfNear;
import net.weltavel.scgextra.entity.common.brain.BrainCommons;
import net.weltavel.scgextra.entity.common.brain.BrainUtils;
import net.weltavel.scgextra.entity.common.brain.CheckHeadshotStun;
import net.weltavel.scgextra.entity.common.brain.FlightDirectStroll;
import net.weltavel.scgextra.entity.common.brain.FlyCloseToTarget;
import net.weltavel.scgextra.entity.common.brain.FlyDirectToTargetSink;
import net.weltavel.scgextra.entity.common.brain.ShootTarget;
import net.weltavel.scgextra.entity.common.gun.IntervalTriggerSampler;

public class CogGigantesAi {
    /**
     * Sensor types handed to brainProvider; two of them are read from ModBrainSensors through
     * get() when this class is initialised.
     */
    private static final ImmutableList<? extends SensorType<? extends Sensor<? super Mob>>> SENSOR_TYPES = ImmutableList.of(
            SensorType.f_26811_,
            ModBrainSensors.MEDIUM_RANGE_PLAYER.get(),
            SensorType.f_26814_,
            ModBrainSensors.CUSTOM_GUN.get()
    );
    /**
     * Memory types handed to brainProvider alongside SENSOR_TYPES; f_26372_ is listed here and is
     * also the memory that the fight activity and SummonCarriers are registered against.
     */
    private static final ImmutableList<? extends MemoryModuleType<?>> MEMORY_TYPES = ImmutableList.of(
            MemoryModuleType.f_26372_,
            MemoryModuleType.f_148204_,
            MemoryModuleType.f_148205_,
            MemoryModuleType.f_148206_,
            MemoryModuleType.f_26371_,
            MemoryModuleType.f_26326_,
            ModBrainMemories.FLY_DIRECT_TARGET.get(),
            ModBrainMemories.AIM_TICKS.get(),
            ModBrainMemories.SIMULATED_GUN.get(),
            ModBrainMemories.WEAPON_IDEAL_RANGE.get(),
            ModBrainMemories.WEAPON_MAX_RANGE.get(),
            ModBrainMemories.STUNNED.get(),
            ModBrainMemories.STUNNED_COOLING_DOWN.get(),
            ModBrainMemories.HEADSHOT_COUNT.get()
    );

    /**
     * Activities are registered in the order core, idle, fight, stunned, and only then are the
     * default and running activities set; the core activity gets a stun duration of 80. The same
     * brain is returned so the caller can use it inline.
     */
    public static <T extends Mob> Brain<?> makeBrain(T mob, Brain<T> brain) {
        initCoreActivity(brain,80);
        initIdleActivity(brain);
        initFightActivity(mob, brain);
        BrainCommons.initStunnedActivity(brain);
        brain.m_21930_(ImmutableSet.of(Activity.f_37978_));
        brain.m_21944_(Activity.f_37979_);
        brain.m_21962_();
        return brain;
    }

    public static <T extends Mob> Brain.Provider<T> brainProvider() {
        return Brain.m_21923_(MEMORY_TYPES, SENSOR_TYPES);
    }

    /**
     * stunDuration becomes the middle argument of CheckHeadshotStun, between the fixed 5 and 200.
     */
    public static void initCoreActivity(Brain<? extends Mob> brain,int stunDuration) {
        brain.m_21891_(Activity.f_37978_, 0, ImmutableList.of(
                new LookAtTargetSink(45, 90),
                new FlyDirectToTargetSink(),
                new CheckHeadshotStun(5, stunDuration, 200)));
    }

    public static void initIdleActivity(Brain<? extends Mob> brain) {
        // Three separate StartAttacking behaviors use three target sources, each with its own
        // comment. The RunOne picks a stroll with weight 2 or a DoNothing with weight 3, so the
        // stroll is chosen 2 times in 5.
        brain.m_21891_(Activity.f_37979_, 10, ImmutableList.of(
                StartAttacking.m_257710_(BrainUtils::getHurtByNonFriendlies), //if attacked
                StartAttacking.m_257710_(BrainUtils::findNearestVisibleAttackablePlayer), //if any attackable player is close
                StartAttacking.m_257710_(BrainUtils::findNearestAttackableFactionEnemy), //if any enemy entity is close
                new RunOne<>(ImmutableList.of(
                        Pair.of(FlightDirectStroll.create(12, 1.0F), 2),
                        Pair.of(new DoNothing(30, 60), 3))
                )));
    }

    /**
     * The mob is captured by the StopAttackingIfTargetInvalid lambda, so a brain built here is
     * tied to that one mob. A new SummonCarriers is made on each call, so each brain keeps its own
     * summon cooldown. ShootTarget gets a constant 1.1F for every gun and entity and accepts any
     * target.
     */
    public static <T extends Mob> void initFightActivity(T mob, Brain<T> brain) {
        brain.m_21895_(Activity.f_37988_, 10, ImmutableList.of(
                StopAttackingIfTargetInvalid.m_257990_((target) -> !BrainUtils.isTargetStillValidNonFriendlies(mob, target, false)),
                AttackLastHurtIfNear.create((self, other) -> !Faction.isFriendlies(self, other), false),
                new SummonCarriers(),
                FlyCloseToTarget.create(6.0F, 10f, 1.0f),
                new AimWhenTargetVisible(),
                new ShootTarget(20, (simGun, entity) -> 1.1F, target -> true,
                        new IntervalTriggerSampler(30, 50, 5, 30)) //cooldown between shots
        ), MemoryModuleType.f_26372_);
    }

    public static void updateActivity(CogGigantesEntity mob) {
        Brain<CogGigantesEntity> brain = mob.m_6274_();
        // The running activity is read before and after the update so that a change can be
        // detected.
        Activity oldActivity = brain.m_21968_().orElse(null);
        brain.m_21926_(ImmutableList.of(ModBrainActivities.STUNNED.get(), Activity.f_37988_, Activity.f_37979_));
        Activity newActivity = brain.m_21968_().orElse(null);
        // Comparing against the old activity limits this block to the single tick on which the
        // brain enters STUNNED, not every tick it stays stunned. The cast requires the entity to
        // be in a ServerLevel, so this must run server-side.
        if (oldActivity != newActivity && newActivity == ModBrainActivities.STUNNED.get()) {
            brain.m_21933_((ServerLevel) mob.m_9236_(), mob);
            mob.m_6274_().m_21936_(ModBrainMemories.FLY_DIRECT_TARGET.get());
        }
    }
}
