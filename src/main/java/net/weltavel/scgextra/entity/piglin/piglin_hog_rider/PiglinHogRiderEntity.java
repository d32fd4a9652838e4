/*
 * A hostile, animated monster whose behaviour comes from a brain built by PiglinHogRiderAi. Each
 * server tick copies the brain's stun, ability and delayed-melee memories into synced counters and
 * fires the matching sounds and triggered animations. The GeckoLib controllers read only those
 * synced counters to choose stun, charge, walk or idle clips. Melee hits add two 200-tick effects,
 * damage is doubled while stunned, and repeated hits from one non-living entity are ignored. A
 * single part entity is ticked with the body and takes the ids that follow the parent's.
 */
package net.weltavel.scgextra.entity.piglin.piglin_hog_rider;

import com.mojang.serialization.Dynamic;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.VariantHolder;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.entity.PartEntity;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.common.EquippedEntity;
import net.weltavel.scgextra.entity.common.MobUtil;
import net.weltavel.scgextra.entity.common.part.RotatedSegmentPartEntity;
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

import top.ribs.scguns.init.ModEffects;
import top.ribs.scguns.init.ModTags;

public class PiglinHogRiderEntity extends EquippedEntity implements GeoEntity, VariantHolder<Integer>, AggroableMob {
	/**
	 * Synced model variant, either 1 or 2 after spawn setup, and the only value written to or read
	 * from the save tag.
	 */
	private static final EntityDataAccessor<Integer> MODEL_VARIANT = SynchedEntityData.m_135353_(PiglinHogRiderEntity.class, EntityDataSerializers.f_135028_);
	/**
	 * Synced charge phase that starts at -1; nothing in this class reads or writes it except its
	 * getter and setter.
	 */
	private static final EntityDataAccessor<Integer> CHARGE_PHASE = SynchedEntityData.m_135353_(PiglinHogRiderEntity.class, EntityDataSerializers.f_135028_);
	private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
	private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
	private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("melee");
	private static final RawAnimation AGGROED = RawAnimation.begin().thenPlay("aggroed");
	private static final RawAnimation CHARGE_START = RawAnimation.begin().thenPlay("charge_start");
	private static final RawAnimation CHARGE_MIDDLE = RawAnimation.begin().thenLoop("charge_middle");
	private static final RawAnimation CHARGE_END = RawAnimation.begin().thenPlay("charge_end");
	private static final RawAnimation STUN_START = RawAnimation.begin().thenPlay("stun_start");
	private static final RawAnimation STUN_MIDDLE = RawAnimation.begin().thenLoop("stun_middle");
	private static final RawAnimation STUN_END = RawAnimation.begin().thenPlay("stun_end");
	private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("death");
	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
	static final int MELEE_DAMAGE_DELAY = 13;
	static final int MELEE_DURATION = 20;
	/**
	 * These three component durations are not final, but CHARGE_DURATION is summed once when the
	 * class loads (35 + 400 + 20 = 455), so changing a component later does not change the total.
	 */
	static int CHARGE_START_DURATION = 35;
	static int CHARGE_MIDDLE_DURATION = 400;
	static int CHARGE_END_DURATION = 20;
	static int CHARGE_DURATION = CHARGE_START_DURATION + CHARGE_MIDDLE_DURATION + CHARGE_END_DURATION;

	/**
	 * Copy of the ABILITY_STATE memory count, kept in synced data so the client can choose charge
	 * clips; -1 or 0 means not charging.
	 */
	private static final EntityDataAccessor<Long> CHARGE_TICKS = SynchedEntityData.m_135353_(PiglinHogRiderEntity.class, EntityDataSerializers.f_244073_);
	/**
	 * Identifier of the last non-living entity that hit this rider, used to drop the next hit from
	 * that same entity.
	 */
	private String lastHitByEntityUUID = "";

	private boolean aggroed = false;
	public int aggroTicks = 0;

	/**
	 * One stun timing helper shared by every rider; its phase checks decide which stun clip plays.
	 */
	public static final StunnableHog instance = new StunnableHog(10, 80, 20);

	/**
	 * A single part entity with this rider as its parent; getParts hands out this same array.
	 */
	private final PartEntity<?>[] subEntities = {
			new RotatedSegmentPartEntity<>(this, new Vec3(0.0D, 0.75D, 1.875D), 1.375F, 1.375F)
	};

	/**
	 * Synced copy of the STUNNED memory count; isStunned treats only values above 0 as stunned.
	 */
	private static final EntityDataAccessor<Long> TICKS_REMAINING = SynchedEntityData.m_135353_(PiglinHogRiderEntity.class, EntityDataSerializers.f_244073_);

	public PiglinHogRiderEntity(EntityType<? extends Monster> entityType, Level level) {
		super(entityType, level);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_33035_()
				.m_22268_(Attributes.f_22277_, 128)
				.m_22268_(Attributes.f_22279_, .31f)
				.m_22268_(Attributes.f_22281_, 30)
				.m_22268_(Attributes.f_22278_, .8)
				.m_22268_(Attributes.f_22284_, 12)
				.m_22268_(ForgeMod.STEP_HEIGHT_ADDITION.get(), .8)
				.m_22268_(Attributes.f_22276_, 200);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// Stun takes priority over every other clip. Start is tested before middle because a count
		// inside the start window also passes the middle check.
		controllers.add(new AnimationController<>(this, "controller", 3, state -> {
			if (state.getAnimatable().isStunned()) {
				if (instance.isStart(state.getAnimatable().getTicksRemaining())) {
					state.setAnimation(STUN_START);
				} else if (instance.isMiddle(state.getAnimatable().getTicksRemaining())) {
					state.setAnimation(STUN_MIDDLE);
				} else if (instance.isEnd(state.getAnimatable().getTicksRemaining())) {
					state.setAnimation(STUN_END);
				}
			} else if (!state.isCurrentAnimation(AGGROED)) {

				if (state.getAnimatable().isCharging()) {
					// Example with a remaining count of 455: elapsed is 0, which is below 35, so
					// CHARGE_START plays. With 100 remaining, elapsed is 355, which fails the
					// start check but passes the middle check, so CHARGE_MIDDLE plays.
					if (state.getAnimatable().isStart(state.getAnimatable().getChargeTicksRemaining())) {
						state.setAnimation(CHARGE_START);
					} else if (state.getAnimatable().isMiddle(state.getAnimatable().getChargeTicksRemaining())) {
						state.setAnimation(CHARGE_MIDDLE);
					} else if (state.getAnimatable().isEnd(state.getAnimatable().getChargeTicksRemaining())) {
						state.setAnimation(CHARGE_END);
					}
				} else if (state.isMoving()) {
					state.setAndContinue(WALK);
				} else {
					state.setAndContinue(IDLE);
				}
			}
			return PlayState.CONTINUE;
		}));
		// Plays DEATH only while m_21224_ reports true, and holds its last frame; in every other
		// state this controller stops.
		controllers.add(new AnimationController<>(this, "death", 2, state -> {
			if (state.getAnimatable().m_21224_())
				return state.setAndContinue(DEATH);
			else
				return PlayState.STOP;
		}));
		// This controller has no base clip and plays only the triggered "melee" and "aggro"
		// animations, so the names passed to triggerAnim must match these.
		controllers.add(new AnimationController<>(this, "attack", 0, state -> PlayState.CONTINUE)
				.triggerableAnim("melee", ATTACK)
				.triggerableAnim("aggro", AGGROED));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.geoCache;
	}

	@Override
	public void m_28464_(Integer variant) {
		this.f_19804_.m_135381_(MODEL_VARIANT, variant);
	}

	@Override
	public Integer m_28554_() {
		return this.f_19804_.m_135370_(MODEL_VARIANT);
	}

	public Integer getChargePhase() {
		return this.f_19804_.m_135370_(CHARGE_PHASE);
	}

	public void setChargePhase(int phase) {
		this.f_19804_.m_135381_(CHARGE_PHASE, phase);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Starting values: variant 1, charge phase -1, and 0 for both tick counters. That makes
		// isStunned and isCharging false until the server writes counts.
		this.f_19804_.m_135372_(MODEL_VARIANT, 1);
		this.f_19804_.m_135372_(CHARGE_PHASE, -1);
		this.f_19804_.m_135372_(TICKS_REMAINING, 0L);
		this.f_19804_.m_135372_(CHARGE_TICKS, 0L);
	}

	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128405_("variant", this.f_19804_.m_135370_(MODEL_VARIANT));
	}

	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		// Only the variant is restored. The tick counters are refreshed from the brain on each
		// server tick.
		this.f_19804_.m_135381_(MODEL_VARIANT, tag.m_128451_("variant"));
	}

	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData spawnData, CompoundTag dataTag) {
		// Picks variant 1 when the random float is below 0.5 and variant 2 otherwise, so each has
		// an even chance, before the normal spawn setup runs.
		this.m_28464_(this.m_217043_().m_188501_() < 0.5F ? 1 : 2);
		return super.m_6518_(level, difficulty, reason, spawnData, dataTag);
	}

	protected Brain<?> m_8075_(Dynamic<?> dynamic) {
		// The brain is built from the provider returned by m_5490_ together with the saved dynamic
		// data.
		return PiglinHogRiderAi.makeBrain(this, m_5490_().m_22073_(dynamic));
	}

	@Override
	public Brain<PiglinHogRiderEntity> m_6274_() {
		return super.m_6274_();
	}

	protected Brain.Provider<PiglinHogRiderEntity> m_5490_() {
		return PiglinHogRiderAi.brainProvider();
	}

	@Override
	protected void m_8024_() {
		// Wraps the brain tick and the activity update in a section named "piglinHogRiderBrain",
		// and closes it before super runs. The cast requires the level to be a ServerLevel.
		this.m_9236_().m_46473_().m_6180_("piglinHogRiderBrain");
		this.m_6274_().m_21865_((ServerLevel) this.m_9236_(), this);
		PiglinHogRiderAi.updateActivity(this);
		this.m_9236_().m_46473_().m_7238_();
		super.m_8024_();
	}

	public void m_8119_() {
		// Parts are ticked on both sides. The block below runs only when f_46443_ is false.
		super.m_8119_();
		tickSubEntities();
		if (!this.m_9236_().f_46443_) {
			updateAggroTicks();
			// Checked after the decrement, so setAggro(21) plays both sounds on the next tick,
			// while setAggro(20) never plays them because the count drops to 19 first.
			if (this.getAggroTicks() == 20) {
				this.m_216990_(PiglinSounds.PIGLIN_NOB_SCREAM.get());
				this.m_216990_(PiglinSounds.PIGLIN_HOG_RIDER_ROAR.get());
			}
			// Fires once per delayed melee, on the tick its memory count equals MELEE_DURATION
			// (20).
			if (this.f_20939_.m_147341_(ModBrainMemories.DELAYED_MELEE.get()) == MELEE_DURATION) {
				this.triggerAnim("attack", "melee");
				this.m_216990_(PiglinSounds.PIGLIN_HOG_RIDER_ATTACK.get());

			}
			if (!this.m_6274_().m_21952_(MemoryModuleType.f_26372_).isPresent()) {
				this.aggroed = false;
			}
			if (this.m_6274_().m_21874_(ModBrainMemories.STUNNED.get())) {
				this.setTicksRemaining(this.m_6274_().m_147341_(ModBrainMemories.STUNNED.get()));
				// The stun sound plays only on the tick the count equals the full stun duration,
				// which is the first tick of a fresh stun.
				if (this.getTicksRemaining() == instance.getStunDuration()) {
					this.m_216990_(PiglinSounds.PIGLIN_HOG_RIDER_STUN.get());
				}
			} else {
				// Writes -1 rather than 0 while no stun memory exists; both values keep isStunned
				// false.
				setTicksRemaining(-1);
			}
			if (this.m_6274_().m_21874_(ModBrainMemories.ABILITY_STATE.get())) {
				this.setChargeTicksRemaining(this.m_6274_().m_147341_(ModBrainMemories.ABILITY_STATE.get()));
			} else {
				setChargeTicksRemaining(-1);
			}
		}
	}

	@Override
	public boolean m_7327_(Entity entity) {
		boolean hurt = super.m_7327_(entity);


		// Effects are added only when the hit landed and the target is still alive per m_6084_.
		// Each lasts 200 ticks, which is 10 seconds at 20 ticks per second.
		if (hurt && (entity instanceof LivingEntity) && ((LivingEntity) entity).m_6084_()) {
			// Entity types in the CANNOT_BE_LACERATED tag skip the lacerated effect but still
			// receive the second effect.
			if (!((entity instanceof LivingEntity) && ((LivingEntity) entity).m_6095_().m_204039_(ModTags.Entities.CANNOT_BE_LACERATED))) {
				((LivingEntity) entity).m_7292_(new MobEffectInstance(ModEffects.LACERATED.get(), 200));

			}
			((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19613_, 200));

		}
		return hurt;


	}

	protected SoundEvent m_7515_() {
		return PiglinSounds.PIGLIN_HOG_RIDER_IDLE.get();
	}

	protected SoundEvent m_7975_(DamageSource damageSource) {
		return SoundEvents.f_11961_;
	}

	protected void m_6677_(DamageSource source) {
		this.f_21363_ = -this.m_8100_();
		SoundEvent soundevent = this.m_7975_(source);
		if (soundevent != null) {
			// Both random floats lie in [0, 1), so their difference lies in (-1, 1) and the pitch
			// falls between 0.18 and 0.22.
			this.m_5496_(soundevent, this.m_6121_(), (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.02F + 0.2F);
		}

	}

	protected void m_7355_(BlockPos pos, BlockState state) {
		// Step sound at 15% of the usual volume.
		this.m_5496_(SoundEvents.f_11963_, this.m_6121_() * 0.15F, this.m_6100_());
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// Ignore consecutive hits from the same non-living source entity
		if ((source.m_7640_() != null && !(source.m_7640_() instanceof LivingEntity) && !this.m_9236_().m_5776_())) {
			// Only the most recent such entity is remembered, so a hit from a different non-living
			// entity replaces it and the next hit from it is taken again. The check is skipped
			// when m_5776_ is true.
			if (this.lastHitByEntityUUID == (source.m_7640_().m_20149_())) {
				return false;
			}
			this.lastHitByEntityUUID = source.m_7640_().m_20149_();
		}
		// Stunned riders take double damage
		if (this.m_6274_().m_21874_(ModBrainMemories.STUNNED.get())) amount *= 2;
		// Example: 10 damage taken while stunned is passed on to super as 20.
		return super.m_6469_(source, amount);
	}

	protected void m_6153_() {
		// Death handling is delegated to MobUtil.tickDeath with 30, while the death controller
		// holds its final frame.
		MobUtil.tickDeath(this, 30);
	}

	public boolean m_6785_(double distance) {
		// Returns false for any distance.
		return false;
	}

	public boolean isStunned() {
		return f_19804_.m_135370_(TICKS_REMAINING) > 0;
	}

	public long getTicksRemaining() {
		return f_19804_.m_135370_(TICKS_REMAINING);
	}

	public void setTicksRemaining(long ticks) {
		f_19804_.m_135381_(TICKS_REMAINING, ticks);
	}

	public boolean isStart(long ticksRemaining) {
		// Elapsed charge time is CHARGE_DURATION minus the remaining count; the start window is
		// the first 35 elapsed ticks.
		return CHARGE_DURATION - ticksRemaining < CHARGE_START_DURATION;
	}

	public boolean isMiddle(long ticksRemaining) {
		// True for any elapsed time below 435, including the start window, so callers must test
		// isStart first.
		return CHARGE_DURATION - ticksRemaining < CHARGE_START_DURATION + CHARGE_MIDDLE_DURATION;
	}

	public boolean isEnd(long ticksRemaining) {
		// The bound works out to 490, which is above CHARGE_DURATION, so for any remaining count
		// of 1 or more this check holds.
		return CHARGE_DURATION - ticksRemaining < CHARGE_START_DURATION + CHARGE_MIDDLE_DURATION + CHARGE_START_DURATION + CHARGE_END_DURATION;
	}

	public long getChargeTicksRemaining() {
		return f_19804_.m_135370_(CHARGE_TICKS);
	}

	public void setChargeTicksRemaining(long ticks) {
		f_19804_.m_135381_(CHARGE_TICKS, ticks);
	}

	public boolean isCharging() {
		return f_19804_.m_135370_(CHARGE_TICKS) > 0;
	}

	@Override
	public int getAggroTicks() {
		return this.aggroTicks;
	}

	@Override
	public boolean isAggro() {
		return this.aggroed;
	}

	@Override
	public void updateAggroTicks() {
		// Stops at 0, so aggroTicks is never negative and the 20-tick sound check cannot repeat
		// once the count has passed 20.
		if (this.aggroTicks > 0) {
			this.aggroTicks--;
		}
	}

	@Override
	public void setAggro(int ticks) {
		// Sets the flag, resets the countdown and starts the roar clip on the "attack" controller.
		// The flag stays set until the server tick sees that the brain lacks f_26372_.
		this.aggroed = true;
		this.aggroTicks = ticks;
		this.triggerAnim("attack", "aggro");
	}

	@Override
	public PartEntity<?>[] getParts() {
		return this.subEntities;
	}

	@Override
	public boolean isMultipartEntity() {
		return true;
	}

	@Override
	public void m_20234_(int id) {
		super.m_20234_(id);

		// Parts take consecutive ids after the parent; for example, parent id 100 gives the single
		// part id 101.
		for (int i = 0; i < this.subEntities.length; i++) {
			this.subEntities[i].m_20234_(id + i + 1);
		}
	}

	protected void tickSubEntities() {
		for (PartEntity<?> partEntity : this.getParts()) {
			partEntity.m_8119_();
		}
	}

	@Override
	public void m_6667_(DamageSource damageSource) {
		// Stops the triggered clip on the "attack" controller before dying, so a melee or roar
		// clip does not keep playing over the death clip.
		stopTriggeredAnimation("attack", null);
		super.m_6667_(damageSource);
	}


}
