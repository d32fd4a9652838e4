/*
 * Amphibious gun-carrying monster whose brain comes from TurtlemanAi and which holds a "back" pose
 * until it has aimed for more than five ticks. m_8024_ casts its level to ServerLevel, so it runs
 * on the server. There it ticks the brain, turns the body toward the f_26372_ target by at most 45
 * degrees per call and writes the synced TURN_TARGET flag. m_8119_ turns each change of that flag
 * into a 20-tick turn, during which tickSubEntities swings two bullet-proof parts around the body
 * and the main animation controller plays the matching turn clip. Lightning hits raise
 * SHOCK_CELL_COUNT, and the brain's STUNNED memory is copied into a synced flag that drives the
 * stun animations and a single stun sound.
 */
package net.weltavel.scgextra.entity.whaler.turtleman;

import com.mojang.serialization.Dynamic;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.navigation.AmphibiousPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fluids.FluidType;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.common.EquippedEntity;
import net.weltavel.scgextra.entity.common.Gunner;
import net.weltavel.scgextra.entity.common.MobUtil;
import net.weltavel.scgextra.entity.common.part.RotatedBulletProofPartEntity;
import net.weltavel.scgextra.entity.common.part.RotatedSegmentPartEntity;
import net.weltavel.scgextra.entity.whaler.SwimWalkMoveControl;
import net.weltavel.scgextra.sounds.WhalerSounds;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

import top.ribs.scguns.entity.projectile.LightningProjectileEntity;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class TurtlemanEntity extends EquippedEntity implements GeoEntity, Gunner {
	private static final int TURN_TICKS = 20;
	/**
	 * Written in m_8024_ and compared with turnTo in m_8119_ to start a turn.
	 */
	private static final EntityDataAccessor<Boolean> TURN_TARGET = SynchedEntityData.m_135353_(TurtlemanEntity.class, EntityDataSerializers.f_135035_);
	/**
	 * Copy of the brain's STUNNED memory, written only where f_46443_ is false and read by the
	 * animation controller.
	 */
	private static final EntityDataAccessor<Boolean> STUNNED = SynchedEntityData.m_135353_(TurtlemanEntity.class, EntityDataSerializers.f_135035_);
	/**
	 * Set when the stun sound plays and cleared once the stun ends, so each stun plays the sound
	 * once.
	 */
	private boolean playedStun = false;

	private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
	private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
	private static final RawAnimation SWIM = RawAnimation.begin().thenLoop("swim");
	private static final RawAnimation IDLE_BACK = RawAnimation.begin().thenLoop("idle_back");
	private static final RawAnimation WALK_BACK = RawAnimation.begin().thenLoop("walk_back");
	private static final RawAnimation SWIM_BACK = RawAnimation.begin().thenLoop("swim_back");
	/**
	 * FRONT_BACK and BACK_FRONT are held only while turnTick is non-zero; after that the looping
	 * front or back clips take over.
	 */
	private static final RawAnimation FRONT_BACK = RawAnimation.begin().thenPlayAndHold("front_back");
	private static final RawAnimation BACK_FRONT = RawAnimation.begin().thenPlayAndHold("back_front");
	private static final RawAnimation STUN = RawAnimation.begin().thenLoop("stun");
	private static final RawAnimation STUN_BACK = RawAnimation.begin().thenLoop("stun_back");
	private static final RawAnimation SHOOT = RawAnimation.begin().thenPlay("shoot");
	private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("death");
	private static final RawAnimation DEATH_BACK = RawAnimation.begin().thenPlayAndHold("death_back");
	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Two parts mirrored in x (±0.3), each 0.6 by 1.5; tickSubEntities places them again on every
	 * tick.
	 */
	private final RotatedBulletProofPartEntity<?>[] subEntities;
	/**
	 * Last TURN_TARGET value accepted; true means the back pose.
	 */
	private boolean turnTo = false;
	/**
	 * 0 when no turn is under way, otherwise it counts from 1 to TURN_TICKS through the turn.
	 */
	private int turnTick = 0;
	/**
	 * Tick of the last lightning hit that was counted, so several hits in one tick add only one
	 * shock cell.
	 */
	private int lastShockTick = 0;

	public TurtlemanEntity(EntityType<? extends Monster> entityType, Level level) {
		super(entityType, level);
		this.subEntities = new RotatedBulletProofPartEntity[] {
			new RotatedBulletProofPartEntity<>(this, new Vec3(0.3, 0.75, -0.5), 0.6f, 1.5f),
			new RotatedBulletProofPartEntity<>(this, new Vec3(-0.3, 0.75, -0.5), 0.6f, 1.5f)
		};
		m_21441_(BlockPathTypes.WATER, 0.0f);
		this.f_21342_ = new SwimWalkMoveControl(this, 1.5f, false);
		this.m_274367_(1.0f);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_33035_()
			.m_22268_(Attributes.f_22276_, 40.0d)
			.m_22268_(Attributes.f_22284_, 8.0d)
			.m_22268_(Attributes.f_22277_, 48.0d)
			.m_22268_(Attributes.f_22278_, 0.8d)
			.m_22268_(Attributes.f_22279_, 0.2d);
	}

	@Override
	protected Brain<?> m_8075_(Dynamic<?> dynamic) {
		return TurtlemanAi.makeBrain(this, this.m_5490_().m_22073_(dynamic));
	}

	@Override
	@SuppressWarnings("unchecked")
	public Brain<TurtlemanEntity> m_6274_() {
		return (Brain<TurtlemanEntity>) super.m_6274_();
	}

	@Override
	protected Brain.Provider<TurtlemanEntity> m_5490_() {
		return TurtlemanAi.brainProvider();
	}

	@Override
	protected void m_8024_() {
		Level level = this.m_9236_();

		level.m_46473_().m_6180_("whalerTurtlemanBrain");
		// The brain ticks before updateActivity, so the activity choice sees the memories set on
		// this tick.
		this.m_6274_().m_21865_((ServerLevel) this.m_9236_(), this);
		TurtlemanAi.updateActivity(this);

		// While STUNNED is present, the yaw, TURN_TARGET and m_21561_ keep their last values.
		if (!this.m_6274_().m_21874_(ModBrainMemories.STUNNED.get())) {
			LivingEntity target = this.m_6274_().m_21952_(MemoryModuleType.f_26372_).orElse(null);
			if (target != null) {
				float rotDiff = yRotDiffToTarget(this, target.m_20182_());
				// The yaw moves toward the target by at most 45 degrees per call, so a target 120
				// degrees off takes 45, 45, then 30. The new yaw is then copied into m_5616_ and
				// m_5618_.
				this.m_146922_(this.m_146908_() + Mth.m_14036_(rotDiff, -45, 45));
				this.m_5616_(this.m_146908_());
				this.m_5618_(this.m_146908_());

				// After more than 5 aim ticks the entity leaves the back pose and m_21561_ gets
				// true. With no AIM_TICKS value, or a value of 5 or less, it holds the back pose.
				// With no target, both are false.
				if (this.m_6274_().m_21952_(ModBrainMemories.AIM_TICKS.get()).filter(aim -> aim > 5).isPresent()) {
					this.setTurnTarget(false);
					this.m_21561_(true);
				} else {
					this.setTurnTarget(true);
					this.m_21561_(false);
				}
			} else {
				this.setTurnTarget(false);
				this.m_21561_(false);
			}
		}

		// Closes the named section opened before the brain work, before super.m_8024_ runs.
		level.m_46473_().m_7238_();
		super.m_8024_();
	}

	@Override
	public RotatedSegmentPartEntity<?>[] getParts() {
		return this.subEntities;
	}

	@Override
	public boolean isMultipartEntity() {
		return true;
	}

	@Override
	public void m_20234_(int id) {
		super.m_20234_(id);
		// Parts take the ids right after the owner's: an owner id of 100 gives parts 101 and 102.
		for (int i = 0; i < this.subEntities.length; ++i) {
			this.subEntities[i].m_20234_(id + i + 1);
		}
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		this.tickSubEntities();
		// A new TURN_TARGET is only taken while turnTick is 0, so a flip during a turn waits until
		// it ends. Trace: taking it sets turnTick to 1, each later tick's post-increment raises
		// it, and on the tick it reads 20 the test passes and it resets to 0, so a turn lasts 20
		// ticks. tickSubEntities above still sees last tick's value.
		if (this.turnTick == 0) {
			if (this.turnTo != this.getTurnTarget()) {
				this.turnTo = this.getTurnTarget();
				this.turnTick++;
			}
		} else if (this.turnTick++ >= TURN_TICKS) {
			this.turnTick = 0;
		}

		// Runs only where f_46443_ is false; the other side sees the result through the synced
		// STUNNED flag.
		if (!this.m_9236_().f_46443_) {
			this.setStunned(this.m_6274_().m_21874_(ModBrainMemories.STUNNED.get()));
			if (this.isStunned() && !this.playedStun) {
				this.playedStun = true;
				this.m_216990_(WhalerSounds.TURTLEMAN_STUN.get());
			}
			if (!this.isStunned()) {
				this.playedStun = false;
			}
		}
	}

	protected void tickSubEntities() {
		float rotOffset;
		// The offset is -180 at rest in the back pose and -TURN_TICKS (-20) otherwise, the two end
		// values handed to m_184637_, so the parts do not jump when a turn starts or ends. When
		// turning to the back, rot counts up from 1; when turning to the front, it counts down
		// from 19.
		if (this.turnTick != 0) {
			float rot = this.turnTo ? this.turnTick : TURN_TICKS - this.turnTick;
			rotOffset = Mth.m_184637_(rot, 0.0f, TURN_TICKS, -TURN_TICKS, -180.0f);
		} else {
			rotOffset = this.turnTo ? -180.0f : -TURN_TICKS;
		}

		for (RotatedSegmentPartEntity<?> partEntity : this.getParts()) {
			partEntity.m_146867_();
			// Each part's stored offset is rotated by the pose offset minus f_20883_ and added to
			// the owner's position, so the parts follow both the pose and the body rotation.
			partEntity.m_146884_(this.m_20182_().m_82549_(partEntity.getOffset().m_82524_((rotOffset - this.f_20883_) * Mth.f_14132_)));
		}
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// Only LightningProjectileEntity hits count, at most once per tick. An empty memory counts
		// from 0, so the first hit stores 1. The damage itself goes to super in every case.
		if (source.m_7640_() instanceof LightningProjectileEntity && this.lastShockTick != this.f_19797_) {
			this.lastShockTick = this.f_19797_;
			if (this.m_6274_().m_21876_(ModBrainMemories.SHOCK_CELL_COUNT.get(), MemoryStatus.REGISTERED)) {
				int shockCellCount = this.m_6274_().m_21952_(ModBrainMemories.SHOCK_CELL_COUNT.get()).orElse(0);
				this.m_6274_().m_21879_(ModBrainMemories.SHOCK_CELL_COUNT.get(), ++shockCellCount);
			}
		}
		return super.m_6469_(source, amount);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		controllers.add(new AnimationController<>(this, "main", 0, state -> {
			// Turn clips win over everything, stun included. Otherwise isTurnedAround picks the
			// back or front set, and within it stun comes first, then moving (swim when m_20069_,
			// else walk), then idle.
			if (this.turnTick != 0) {
				state.setAnimation(this.turnTo ? FRONT_BACK : BACK_FRONT);
			} else if (this.isTurnedAround()) {
				if (this.isStunned()) {
					state.setAnimation(STUN_BACK);
				} else if (state.isMoving()) {
					state.setAnimation(this.m_20069_() ? SWIM_BACK : WALK_BACK);
				} else {
					state.setAnimation(IDLE_BACK);
				}
			} else {
				if (this.isStunned()) {
					state.setAnimation(STUN);
				} else if (state.isMoving()) {
					state.setAnimation(this.m_20069_() ? SWIM : WALK);
				} else {
					state.setAnimation(IDLE);
				}
			}
			return PlayState.CONTINUE;
		}));

		// Separate controller with a transition of 3 that only plays while m_21224_ is true; the
		// back variant first sets the transition to 0.
		controllers.add(new AnimationController<>(this, "death", 3, state -> {
			if (this.m_21224_()) {
				if (this.isTurnedAround()) {
					state.getController().transitionLength(0);
					return state.setAndContinue(DEATH_BACK);
				}
				return state.setAndContinue(DEATH);
			}
			return PlayState.STOP;
		}));
	}

	/**
	 * True only once a turn to the back has finished; in mid-turn it is false even though turnTo
	 * is already true.
	 */
	public boolean isTurnedAround() {
		return this.turnTo && this.turnTick == 0;
	}

	private void setTurnTarget(boolean turnTarget) {
		this.f_19804_.m_135381_(TURN_TARGET, turnTarget);
	}

	private boolean getTurnTarget() {
		return this.f_19804_.m_135370_(TURN_TARGET);
	}

	private boolean isStunned() {
		return this.f_19804_.m_135370_(STUNNED);
	}

	private void setStunned(boolean stunned) {
		this.f_19804_.m_135381_(STUNNED, stunned);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Both flags start false, like turnTo, so no turn starts on the first tick.
		this.f_19804_.m_135372_(TURN_TARGET, false);
		this.f_19804_.m_135372_(STUNNED, false);
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.geoCache;
	}

	@Override
	public boolean canDrownInFluidType(FluidType type) {
		return false;
	}

	@Override
	protected void m_6153_() {
		MobUtil.tickDeath(this, 30);
	}

	/**
	 * Gives the horizontal angle to a point: atan2(-dx, dz) turned into degrees by the constant,
	 * minus the mob's m_146908_, passed through Mth.m_14177_. Example: a point straight along +z
	 * gives a target yaw of 0, so a mob at yaw 30 gets -30 before m_14177_.
	 */
	public static float yRotDiffToTarget(Mob mob, Vec3 target) {
		double dx = target.f_82479_ - mob.m_20185_();
		double dz = target.f_82481_ - mob.m_20189_();
		float targetYRot = (float)(Math.atan2(-dx, dz) * 57.29577951308232D);
		return Mth.m_14177_(targetYRot - mob.m_146908_());
	}

	@Override
	protected PathNavigation m_6037_(Level level) {
		return new AmphibiousPathNavigation(this, level);
	}

	@Override
	protected SoundEvent m_7515_() {
		return WhalerSounds.TURTLEMAN_IDLE.get();
	}

	@Override
	protected SoundEvent m_7975_(DamageSource damageSource) {
		return SoundEvents.f_12536_;
	}

	@Override
	protected SoundEvent m_5592_() {
		return WhalerSounds.TURTLEMAN_DEATH.get();
	}

	@Override
	protected void m_7355_(BlockPos pos, BlockState state) {
		// The step volume is 0.15 of m_6121_; a result of 1.7 gives 0.255.
		this.m_5496_(WhalerSounds.TURTLEMAN_WALK.get(), this.m_6121_() * 0.15f, this.m_6100_());
	}

	@Override
	protected float m_6121_() {
		// 1.5 plus 0.4 times a float from the level's f_46441_ random source.
		return 1.5f + this.m_9236_().f_46441_.m_188501_() * 0.4f;
	}
}
