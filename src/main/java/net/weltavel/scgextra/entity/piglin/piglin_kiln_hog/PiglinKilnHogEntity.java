/*
 * Runs a gun-carrying boss mob with a GeckoLib model, a brain built by PiglinKilnHogAi, a boss bar
 * and two shotgun mounts whose bullets start at fixed offsets turned with the head. Each server
 * tick copies brain memories into synced entity data (the stun countdown) and into local fields
 * (aggro flag and countdown), and the animation controllers read these to choose stun, walk or
 * idle clips. Behaviours such as PiglinKilnHogMountedShotgunGunShoot fire the mounts and play
 * one-shot clips on the "behavior" controller by name, so those names must match the ones
 * registered there.
 */
package net.weltavel.scgextra.entity.piglin.piglin_kiln_hog;

import com.mojang.serialization.Dynamic;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.weltavel.scgextra.SCGExtra;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.asgharian.BulletSpawnOffset;
import net.weltavel.scgextra.entity.common.Gunner;
import net.weltavel.scgextra.entity.common.MobUtil;
import net.weltavel.scgextra.entity.common.brain.BrainCommons;
import net.weltavel.scgextra.entity.common.gun.AttachedMountedGun;
import net.weltavel.scgextra.entity.common.gun.CustomScorchedSimGun;
import net.weltavel.scgextra.entity.piglin.common.AggroableMob;
import net.weltavel.scgextra.entity.piglin.common.StunnableHog;
import net.weltavel.scgextra.sounds.PiglinSounds;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

import top.ribs.scguns.init.ModItems;
import top.ribs.scguns.item.animated.AnimatedGunItem;

public class PiglinKilnHogEntity extends Monster implements GeoEntity, Gunner, BulletSpawnOffset, AggroableMob {
	private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
	private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
	private static final RawAnimation AGGRO = RawAnimation.begin().thenPlay("enraged_scream");
	private static final RawAnimation MELEE = RawAnimation.begin().thenPlay("melee");
	private static final RawAnimation SMALL_CANON = RawAnimation.begin().thenPlay("small_cannon");
	private static final RawAnimation BIG_CANON = RawAnimation.begin().thenPlay("big_cannon");
	private static final RawAnimation STUN_START = RawAnimation.begin().thenPlay("stun_start");
	private static final RawAnimation STUN_MIDDLE = RawAnimation.begin().thenLoop("stun_middle");
	private static final RawAnimation STUN_END = RawAnimation.begin().thenPlay("stun_end");
	private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("death");
	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

	/**
	 * The two mounts differ only in gunIndex and offset; gunIndex 0 and 1 must match the cases in
	 * getBulletSpawnOffset or bullets start at the zero offset.
	 */
	public final AttachedMountedGun mountedShotGunLeft;
	public final AttachedMountedGun mountedShotGunRight;

	public Vec3 bulletOffsetL = new Vec3(-1.75, 2, 2.5);
	public Vec3 bulletOffsetR = new Vec3(1.75, 2, 2.5);

	/**
	 * Set by setAggro and cleared in the tick once memory f_26372_ is absent; aggroTicks counts
	 * down on its own and may reach 0 while this is still true.
	 */
	private boolean aggroed = false;
	public int aggroTicks = 0;

	static int MELEE_DELAY = 18;
	/**
	 * The tick plays the melee clip only on a tick when the DELAYED_MELEE memory equals exactly
	 * 30, so it plays once rather than on every tick the memory exists.
	 */
	static int MELEE_DURATION = 30;

	/**
	 * Shared by every hog; its isStart/isMiddle/isEnd checks and getStunDuration are compared
	 * against the synced TICKS_REMAINING.
	 */
	public static final StunnableHog instance = new StunnableHog(20,20,20);
	/**
	 * Synced so the animation controller can read it: -1 when not stunned, the STUNNED memory's
	 * value while stunned.
	 */
	private static final EntityDataAccessor<Long> TICKS_REMAINING = SynchedEntityData.m_135353_(PiglinKilnHogEntity.class, EntityDataSerializers.f_244073_);
	private static final EntityDataAccessor<Integer> PHASE = SynchedEntityData.m_135353_(PiglinKilnHogEntity.class, EntityDataSerializers.f_135028_);

	/**
	 * Takes the display name at construction; m_6593_ pushes later name changes to the bar.
	 */
	private final ServerBossEvent bossEvent = new ServerBossEvent(this.m_5446_(), BossEvent.BossBarColor.YELLOW, BossEvent.BossBarOverlay.PROGRESS);
	// Exhaust position relative to the body, used for the smoke particles
	static final Vec3 EXHAUST = new Vec3(0F,4.3125F, -1.125);

	public PiglinKilnHogEntity(EntityType<? extends Monster> entityType, Level level) {
		super(entityType, level);

		this.mountedShotGunLeft = new AttachedMountedGun(
				this,
				new CustomScorchedSimGun.Builder(((AnimatedGunItem)ModItems.SPITFIRE.get()).getGun())
						.projectileDamage(15f)
						.fireRate(1)
						.maxRange(20f)
						.idealRange(16f)
						.noGunFlash()
						.gunIndex(0)
						.projectileSpeed(3)
						.build(),
				bulletOffsetL,
				(entity) -> true
		);

		this.mountedShotGunRight = new AttachedMountedGun(
				this,
				new CustomScorchedSimGun.Builder(((AnimatedGunItem)ModItems.SPITFIRE.get()).getGun())
						.projectileDamage(15f)
						.fireRate(1)
						.maxRange(20f)
						.idealRange(16f)
						.noGunFlash()
						.gunIndex(1)
						.projectileSpeed(3)
						.build(),
				bulletOffsetR,
				(entity) -> true
		);

	}

	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_33035_()
				.m_22268_(Attributes.f_22277_, 128.0D)
				.m_22268_(Attributes.f_22279_, 0.25D)
				.m_22268_(Attributes.f_22281_, 20.0D)
				.m_22268_(Attributes.f_22282_, 3.0D)
				.m_22268_(Attributes.f_22278_, 0.9D)
				.m_22268_(Attributes.f_22284_, 6.0D)
				.m_22268_(Attributes.f_22276_, 600);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		var mainAnim = new AnimationController<>(this, "main", 4, state -> {
			// If none of the three stun checks matches the remaining ticks, the current clip is
			// left unchanged for that frame.
			if(state.getAnimatable().isStunned()) {
				if(instance.isStart(state.getAnimatable().getTicksRemaining())) {
					state.setAnimation(STUN_START);
				}
				else if (instance.isMiddle(state.getAnimatable().getTicksRemaining())) {
					state.setAnimation(STUN_MIDDLE);
				}
				else if (instance.isEnd(state.getAnimatable().getTicksRemaining())) {
					state.setAnimation(STUN_END);
				}
			}
			else {
				// Walk and idle are not chosen while AGGRO is reported as current.
				if (!state.isCurrentAnimation(AGGRO)) {
					if(state.isMoving()) {
						state.setAnimation(WALK);

					}
					else
						state.setAnimation(IDLE);
				}
			}
			return PlayState.CONTINUE;
		});
		controllers.add(mainAnim);

		// Plays while m_21224_ is true and holds the last frame; otherwise this controller stops.
		var deathAnim = new AnimationController<>(this, "death", 2, state -> {
			if (state.getAnimatable().m_21224_()) {
				return state.setAndContinue(DEATH);
			}
			return PlayState.STOP;
		});
		controllers.add(deathAnim);

		// The per-frame handler does nothing; clips here play only when triggered by the names
		// "aggro", "melee", "small_canon" and "big_canon".
		controllers.add(new AnimationController<>(this, "behavior", 0, state -> {
			return PlayState.CONTINUE;
		}).triggerableAnim("aggro", AGGRO).triggerableAnim("melee", MELEE).triggerableAnim("small_canon", SMALL_CANON).triggerableAnim("big_canon", BIG_CANON));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.geoCache;
	}

	@Override
	protected Brain<?> m_8075_(Dynamic<?> dynamic) {
		return PiglinKilnHogAi.makeBrain(this, m_5490_().m_22073_(dynamic));
	}

	public Brain<PiglinKilnHogEntity> m_6274_() {
		return (Brain<PiglinKilnHogEntity>) super.m_6274_();
	}

	protected Brain.Provider<PiglinKilnHogEntity> m_5490_() {
		return PiglinKilnHogAi.brainProvider();
	}

	protected void m_8024_() {
		// The brain ticks first, then PiglinKilnHogAi picks the activity from the updated
		// memories, then the range is adjusted, all inside a profiler section closed before super
		// runs.
		this.m_9236_().m_46473_().m_6180_("piglinKilnHogBrain");
		this.m_6274_().m_21865_((ServerLevel) this.m_9236_(), this);
		PiglinKilnHogAi.updateActivity(this);
		BrainCommons.updateMaxRangeAggressive(this);
		this.m_9236_().m_46473_().m_7238_();
		super.m_8024_();
	}

	public Vec3 getBulletSpawnOffset(int gunIndex) {
		// Logs at info level on every call.
		SCGExtra.LOGGER.info("GUN INDEX: " + gunIndex);
		return switch (gunIndex) {
			// Turns the offset by -f_20885_ degrees converted to radians; with f_20885_ at 90,
			// (-1.75, 2, 2.5) is turned by -π/2.
			case 0 -> bulletOffsetL.m_82524_(-f_20885_ * (float)(Math.PI / 180.0));
			case 1 -> bulletOffsetR.m_82524_(-f_20885_ * (float)(Math.PI / 180.0));
			// Any index other than 0 or 1 gets Vec3.f_82478_.
			default -> Vec3.f_82478_;
		};
	}

	public void m_8119_() {
		super.m_8119_();
		if (!this.m_9236_().m_5776_()) {
			// Progress is the ratio of the two values; at 300 of 600 the bar shows 0.5.
			this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());

			updateAggroTicks();
			updateLavaPhase();

			if (f_20939_.m_147341_(ModBrainMemories.DELAYED_MELEE.get()) == PiglinKilnHogEntity.MELEE_DURATION) {
				this.triggerAnim("behavior", "melee");
			}

			if (!m_6274_().m_21874_(MemoryModuleType.f_26372_)) {
				aggroed = false;
			}

			// The stun countdown comes from the brain memory; the triggered behaviour clip is
			// stopped only on the tick the countdown equals the full stun duration, so a shooting
			// or melee clip does not keep playing over the stun.
			if(m_6274_().m_21874_(ModBrainMemories.STUNNED.get())) {
				setTicksRemaining(m_6274_().m_147341_(ModBrainMemories.STUNNED.get()));
				if (getTicksRemaining() == PiglinKilnHogEntity.instance.getStunDuration())
					this.stopTriggeredAnimation("behavior", null);
			}
			else {
				// -1 keeps isStunned false until the next STUNNED memory appears.
				setTicksRemaining(-1L);
			}
		}
		// Outside the server-only block, so it runs on both sides: every 10th tick three particles
		// appear at EXHAUST turned by -f_20883_ degrees around the entity position.
		if(f_19797_ % 10 == 0)
		{
			Vec3 ex_pos = this.m_20182_().m_82549_(EXHAUST.m_82524_(-f_20883_ * (float)(Math.PI / 180F)));
			this.m_9236_().m_7107_(ParticleTypes.f_123777_, ex_pos.f_82479_, ex_pos.f_82480_, ex_pos.f_82481_, 0.1, 0.20, 0.1);
			this.m_9236_().m_7107_(ParticleTypes.f_123777_, ex_pos.f_82479_, ex_pos.f_82480_, ex_pos.f_82481_, 0.1, 0.20, 0.1);
			this.m_9236_().m_7107_(ParticleTypes.f_123777_, ex_pos.f_82479_, ex_pos.f_82480_, ex_pos.f_82481_, 0.1, 0.20, 0.1);
		}

	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Phase starts at 1 and the countdown at 0, which isStunned treats as not stunned.
		this.f_19804_.m_135372_(PHASE, 1);
		this.f_19804_.m_135372_(TICKS_REMAINING, 0L);
	}

	public int getLavaPhase() {
		return this.f_19804_.m_135370_(PHASE);
	}

	public void updateLavaPhase()
	{
		if (getLavaPhase() < 20)
			this.f_19804_.m_135381_(PHASE, getLavaPhase() + 1);
		else if (getLavaPhase() >= 20)
			this.f_19804_.m_135381_(PHASE, 1);
	}

	protected SoundEvent m_7975_(DamageSource damageSource) {
		return PiglinSounds.GENERAL_HURT.get();
	}

	protected void m_7355_(BlockPos pos, BlockState state) {
		m_5496_(PiglinSounds.GENERAL_WALK.get(), m_6121_() * 0.15F, m_6100_());
	}

	protected SoundEvent m_5592_() {
		return PiglinSounds.PIGLIN_KILN_HOG_DEFEAT.get();
	}

	protected SoundEvent m_7515_() {
		return PiglinSounds.PIGLIN_KILN_HOG_IDLE.get();
	}

	public void m_6457_(ServerPlayer player) {
		super.m_6457_(player);
		this.bossEvent.m_6543_(player);
	}

	public void m_6452_(ServerPlayer player) {
		super.m_6452_(player);
		this.bossEvent.m_6539_(player);
	}

	public void m_6593_(Component name) {
		super.m_6593_(name);
		this.bossEvent.m_6456_(this.m_5446_());
	}

	public boolean m_6785_(double distance) {
		return false;
	}

	@Override
	protected void m_6153_() {
		MobUtil.tickDeath(this, 40);
	}

	public boolean isStunned() {
		// Strictly greater than zero, so both the initial 0 and the -1 set after a stun mean not
		// stunned.
		return this.f_19804_.m_135370_(TICKS_REMAINING) > 0L;
	}

	public long getTicksRemaining() {
		return this.f_19804_.m_135370_(TICKS_REMAINING);
	}

	public void setTicksRemaining(long ticks) {
		this.f_19804_.m_135381_(TICKS_REMAINING, ticks);
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// Stunned hogs take double damage
		if (m_6274_().m_21874_(ModBrainMemories.STUNNED.get())) {
			// It reads the brain memory rather than the synced countdown, so a 15-damage hit
			// becomes 30 as soon as STUNNED is set, before the next tick copies the value.
			amount *= 2.0f;
		}
		return super.m_6469_(source, amount);
	}

	@Override
	public void m_6667_(DamageSource damageSource) {
		// Clears any triggered clip before the death handling in super runs, so only the death
		// controller's clip is left.
		this.stopTriggeredAnimation("behavior", null);
		super.m_6667_(damageSource);
	}

	@Override
	public boolean m_5825_() {
		return true;
	}

	@Override
	public int getAggroTicks() { return aggroTicks; }

	@Override
	public boolean isAggro() {
		return aggroed;
	}

	@Override
	public void updateAggroTicks() {
		// Called once per server tick; stops at 0 and never goes negative.
		if(aggroTicks > 0)
			aggroTicks--;
	}

	@Override
	public void setAggro(int ticks) {
		// The "aggro" trigger name must match the one registered on the behavior controller.
		aggroed = true;
		aggroTicks = ticks;
		triggerAnim("behavior", "aggro");
		m_5496_(PiglinSounds.PIGLIN_KILN_HOG_GROWL.get(), 2f, m_6100_());
	}
}
