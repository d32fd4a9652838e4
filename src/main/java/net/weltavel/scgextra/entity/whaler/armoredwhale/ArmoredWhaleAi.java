/*
 * Builds and drives the armored whale's AI brain. brainProvider supplies the memory and sensor
 * lists. makeBrain then registers four activities on that brain: a core one, a shared idle one
 * from BrainCommons, a fight one and a splash one. updateActivity hands the brain a list that puts
 * the fight activity ahead of the splash one. canBreak is the block filter given to
 * BreakBlocksToTarget. The core activity's look behavior replaces one of its parent's methods.
 */
package net.weltavel.scgextra.entity.whaler.armoredwhale;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.LookAtTargetSink;
import net.minecraft.world.entity.ai.behavior.MoveToTargetSink;
import net.minecraft.world.entity.ai.behavior.SetWalkTargetFromAttackTargetIfTargetOutOfReach;
import net.minecraft.world.entity.ai.behavior.StopAttackingIfTargetInvalid;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.weltavel.scgextra.entity.Faction;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.ModBrainSensors;
import net.weltavel.scgextra.entity.common.brain.AimWhenTargetVisible;
import net.weltavel.scgextra.entity.common.brain.ApproachTargetIfCannotAim;
import net.weltavel.scgextra.entity.common.brain.AttackLastHurtIfNear;
import net.weltavel.scgextra.entity.common.brain.BrainCommons;
import net.weltavel.scgextra.entity.common.brain.BrainUtils;
import net.weltavel.scgextra.entity.common.brain.BreakBlocksToTarget;

public class ArmoredWhaleAi {
    /**
     * Four sensors: two vanilla types and two from ModBrainSensors. brainProvider pairs this list
     * with MEMORY_TYPES for every brain it builds.
     */
    private static final ImmutableList<? extends SensorType<? extends Sensor<? super PathfinderMob>>> SENSOR_TYPES = ImmutableList.of(
            SensorType.f_26811_, ModBrainSensors.MEDIUM_RANGE_PLAYER.get(),
            SensorType.f_26814_, ModBrainSensors.CUSTOM_GUN.get()
    );
    /**
     * Every memory this file reads or gates on is listed here, including f_26372_, f_26371_,
     * AIM_TICKS, DELAYED_MELEE and ABILITY_STATE. Removing an entry can leave a behavior or an
     * activity requirement naming a memory the brain was not built with.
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
            ModBrainMemories.SIMULATED_GUN.get(),
            ModBrainMemories.WEAPON_IDEAL_RANGE.get(),
            ModBrainMemories.WEAPON_MAX_RANGE.get(),
            ModBrainMemories.HEADSHOT_COUNT.get(),
            ModBrainMemories.DELAYED_MELEE.get(),
            ModBrainMemories.ABILITY_STATE.get()
    );

    /**
     * Registers the activities in a fixed order and returns the same brain it was given. Two of
     * the three closing calls name activities registered above: the core activity from
     * initCoreActivity, and the splash activity from initSplashActivity.
     */
    public static <T extends ArmoredWhaleEntity> Brain<?> makeBrain(T pMob, Brain<T> pBrain) {
        initCoreActivity(pBrain);
        BrainCommons.initIdleActivity(pBrain);
        initFightActivity(pMob, pBrain);
        initSplashActivity(pBrain);
        pBrain.m_21930_(ImmutableSet.of(Activity.f_37978_));
        pBrain.m_21944_(Activity.f_37979_);
        pBrain.m_21962_();
        return pBrain;
    }

    /**
     * Both static lists are shared by every brain this provider creates.
     */
    public static <T extends PathfinderMob> Brain.Provider<T> brainProvider() {
        return Brain.m_21923_(MEMORY_TYPES, SENSOR_TYPES);
    }

    /**
     * Pairs the behaviors with priorities through BrainUtils.createPriorityPairs, starting from
     * 10. The activity requires memory f_26372_ to hold a value and is given AIM_TICKS as its
     * memory set. The invalid-target filter captures this whale, while the faction check uses the
     * self argument passed to it.
     */
    public static <T extends ArmoredWhaleEntity> void initFightActivity(T whaler, Brain<T> pBrain) {
        // ArmoredWhaleShootTarget gets a rate function that returns 1.0f for any entity and firing
        // state. Its gate is the negation of the m_21874_ check on DELAYED_MELEE, which ties
        // shooting to that memory. The SplashWaterAndGrenades here is a separate instance from the
        // one in the splash activity.
        pBrain.m_21907_(
                Activity.f_37988_,
                BrainUtils.createPriorityPairs(
                        10,
                        ImmutableList.of(
                                StopAttackingIfTargetInvalid.m_257990_(target -> !BrainUtils.isTargetStillValidNonFriendlies(whaler, target, false)),
                                AttackLastHurtIfNear.create((self, target) -> !Faction.isFriendlies(self, target), false),
                                SetWalkTargetFromAttackTargetIfTargetOutOfReach.m_257469_(1.0F),
                                new BiteAttack(ArmoredWhaleEntity.MELEE_DAMAGE_DELAY, ArmoredWhaleEntity.MELEE_DURATION, 6, 60),
                                new ApproachTargetIfCannotAim(1),
                                new AimWhenTargetVisible(),
                                new ArmoredWhaleShootTarget(20,
                                        (entity, firing) -> 1.0f,
                                        entity -> !entity.m_6274_().m_21874_(ModBrainMemories.DELAYED_MELEE.get()),
                                        "attack",
                                        "fire", 0),
                                new Slam(10, 60, 10, 600),
                                new SplashWaterAndGrenades(),
                                new SummonInfantry(200, 2),
                                new BreakBlocksToTarget(ArmoredWhaleAi::canBreak, 20)
                        )
                ),
                ImmutableSet.of(Pair.of(MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT)),
                ImmutableSet.of(ModBrainMemories.AIM_TICKS.get())
        );
    }

    /**
     * Holds a single SplashWaterAndGrenades behavior. Unlike the fight activity it has no memory
     * requirement, and it is given ABILITY_STATE as its memory set. makeBrain also names this
     * activity in m_21944_.
     */
    public static <T extends ArmoredWhaleEntity> void initSplashActivity(Brain<T> pBrain) {
        pBrain.m_21907_(
                Activity.f_37979_,
                BrainUtils.createPriorityPairs(
                        10,
                        ImmutableList.of(
                                new SplashWaterAndGrenades()
                        )
                ),
                ImmutableSet.of(),
                ImmutableSet.of(ModBrainMemories.ABILITY_STATE.get())
        );
    }

    /**
     * Passes both non-core activities, fight before splash. Only the fight activity carries a
     * memory requirement, f_26372_, set in initFightActivity.
     */
    public static void updateActivity(ArmoredWhaleEntity whaler) {
        Brain<ArmoredWhaleEntity> brain = whaler.m_6274_();
        brain.m_21926_(ImmutableList.of(Activity.f_37988_, Activity.f_37979_));
    }

    /**
     * Example: a state with hardness 1.5 that has one of the five listed tags and lacks f_144284_
     * returns true. The same state at hardness 5.0 returns false before any tag is checked.
     */
    private static boolean canBreak(Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        // States matching m_60795_ are rejected before hardness is read.
        if (state.m_60795_()) return false;
        float hardness = state.m_60800_(level, pos);
        // Negative hardness is rejected here, and 5 or more on the next line, so only values in
        // [0, 5) reach the tag test.
        if (hardness < 0) return false;
        if (hardness >= 5) return false;
        // The state needs at least one of the five tags, and f_144284_ rejects it even when it has
        // one.
        return (state.m_204336_(BlockTags.f_144283_) ||
                state.m_204336_(BlockTags.f_144281_) ||
                state.m_204336_(BlockTags.f_144282_) ||
                state.m_204336_(BlockTags.f_144280_) ||
                state.m_204336_(BlockTags.f_13035_)) &&
                !state.m_204336_(BlockTags.f_144284_);
    }

    /**
     * Core activity at priority 0 with a look behavior and MoveToTargetSink. makeBrain registers
     * it first and names it in m_21930_.
     */
    public static void initCoreActivity(Brain<? extends Mob> pBrain) {
        pBrain.m_21891_(
                Activity.f_37978_,
                0,
                ImmutableList.of(
                        new LookAtTargetSink(45, 90) {
                            @Override
                            protected void m_6725_(ServerLevel level, Mob owner, long gameTime) {
                                // Does nothing when f_26371_ is empty. Otherwise it passes the
                                // target's m_7024_ coordinates, with 2.0F for both trailing
                                // arguments.
                                owner.m_6274_()
                                        .m_21952_(MemoryModuleType.f_26371_)
                                        .ifPresent(lookTarget -> owner.m_21563_().m_24950_(
                                                lookTarget.m_7024_().f_82479_,
                                                lookTarget.m_7024_().f_82480_,
                                                lookTarget.m_7024_().f_82481_,
                                                2.0F,
                                                2.0F
                                        ));
                            }
                        },
                        new MoveToTargetSink()
                )
        );
    }
}
