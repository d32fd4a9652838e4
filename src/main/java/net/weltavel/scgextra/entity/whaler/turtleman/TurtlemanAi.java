/*
 * Builds and updates the brain of TurtlemanEntity. brainProvider pairs the memory and sensor lists
 * below. makeBrain registers a core, an idle, a fight and a stunned activity on the brain the
 * entity passes in. updateActivity is called from the entity's m_8024_ after each brain tick to
 * choose again among the stunned, fight and f_37979_ activities. The fight behaviours capture the
 * mob itself in their lambdas, so each entity builds its own brain through makeBrain.
 */
package net.weltavel.scgextra.entity.whaler.turtleman;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.LookAtTargetSink;
import net.minecraft.world.entity.ai.behavior.MoveToTargetSink;
import net.minecraft.world.entity.ai.behavior.StopAttackingIfTargetInvalid;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.schedule.Activity;
import net.weltavel.scgextra.entity.Faction;
import net.weltavel.scgextra.entity.ModBrainActivities;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.ModBrainSensors;
import net.weltavel.scgextra.entity.common.brain.AimWhenNotWalking;
import net.weltavel.scgextra.entity.common.brain.ApproachTargetIfCannotAim;
import net.weltavel.scgextra.entity.common.brain.AttackLastHurtIfNear;
import net.weltavel.scgextra.entity.common.brain.BrainCommons;
import net.weltavel.scgextra.entity.common.brain.BrainUtils;
import net.weltavel.scgextra.entity.common.brain.CheckShockCellOrGrenadeStun;
import net.weltavel.scgextra.entity.common.brain.ShootTarget;
import net.weltavel.scgextra.entity.common.gun.IntervalTriggerSampler;
import net.weltavel.scgextra.entity.fac.lion.WeaponRangeOverride;

public class TurtlemanAi {
	/**
	 * Passed to Brain.m_21923_ in brainProvider together with MEMORY_TYPES.
	 */
	private static final ImmutableList<? extends SensorType<? extends Sensor<? super PathfinderMob>>> SENSOR_TYPES = ImmutableList.of(
		SensorType.f_26811_,
		ModBrainSensors.MEDIUM_RANGE_PLAYER.get(),
		SensorType.f_26814_,
		ModBrainSensors.HELD_GUN.get()
	);

	/**
	 * TurtlemanEntity reads several of these directly: f_26372_ as its target, AIM_TICKS to pick
	 * its pose and STUNNED to skip turning. m_6469_ only raises SHOCK_CELL_COUNT while that memory
	 * is REGISTERED, which depends on it being listed here.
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
		ModBrainMemories.WEAPON_MAX_RANGE.get(),
		ModBrainMemories.STUNNED.get(),
		ModBrainMemories.STUNNED_COOLING_DOWN.get(),
		ModBrainMemories.SHOCK_CELL_COUNT.get()
	);

	/**
	 * All four activities are registered before the three calls that follow; the set given to
	 * m_21930_ holds the same f_37978_ activity that initCoreActivity has just filled. Returns the
	 * very brain object it was given.
	 */
	public static <T extends PathfinderMob> Brain<?> makeBrain(T mob, Brain<T> brain) {
		initCoreActivity(brain);
		BrainCommons.initIdleActivity(brain);
		initFightActivity(mob, brain);
		BrainCommons.initStunnedActivity(brain);

		brain.m_21930_(ImmutableSet.of(Activity.f_37978_));
		brain.m_21944_(Activity.f_37979_);
		brain.m_21962_();

		return brain;
	}

	public static <T extends PathfinderMob> Brain.Provider<T> brainProvider() {
		return Brain.m_21923_(MEMORY_TYPES, SENSOR_TYPES);
	}

	/**
	 * The core list runs at priority 0 and holds LookAtTargetSink, MoveToTargetSink and the
	 * shock-cell/grenade stun check, which works alongside the SHOCK_CELL_COUNT memory that
	 * TurtlemanEntity.m_6469_ raises.
	 */
	public static void initCoreActivity(Brain<? extends PathfinderMob> brain) {
		brain.m_21891_(Activity.f_37978_, 0, ImmutableList.of(
			new LookAtTargetSink(45, 90),
			new MoveToTargetSink(),
			new CheckShockCellOrGrenadeStun(3, 100, 200)
		));
	}

	/**
	 * The Pair passed last makes the fight list depend on f_26372_ holding a value;
	 * TurtlemanEntity reads that same memory as its target.
	 */
	public static <T extends PathfinderMob> void initFightActivity(T mob, Brain<T> brain) {
		// The StopAttackingIfTargetInvalid lambda must return true for a target to drop, hence the
		// negated validity check. AttackLastHurtIfNear skips anyone Faction counts as friendly.
		// ShootTarget's second argument returns 1.6f whatever gun and entity it gets, and its
		// third argument accepts every entity.
		brain.m_21907_(Activity.f_37988_, BrainUtils.createPriorityPairs(10, ImmutableList.of(
			StopAttackingIfTargetInvalid.m_257990_(target ->
				!BrainUtils.isTargetStillValidNonFriendlies(mob, target, false)
			),
			AttackLastHurtIfNear.create((self, target) -> !Faction.isFriendlies(self, target), false),
			new WeaponRangeOverride(9, 14),
			new ApproachTargetIfCannotAim(1),
			new AimWhenNotWalking(),
			new ShootTarget(30,
				(simGun, entity) -> 1.6f,
				entity -> true,
				new IntervalTriggerSampler(40, 60, 1, 5)
			)
		)), ImmutableSet.of(Pair.of(MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT)), ImmutableSet.of());
	}

	/**
	 * Records the activity before and after the brain chooses again from a list that puts STUNNED
	 * first. The three reset calls run only on the tick the result changes into STUNNED; later
	 * ticks spent stunned skip them.
	 */
	public static void updateActivity(TurtlemanEntity mob) {
		Brain<TurtlemanEntity> brain = mob.m_6274_();
		Activity oldActivity = brain.m_21968_().orElse(null);
		brain.m_21926_(ImmutableList.of(
			ModBrainActivities.STUNNED.get(),
			Activity.f_37988_,
			Activity.f_37979_
		));
		Activity newActivity = brain.m_21968_().orElse(null);
		if (oldActivity != newActivity && newActivity == ModBrainActivities.STUNNED.get()) {
			brain.m_21933_((ServerLevel) mob.m_9236_(), mob);
			mob.m_21573_().m_26573_();
			mob.m_5616_(mob.m_146908_());
		}
	}
}
