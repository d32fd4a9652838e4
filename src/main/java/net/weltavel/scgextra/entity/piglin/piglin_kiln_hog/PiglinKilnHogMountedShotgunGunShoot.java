/*
 * Aims a mob at the target held in memory f_26372_ and, for a PiglinKilnHogEntity, fires both
 * mounted shotguns in bursts of up to four shots after a wind-up. Start and continue checks keep
 * it idle while DELAYED_MELEE or ABILITY_STATE is set or the hog's aggro countdown runs. A
 * cooldown that only falls during start checks spaces the bursts.
 */
package net.weltavel.scgextra.entity.piglin.piglin_kiln_hog;

import com.google.common.collect.ImmutableMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.weltavel.scgextra.entity.ModBrainMemories;

public class PiglinKilnHogMountedShotgunGunShoot extends Behavior<Mob> {
	private int ticks = 0;
	/**
	 * Lowered once per start check, not per running tick, so the gap between bursts depends on how
	 * often the brain checks this behaviour.
	 */
	private int cooldown = 0;
	private final int cooldownDuration;
	private final int startAnimDuration;
	private final int shootEvery;
	private int numberOfShots = 0;
	private int timer = 0;

	public PiglinKilnHogMountedShotgunGunShoot(int cooldownDuration, int startAnimDuration, int shootEvery) {
		super(ImmutableMap.of(
				MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT
		), 60);
		this.cooldownDuration = cooldownDuration;
		this.startAnimDuration = startAnimDuration;
		this.shootEvery = shootEvery;
	}

	@Override
	protected boolean m_6114_(ServerLevel level, Mob entity) {
		if(cooldown > 0)
			cooldown--;

		return cooldown <= 0 && !entity.m_6274_().m_21874_(ModBrainMemories.DELAYED_MELEE.get()) && entity.m_6274_().m_21874_(MemoryModuleType.f_26372_) && !entity.m_6274_().m_21874_(ModBrainMemories.ABILITY_STATE.get())
				&& (!(entity instanceof PiglinKilnHogEntity pke) || pke.getAggroTicks() <= 0);
	}

	@Override
	protected boolean m_6737_(ServerLevel level, Mob entity, long gameTime) {
		return entity.m_6274_().m_21874_(MemoryModuleType.f_26372_) && !entity.m_6274_().m_21874_(ModBrainMemories.DELAYED_MELEE.get())
				&& !entity.m_6274_().m_21874_(ModBrainMemories.ABILITY_STATE.get()) && (!(entity instanceof PiglinKilnHogEntity pke) || pke.getAggroTicks() <= 0);
	}

	@Override
	protected void m_6735_(ServerLevel level, Mob entity, long gameTime) {
		cooldown = cooldownDuration;

		// The "small_canon" name must match the trigger registered on the hog's behavior
		// controller.
		if (entity instanceof PiglinKilnHogEntity pe)
			pe.triggerAnim("behavior", "small_canon");

		ticks = 0;
		timer = 0;
		numberOfShots = 0;
	}

	@Override
	protected void m_6725_(ServerLevel level, Mob entity, long gameTime) {
		ticks++;

		if (numberOfShots >= 4)
			return;

		if(entity instanceof PiglinKilnHogEntity owner) {
			// The get is reached only while the continue check has confirmed the memory is
			// present.
			LivingEntity target = owner.m_6274_().m_21952_(MemoryModuleType.f_26372_).get();
			double dx = target.m_20185_() - entity.m_20185_();
			double dz = target.m_20189_() - entity.m_20189_();
			double dist = Math.sqrt(dx * dx + dz * dz);
			// The -90 turns the atan2 angle into the mob's yaw, and pitch is negated so a target
			// above gives a negative value.
			float yaw = (float)(Math.atan2(dz, dx) * (180F / Math.PI)) - 90f;
			float pitch = (float)(-(Math.atan2(target.m_20188_() - entity.m_20188_(), dist) * (180F / Math.PI)));
			entity.m_146922_(yaw);
			entity.m_146926_(pitch);
			entity.m_5616_(yaw);

			if (ticks > startAnimDuration) {

				// With shootEvery 5, the first shot comes on the first tick after the wind-up,
				// since timer is 0, and each later shot 5 ticks after the one before.
				if(timer > 0) {
					timer--;
				}

				if (timer <= 0)
				{
					numberOfShots++;
					timer = shootEvery;
				
					owner.mountedShotGunLeft.gun.tickFire(owner, target.m_20182_(), 1f, true);
					owner.mountedShotGunRight.gun.tickFire(owner, target.m_20182_(), 1f, true);
				}
			} else {
				// During the wind-up both guns are ticked with the last argument false.
				owner.mountedShotGunLeft.gun.tickFire(owner, target.m_20182_(), 1f, false);
				owner.mountedShotGunRight.gun.tickFire(owner, target.m_20182_(), 1f, false);
			}

		}
	}
}
