/*
 * A brain behavior that drives a SimulatedGun at the current target. Each run, the fire flag it
 * passes is true on one tick only. The constructors fold fixed values into accuracyFunc and hand
 * the parent a memory map, plus waitFor + 10. m_6114_ runs a cooldown down and refuses while a
 * PiglinNobEntity has aggro ticks. m_6735_ resets the tick count, plays the animation, stores an
 * "isShooting" AbilityState and rearms the cooldown. m_6725_ feeds the gun each tick, and m_6732_
 * removes that AbilityState.
 */
package net.weltavel.scgextra.entity.piglin.piglin_nob;

import com.google.common.collect.ImmutableMap;

import java.util.function.BiFunction;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.weltavel.scgextra.entity.AbilityState;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.common.gun.SimulatedGun;

import software.bernie.geckolib.animatable.GeoEntity;

public class PiglinNobShootTarget extends Behavior<LivingEntity> {
	public static final float DEFAULT_ACCURACY = 1.6f;
	public static final String DEFAULT_CONTROLLER = "attack";
	public static final String DEFAULT_ANIM = "shoot";
	/**
	 * Used only by the one-argument constructor; PiglinNobAi passes 50 instead.
	 */
	public static final int DEFAULT_COOLDOWN = 12;

	private final int waitFor;
	/**
	 * Called each tick with the shooter and whether this is the firing tick. The float constructor
	 * wraps a constant that ignores both.
	 */
	private final BiFunction<LivingEntity, Boolean, Float> accuracyFunc;
	/**
	 * Counts m_6725_ calls since the last m_6735_. The fire flag is true when the count equals
	 * waitFor.
	 */
	private int ticks = 0;
	private final String animControllerName;
	private final String animName;
	private final int cooldownDuration;
	private int cooldown;

	public PiglinNobShootTarget(int waitFor) {
		this(waitFor, DEFAULT_ACCURACY, DEFAULT_CONTROLLER, DEFAULT_ANIM, DEFAULT_COOLDOWN);
	}

	public PiglinNobShootTarget(int waitFor, float accuracy, String animControllerName, String animName, int cooldown) {
		this(waitFor, (shooter, shot) -> accuracy, animControllerName, animName, cooldown);
	}

	public PiglinNobShootTarget(int waitFor, BiFunction<LivingEntity, Boolean, Float> accuracyFunc, String animControllerName, String animName, int cooldown) {
		// Needs values in the target and SIMULATED_GUN memories, and only registration for
		// AIM_TICKS and ABILITY_STATE. The second argument is waitFor + 10, which is 23 for the
		// nob's 13.
		super(ImmutableMap.of(
				MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT,
				ModBrainMemories.AIM_TICKS.get(), MemoryStatus.REGISTERED,
				ModBrainMemories.ABILITY_STATE.get(), MemoryStatus.REGISTERED,
				ModBrainMemories.SIMULATED_GUN.get(), MemoryStatus.VALUE_PRESENT
		), waitFor + 10);
		this.waitFor = waitFor;
		this.accuracyFunc = accuracyFunc;
		this.animControllerName = animControllerName;
		this.animName = animName;
		this.cooldownDuration = cooldown;
	}

	@Override
	protected boolean m_6114_(ServerLevel level, LivingEntity owner) {
		// The countdown moves one step per call. With a cooldown of 50, the 50th call brings it to
		// 0 and returns true, provided the aggro ticks are also 0.
		if (cooldown > 0) {
			cooldown--;
		}
		return cooldown <= 0 && (!(owner instanceof PiglinNobEntity pne) || pne.getAggroTicks() <= 0);
	}

	@Override
	protected boolean m_6737_(ServerLevel level, LivingEntity entity, long gameTime) {
		Brain<?> brain = entity.m_6274_();
		// m_21874_ must hold for both the target memory and the SIMULATED_GUN memory. For a
		// PiglinNobEntity, a positive aggro count makes this return false.
		return brain.m_21874_(MemoryModuleType.f_26372_) && brain.m_21874_(ModBrainMemories.SIMULATED_GUN.get()) && (!(entity instanceof PiglinNobEntity pne) || pne.getAggroTicks() <= 0);
	}

	@Override
	protected void m_6725_(ServerLevel level, LivingEntity entity, long gameTime) {
		this.ticks++;
		Brain<?> brain = entity.m_6274_();
		// Both memories are read with get(), so they must hold values here, as m_6737_ checks.
		LivingEntity target = brain.m_21952_(MemoryModuleType.f_26372_).get();
		SimulatedGun simGun = brain.m_21952_(ModBrainMemories.SIMULATED_GUN.get()).get();
		// The fire flag is true on exactly the tick where ticks reaches waitFor: with 13, that is
		// the 13th call after m_6735_. On every other tick the gun still gets the target position
		// and accuracy, with false.
		simGun.tickFire(entity, target.m_20182_(), accuracyFunc.apply(entity, ticks == waitFor), ticks == waitFor);
	}

	@Override
	protected void m_6735_(ServerLevel level, LivingEntity entity, long gameTime) {
		this.ticks = 0;
		if (entity instanceof GeoEntity ge) {
			ge.triggerAnim(animControllerName, animName);
		}
		// The AbilityState spans gameTime to gameTime + 10, and the melee check in PiglinNobAi
		// refuses while it is stored. The cooldown is rearmed here at the start, not when the shot
		// ends.
		entity.m_6274_().m_21879_(ModBrainMemories.ABILITY_STATE.get(), new AbilityState("isShooting", gameTime, gameTime + 10));
		cooldown = cooldownDuration;
	}

	@Override
	protected void m_6732_(ServerLevel level, LivingEntity entity, long gameTime) {
		// Calls m_21936_ on the ABILITY_STATE memory written in m_6735_. The melee check in
		// PiglinNobAi tests that memory with m_21874_.
		entity.m_6274_().m_21936_(ModBrainMemories.ABILITY_STATE.get());
	}
}
