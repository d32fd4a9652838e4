/*
 * Builds the brain for the piglin nob. The sensor and memory lists below go to Brain.m_21923_ in
 * brainProvider. makeBrain adds the shared core and idle activities from BrainCommons, then a
 * fight activity of its own. The fight list mixes target upkeep, approach and aim with a ranged
 * shot and a delayed melee swing. Both attacks wait while a PiglinNobEntity still has aggro ticks
 * above zero. The swing also waits on ABILITY_STATE, which PiglinNobShootTarget writes when a shot
 * starts and clears when it stops.
 */
package net.weltavel.scgextra.entity.piglin.piglin_nob;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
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
import net.weltavel.scgextra.entity.common.brain.AimWhenNotWalking;
import net.weltavel.scgextra.entity.common.brain.ApproachTargetIfCannotAim;
import net.weltavel.scgextra.entity.common.brain.AttackLastHurtIfNear;
import net.weltavel.scgextra.entity.common.brain.BrainCommons;
import net.weltavel.scgextra.entity.common.brain.BrainUtils;
import net.weltavel.scgextra.entity.common.brain.DelayedMeleeAttack;
import net.weltavel.scgextra.entity.piglin.common.Aggro;

public class PiglinNobAi {
	/**
	 * Passed together with MEMORY_TYPES to Brain.m_21923_ in brainProvider. The two
	 * ModBrainSensors entries are resolved with get() when this static field is initialised.
	 */
	private static final ImmutableList<? extends SensorType<? extends Sensor<? super PathfinderMob>>> SENSOR_TYPES = ImmutableList.of(
            SensorType.f_26811_,
            ModBrainSensors.EXTREMELY_LONG_RANGE_PLAYER.get(),
            SensorType.f_26814_,
			ModBrainSensors.HELD_GUN.get()
    );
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
			MemoryModuleType.f_26373_,
			ModBrainMemories.WEAPON_IDEAL_RANGE.get(),
			ModBrainMemories.WEAPON_MAX_RANGE.get(),
			ModBrainMemories.DELAYED_MELEE.get(),
			ModBrainMemories.ABILITY_STATE.get()
    );

	/**
	 * Fills the given brain in place and returns that same object. The three activity setups run
	 * before m_21930_, m_21944_ and m_21962_ are called on it.
	 */
	public static <T extends PathfinderMob> Brain<?> makeBrain(T mob, Brain<T> brain) {
		BrainCommons.initCoreActivity(brain);
		BrainCommons.initIdleActivity(brain);
		PiglinNobAi.initFightActivity(mob, brain);

		brain.m_21930_(ImmutableSet.of(Activity.f_37978_));
		brain.m_21944_(Activity.f_37979_);
		brain.m_21962_();

		return brain;
	}

	public static <T extends PathfinderMob> Brain.Provider<T> brainProvider() {
		return Brain.m_21923_(MEMORY_TYPES, SENSOR_TYPES);
	}

	public static <T extends PathfinderMob> void initFightActivity(T mob, Brain<T> brain) {
		// Registers the fight list under Activity.f_37988_ with the number 10, and passes
		// MemoryModuleType.f_26372_ as the last argument. The shot is built with waitFor 12 + 1 =
		// 13, accuracy 1.6, the "shoot" animation on the "attack" controller, and a cooldown of
		// 50.
		brain.m_21895_(Activity.f_37988_, 10,
				ImmutableList.of(
						StopAttackingIfTargetInvalid.m_257990_((target) -> !BrainUtils.isTargetStillValidNonFriendlies(mob, target, false)),
						AttackLastHurtIfNear.create((self, target) -> !Faction.isFriendlies(self, target), false),
						SetWalkTargetFromAttackTargetIfTargetOutOfReach.m_257469_(1.0f),
						new ApproachTargetIfCannotAim(1.0f),
						new AimWhenNotWalking(),
						new PiglinNobShootTarget(12 + 1, 1.6f, "attack", "shoot", 50),
						new DelayedMeleeAttack(PiglinNobEntity.MELEE_DAMAGE_DELAY, PiglinNobEntity.MELEE_DURATION, 4.0f, 10) {
							@Override
							protected boolean m_6114_(ServerLevel level, Mob mob) {
								// Besides the parent check, the swing needs zero aggro ticks on a
								// PiglinNobEntity; other mobs skip that test. m_21874_ must also
								// be false for ABILITY_STATE, the memory PiglinNobShootTarget
								// writes on start.
								return super.m_6114_(level, mob) && (!(mob instanceof PiglinNobEntity pne) || pne.getAggroTicks() <= 0) && !mob.m_6274_().m_21874_(ModBrainMemories.ABILITY_STATE.get());
							}

							@Override
							protected void m_6725_(ServerLevel level, Mob mob, long gameTime) {
								// The target memory and the DELAYED_MELEE memory are both read
								// with get(), so they must hold values whenever this runs.
								LivingEntity target = mob.m_6274_().m_21952_(MemoryModuleType.f_26372_).get();
								// Damage applies only on the tick whose gameTime equals the stored
								// DELAYED_MELEE value. The target must also be within ((m_20205_()
								// / 2) + range) * 1.2. For example, a width of 1.0 and a range of
								// 4.0 give (0.5 + 4.0) * 1.2 = 5.4. The parent's m_6725_ is not
								// called.
								if (mob.m_6274_().m_21952_(ModBrainMemories.DELAYED_MELEE.get()).get() == gameTime && (mob.m_20182_().m_82509_(target.m_20182_(), ((mob.m_20205_() / 2) + this.range) * 1.2))) {
									// The hit goes through m_7579_ of the item in the m_21206_
									// stack, with that stack, the target and this mob as
									// arguments.
									mob.m_21206_().m_41720_().m_7579_(mob.m_21206_(), target, mob);
								}
							}
						},
						new Aggro(50)
				),
				MemoryModuleType.f_26372_
		);
	}
}
