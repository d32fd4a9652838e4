/*
 * Defines the piglin nob mob: its attribute values, its GeckoLib animation controllers, its sounds
 * and its aggro state. Its brain comes from PiglinNobAi through both m_5490_ and m_8075_. m_8024_
 * ticks that brain before BrainCommons updates activity and range. m_8119_ counts aggro ticks down
 * and starts the melee animation and sound when DELAYED_MELEE matches MELEE_DURATION. It also
 * clears the aggroed flag once m_21874_ is false for the f_26372_ memory. setAggro raises aggro,
 * and the attack behaviors read getAggroTicks to hold off until the count reaches zero.
 */
package net.weltavel.scgextra.entity.piglin.piglin_nob;

import com.mojang.serialization.Dynamic;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.common.EquippedEntity;
import net.weltavel.scgextra.entity.common.Gunner;
import net.weltavel.scgextra.entity.common.MobUtil;
import net.weltavel.scgextra.entity.common.brain.BrainCommons;
import net.weltavel.scgextra.entity.piglin.common.AggroableMob;
import net.weltavel.scgextra.sounds.PiglinSounds;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class PiglinNobEntity extends EquippedEntity implements GeoEntity, Gunner, AggroableMob {
	private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
	private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
	private static final RawAnimation AGGROED = RawAnimation.begin().thenPlay("aggroed");
	private static final RawAnimation MELEE = RawAnimation.begin().thenPlay("melee");
	private static final RawAnimation SHOOT = RawAnimation.begin().thenPlay("ranged_attack");
	private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("death");

	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Set by setAggro and cleared in m_8119_, and isAggro reports it. Unlike aggroTicks, it does
	 * not fall with time.
	 */
	private boolean aggroed = false;
	/**
	 * Drops by one per updateAggroTicks call and stops at zero. Being public, it can also be
	 * written directly, which skips setAggro's animation and sound.
	 */
	public int aggroTicks = 0;

	/**
	 * Package-visible so PiglinNobAi can pass both values to DelayedMeleeAttack. MELEE_DURATION
	 * (25) is also the DELAYED_MELEE value that starts the melee cue, and the count handed to
	 * MobUtil.tickDeath.
	 */
	static final int MELEE_DAMAGE_DELAY = 12;
	static final int MELEE_DURATION = 25;

	public PiglinNobEntity(EntityType<? extends Monster> entityType, Level level) {
		super(entityType, level);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_33035_()
				.m_22268_(Attributes.f_22277_, 128.0)
				.m_22268_(Attributes.f_22279_, 0.27F)
				.m_22268_(Attributes.f_22281_, 3)
				.m_22268_(Attributes.f_22284_, 6.0)
				.m_22268_(Attributes.f_22278_, 0.60)
				.m_22268_(Attributes.f_22276_, 90.0);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// Base controller with a 3-tick transition. It switches between WALK and IDLE by movement,
		// but leaves a running AGGROED animation in place rather than replacing it.
		controllers.add(new AnimationController<>(this, "controller", 3, state -> {
			if (!state.isCurrentAnimation(PiglinNobEntity.AGGROED)) {
				if (state.isMoving()) {
					state.setAndContinue(PiglinNobEntity.WALK);
				} else {
					state.setAndContinue(PiglinNobEntity.IDLE);
				}
			}
			return PlayState.CONTINUE;
		}));
		// Plays and holds DEATH while m_21224_ is true, and returns STOP otherwise.
		controllers.add(new AnimationController<>(this, "death", 2, state -> {
			if (state.getAnimatable().m_21224_()) {
				return state.setAndContinue(PiglinNobEntity.DEATH);
			}
			return PlayState.STOP;
		}));
		// Plays only on demand: its handler just continues. Its three trigger names match the
		// triggerAnim calls in setAggro, in m_8119_ and in PiglinNobShootTarget.
		controllers.add(new AnimationController<>(this, "attack", 0, state -> PlayState.CONTINUE)
				.triggerableAnim("aggroed", PiglinNobEntity.AGGROED)
				.triggerableAnim("shoot", PiglinNobEntity.SHOOT)
				.triggerableAnim("melee", PiglinNobEntity.MELEE));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.geoCache;
	}

	@Override
	protected Brain<?> m_8075_(Dynamic<?> dynamic) {
		// Builds the brain from the provider's m_22073_ result on the given data, then runs it
		// through makeBrain.
		return PiglinNobAi.makeBrain(this, this.m_5490_().m_22073_(dynamic));
	}

	@Override
	@SuppressWarnings("unchecked")
	public Brain<PiglinNobEntity> m_6274_() {
		// The cast relies on the stored brain having come from m_8075_, which builds it from a
		// Brain.Provider<PiglinNobEntity>.
		return (Brain<PiglinNobEntity>) super.m_6274_();
	}

	@Override
	protected Brain.Provider<PiglinNobEntity> m_5490_() {
		return PiglinNobAi.brainProvider();
	}

	@Override
	protected void m_8024_() {
		this.m_9236_().m_46473_().m_6180_("piglinNobBrain");
		// The level is cast to ServerLevel here, so this must only run when the level is one.
		this.m_6274_().m_21865_((ServerLevel) this.m_9236_(), this);
		BrainCommons.updateActivity(this);
		BrainCommons.updateMaxRangeAggressive(this);

		// Only an AIM_TICKS value above 5 counts. A value of 6 calls m_5618_ with m_6080_(), while
		// 5 or an empty memory does nothing.
		if (this.m_6274_().m_21952_(ModBrainMemories.AIM_TICKS.get()).filter(x -> x > 5).isPresent()) {
			m_5618_(m_6080_());
		}
		this.m_9236_().m_46473_().m_7238_();
		// The parent's m_8024_ runs last, after the brain updates and the m_7238_ call.
		super.m_8024_();
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Everything in this block runs only when the level's f_46443_ flag is false.
		if (!this.m_9236_().f_46443_) {
			this.updateAggroTicks();

			// Fires only when m_147341_ for DELAYED_MELEE equals exactly 25 (MELEE_DURATION); any
			// other value skips the animation and sound.
			if (this.f_20939_.m_147341_(ModBrainMemories.DELAYED_MELEE.get()) == MELEE_DURATION) {
				triggerAnim("attack", "melee");
				this.m_216990_(PiglinSounds.PIGLIN_NOB_ATTACK.get());
			}

			// The flag drops here, but aggroTicks is left to its own countdown.
			if (!this.m_6274_().m_21874_(MemoryModuleType.f_26372_)) {
				aggroed = false;
			}
		}
	}

	@Override
	protected SoundEvent m_7515_() {
		return PiglinSounds.PIGLIN_NOB_IDLE.get();
	}

	@Override
	protected SoundEvent m_7975_(DamageSource pDamageSource) {
		// Chooses between SoundEvents.f_12304_ and GENERAL_HURT by comparing one m_188501_ draw
		// with 0.5.
		return this.m_217043_().m_188501_() < 0.5F ? SoundEvents.f_12304_ : PiglinSounds.GENERAL_HURT.get();
	}

	@Override
	protected void m_6677_(DamageSource damageSource) {
		// f_21363_ is set to the negative of m_8100_() before any sound plays. The null check
		// covers a null result from m_7975_.
		this.f_21363_ = -this.m_8100_();
		SoundEvent soundevent = this.m_7975_(damageSource);
		if (soundevent != null) {
			// Pitch is the difference of two m_188501_ draws, times 0.02, plus 0.2. For example,
			// draws of 0.7 and 0.2 give 0.5 * 0.02 + 0.2 = 0.21.
			this.m_5496_(soundevent, this.m_6121_(), (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.02F + 0.2F);
		}
	}

	@Override
	protected void m_7355_(BlockPos pos, BlockState state) {
		// Step volume is 15 percent of m_6121_().
		this.m_5496_(SoundEvents.f_12305_, this.m_6121_() * 0.15F, this.m_6100_());
	}

	@Override
	protected void m_6153_() {
		// Hands MELEE_DURATION (25) to MobUtil.tickDeath as its count.
		MobUtil.tickDeath(this, MELEE_DURATION);
	}

	@Override
	public int getAggroTicks() {
		return aggroTicks;
	}

	@Override
	public boolean isAggro() {
		return aggroed;
	}

	@Override
	public void updateAggroTicks() {
		// The guard keeps the count at zero, so calls made after it runs out change nothing.
		if (aggroTicks > 0) {
			aggroTicks--;
		}
	}

	@Override
	public void setAggro(int ticks) {
		// Overwrites any remaining count rather than adding to it. For example, setAggro(50) with
		// 20 ticks left gives 50, not 70.
		this.aggroed = true;
		this.aggroTicks = ticks;
		triggerAnim("attack", "aggroed");
		this.m_216990_(PiglinSounds.PIGLIN_NOB_SCREAM.get());
	}

	@Override
	public void m_6667_(DamageSource damageSource) {
		// Stops the "attack" controller's triggered animation before the parent's m_6667_ runs.
		stopTriggeredAnimation("attack", null);
		super.m_6667_(damageSource);
	}

	@Override
	public boolean m_6785_(double pDistanceToClosestPlayer) {
		// Returns false for every distance.
		return false;
	}
}
