/*
 * A brain behavior that lets a mob scream when it has an attack target and its cooldown has run
 * out. On start it triggers the warboss scream animation and flags the warboss as screaming. Each
 * tick it clears the target, halts movement, and buffs every living entity near the mob, the mob
 * included. canStillUse always returns true, so the behavior runs until the 50-tick duration
 * passed to Behavior ends.
 */
package net.weltavel.scgextra.entity.piglin.piglin_warboss;

import com.google.common.collect.ImmutableMap;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.phys.Vec3;
import net.weltavel.scgextra.sounds.PiglinSounds;

public class Scream extends Behavior<Mob> {

	private final int cooldownDuration;
	/**
	 * Counts down only when the brain checks whether to start, which needs an attack target and a
	 * stopped behavior. It does not count down every tick.
	 */
	private int cooldown = 0;
	private int ticks = 0;
    public Scream(int cooldown) {
	    super(ImmutableMap.of(MemoryModuleType.ATTACK_TARGET, MemoryStatus.VALUE_PRESENT), 50);
		this.cooldownDuration = cooldown;
    }

	@Override
	protected boolean checkExtraStartConditions(ServerLevel level, Mob owner) {
		// With a cooldown of 200, the scream can return only after 200 such start checks.
		if (this.cooldown > 0) cooldown--;
		return this.cooldown <= 0;
	}

	@Override
	protected void start(ServerLevel level, Mob entity, long gameTime) {
		// Resetting on start, not on stop, times the cooldown from the start of the scream.
		cooldown = this.cooldownDuration;
		if (entity instanceof PiglinWarbossEntity w)
			w.triggerAnim("behavior" ,"scream");
		ticks = 0;
		if (entity instanceof PiglinWarbossEntity w)
			w.isScreaming = true;
	}

	@Override
	protected void stop(ServerLevel level, Mob entity, long gameTime) {
		if (entity instanceof PiglinWarbossEntity w)
			w.isScreaming = false;
	}

	@Override
	protected void tick(ServerLevel level, Mob owner, long gameTime) {
		ticks++;
		// The target is erased every tick, so the mob cannot attack while screaming.
		owner.getBrain().eraseMemory(MemoryModuleType.ATTACK_TARGET);
		owner.getNavigation().stop();
		owner.setDeltaMovement(Vec3.ZERO);
		// Buffs every living entity within 16 blocks
		List<LivingEntity> list = level.getEntitiesOfClass(LivingEntity.class, owner.getBoundingBox().inflate(16));
		for (LivingEntity en: list) {
			// 100-tick effects are reapplied each tick. Amplifier 2 is Strength III, and amplifier
			// 1 is Regeneration II and Speed II.
			en.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 100, 2));
			en.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 100, 1));
			en.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 100, 1));
		}
		// The scream sound is delayed 25 ticks into the behavior.
		if (ticks == 25) {
			owner.playSound(PiglinSounds.PIGLIN_WARBOSS_SCREAM.get(), 1.5f, owner.getVoicePitch());
		}
	}

	@Override
	protected boolean canStillUse(ServerLevel level, Mob entity, long gameTime) {
		return true;
	}
}
