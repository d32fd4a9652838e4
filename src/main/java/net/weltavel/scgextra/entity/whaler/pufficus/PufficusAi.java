/*
 * Builds the brain for PufficusEntity. SENSOR_TYPES and MEMORY_TYPES feed the provider that
 * PufficusEntity.m_5490_ creates, and makeBrain then fills that brain with three activities.
 * initCoreActivity puts the look and move sinks at priority 0 under Activity.f_37978_.
 * initIdleActivity picks a target or wanders under Activity.f_37979_. initFightActivity holds the
 * melee and net behaviours under Activity.f_37988_, taking their timings from PufficusEntity's
 * constants.
 */
package net.weltavel.scgextra.entity.whaler.pufficus;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.DoNothing;
import net.minecraft.world.entity.ai.behavior.LookAtTargetSink;
import net.minecraft.world.entity.ai.behavior.MoveToTargetSink;
import net.minecraft.world.entity.ai.behavior.RandomStroll;
import net.minecraft.world.entity.ai.behavior.RunOne;
import net.minecraft.world.entity.ai.behavior.SetWalkTargetFromAttackTargetIfTargetOutOfReach;
import net.minecraft.world.entity.ai.behavior.SetWalkTargetFromLookTarget;
import net.minecraft.world.entity.ai.behavior.StartAttacking;
import net.minecraft.world.entity.ai.behavior.StopAttackingIfTargetInvalid;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.schedule.Activity;
import net.weltavel.scgextra.entity.Faction;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.ModBrainSensors;
import net.weltavel.scgextra.entity.common.brain.AttackLastHurtIfNear;
import net.weltavel.scgextra.entity.common.brain.BrainUtils;
import net.weltavel.scgextra.entity.common.brain.DelayedMeleeAttackWithEffects;

public class PufficusAi {
    /**
     * Passed together with MEMORY_TYPES to Brain.m_21923_ in PufficusEntity.m_5490_; the two
     * ModBrainSensors entries are resolved through get() when this class is first initialised.
     */
    static final ImmutableList<? extends SensorType<? extends Sensor<? super PathfinderMob>>> SENSOR_TYPES = ImmutableList.of(
            SensorType.f_26811_,
            ModBrainSensors.MEDIUM_RANGE_PLAYER.get(),
            SensorType.f_26814_,
            ModBrainSensors.HELD_GUN.get()
    );

    /**
     * DELAYED_MELEE and NET_TICKS are read on every tick by PufficusEntity.m_8119_, and ThrowNet's
     * constructor names ABILITY_STATE and f_26372_, so these entries must stay in this list.
     */
    static final ImmutableList<? extends MemoryModuleType<?>> MEMORY_TYPES = ImmutableList.of(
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
            ModBrainMemories.NET_TICKS.get(),
            ModBrainMemories.ABILITY_STATE.get()
    );

    /**
     * Called from PufficusEntity.m_8075_ with the brain the provider has just built. All three
     * activities are added before m_21930_, m_21944_ and m_21962_ run, and the same brain instance
     * is returned.
     */
    public static <T extends PathfinderMob> Brain<?> makeBrain(T mob, Brain<T> brain) {
        initCoreActivity(brain);
        initIdleActivity(brain);
        initFightActivity(mob, brain);

        brain.m_21930_(ImmutableSet.of(Activity.f_37978_));
        brain.m_21944_(Activity.f_37979_);
        brain.m_21962_();

        return brain;
    }

    public static <T extends PathfinderMob> void initFightActivity(T mob, Brain<T> brain) {
        // Registered at priority 10 like the idle activity, with f_26372_ as the last argument to
        // m_21895_; ThrowNet also requires that memory to hold a value. The first lambda closes
        // over mob, while AttackLastHurtIfNear's lambda uses the self it is given. ThrowNet gets
        // delay 14, duration 25, range 6 and cooldown 200, so after a throw at tick 1014 it cannot
        // start again before tick 1215.
        brain.m_21895_(Activity.f_37988_, 10, ImmutableList.of(
                StopAttackingIfTargetInvalid.m_257990_(target -> !BrainUtils.isTargetStillValidNonFriendlies(mob, target, false)),
                AttackLastHurtIfNear.create((self, target) -> !Faction.isFriendlies(self, target), false),
                SetWalkTargetFromAttackTargetIfTargetOutOfReach.m_257469_(1),
                new DelayedMeleeAttackWithEffects(PufficusEntity.MELEE_DAMAGE_DELAY, PufficusEntity.MELEE_DURATION, 3, 10, List.of(MobEffects.f_19597_, MobEffects.f_19614_)),
                new ThrowNet(PufficusEntity.NET_DELAY, PufficusEntity.NET_DURATION, 6, 200)
        ), MemoryModuleType.f_26372_);

    }

    public static void initCoreActivity(Brain<? extends Mob> brain) {
        // Priority 0 is the lowest number used in this class; these two sinks act on the look and
        // walk targets that the idle and fight behaviours set.
        brain.m_21891_(Activity.f_37978_, 0, ImmutableList.of(
                new LookAtTargetSink(45, 90),
                new MoveToTargetSink()
        ));
    }

    public static void initIdleActivity(Brain<? extends PathfinderMob> brain) {
        // The three StartAttacking entries look first for a non-friendly attacker that hurt the
        // mob, then for the nearest visible attackable player, then for the nearest faction enemy.
        // RunOne picks by weight: stroll 2, walk to the look target 2, and a 30 to 60 tick
        // DoNothing 1, so out of 5 the mob stands still about one time in five.
        brain.m_21891_(Activity.f_37979_, 10, ImmutableList.of(
                StartAttacking.<PathfinderMob>m_257710_(BrainUtils::getHurtByNonFriendlies),
                StartAttacking.<PathfinderMob>m_257710_(BrainUtils::findNearestVisibleAttackablePlayer),
                StartAttacking.<PathfinderMob>m_257710_(BrainUtils::findNearestAttackableFactionEnemy),
                new RunOne<>(ImmutableList.of(
                        Pair.of(RandomStroll.m_257798_(1, true), 2),
                        Pair.of(SetWalkTargetFromLookTarget.m_257764_(1, 3), 2),
                        Pair.of(new DoNothing(30, 60), 1)
                ))
        ));
    }
}
