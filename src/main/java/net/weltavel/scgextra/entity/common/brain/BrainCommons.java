package net.weltavel.scgextra.entity.common.brain;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;

import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.DoNothing;
import net.minecraft.world.entity.ai.behavior.LookAtTargetSink;
import net.minecraft.world.entity.ai.behavior.MoveToTargetSink;
import net.minecraft.world.entity.ai.behavior.RandomStroll;
import net.minecraft.world.entity.ai.behavior.RunOne;
import net.minecraft.world.entity.ai.behavior.SetWalkTargetFromLookTarget;
import net.minecraft.world.entity.ai.behavior.StartAttacking;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.schedule.Activity;
import net.weltavel.scgextra.entity.ModBrainActivities;
import net.weltavel.scgextra.entity.ModBrainMemories;

/**
 * The activities and per-tick updates that most of the mod's brains share.
 */
public final class BrainCommons {
    /** Headshots that stun a mob set up by initCoreWithStunActivity. */
    private static final int HEADSHOT_THRESHOLD = 5;
    /** Ticks after a stun ends before headshots can stun again. */
    private static final int STUN_COOLDOWN = 200;

    private BrainCommons() {
    }

    /** Core activity: look at the look target and walk to the walk target. */
    public static void initCoreActivity(Brain<? extends Mob> brain) {
        brain.m_21891_(Activity.f_37978_, 0, ImmutableList.of(
                new LookAtTargetSink(45, 90),
                new MoveToTargetSink()
        ));
    }

    /**
     * The core activity plus a headshot check: HEADSHOT_THRESHOLD headshots stun the mob for
     * stunDuration ticks, then it cannot be stunned again for STUN_COOLDOWN ticks.
     */
    public static void initCoreWithStunActivity(Brain<? extends Mob> brain, int stunDuration) {
        brain.m_21891_(Activity.f_37978_, 0, ImmutableList.of(
                new LookAtTargetSink(45, 90),
                new MoveToTargetSink(),
                new CheckHeadshotStun(HEADSHOT_THRESHOLD, stunDuration, STUN_COOLDOWN)
        ));
    }

    /**
     * Idle activity: pick a target (a non-friendly that hurt the mob, then a visible attackable
     * player, then a faction enemy), otherwise stroll, walk toward the look target or wait. The
     * RunOne weights of 2:2:1 give 40% stroll, 40% walk toward the look target and 20% idle.
     */
    public static void initIdleActivity(Brain<? extends PathfinderMob> brain) {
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

    /**
     * Stunned activity, active while STUNNED holds a value: the mob carries the stunned effect and
     * the red outline for as long as the memory lasts.
     */
    public static void initStunnedActivity(Brain<? extends Mob> brain) {
        brain.m_21895_(ModBrainActivities.STUNNED.get(), 10, ImmutableList.of(
                new PutStunnedMobEffect(),
                new HandleStunnedVisuals()
        ), ModBrainMemories.STUNNED.get());
    }

    /** Fight while there is an attack target, idle otherwise. */
    public static void updateActivity(Mob mob) {
        mob.m_6274_().m_21926_(ImmutableList.of(Activity.f_37988_, Activity.f_37979_));
    }

    /**
     * Aggressive while the attack target is within WEAPON_MAX_RANGE; a mob with no weapon range
     * is aggressive whenever it has a target.
     */
    public static void updateMaxRangeAggressive(Mob mob) {
        Brain<?> brain = mob.m_6274_();
        Optional<LivingEntity> target = brain.m_21952_(MemoryModuleType.f_26372_);
        Optional<Float> maxRange = brain.m_21952_(ModBrainMemories.WEAPON_MAX_RANGE.get());
        mob.m_21561_(target.isPresent() && maxRange.map(range -> mob.m_19950_(target.get(), range)).orElse(true));
    }

    /** Aggressive while AIM_TICKS is above 0, that is while the mob is taking aim. */
    public static void updateAimingAggressive(Mob mob) {
        mob.m_21561_(mob.m_6274_().m_21952_(ModBrainMemories.AIM_TICKS.get()).filter(aim -> aim > 0).isPresent());
    }

    /** Aggressive while the mob has an attack target. */
    public static void updateHasTargetAggressive(Mob mob) {
        mob.m_21561_(mob.m_6274_().m_21874_(MemoryModuleType.f_26372_));
    }
}
