/*
 * A flying monster whose attack is a delayed beam. m_7327_ starts the attack animation, sets
 * hurtDelay and publishes the beam flag and target position as synched data. Five server ticks
 * later m_8119_ draws a particle line to the target and, if the target is still within 8 blocks,
 * applies an effect, sound, damage and fire. The synched values reach AnomalyRenderer through
 * getBeamLoc, and IS_ATTACKING, set by AnomalyAttackGoal, keeps the nested wander goal idle. Each
 * server tick it also applies an effect to nearby players, and m_6469_ rejects four damage types.
 */
package net.weltavel.scgextra.entity.neutral.overworld.anomaly;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsTargetGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.util.AirAndWaterRandomPos;
import net.minecraft.world.entity.ai.util.HoverRandomPos;
import net.minecraft.world.entity.animal.FlyingAnimal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AnomalyEntity extends Monster implements GeoEntity, FlyingAnimal {
	
	/**
	 * IDLE and WALK loop in the "main" controller. ATTACK is started by name through triggerAnim,
	 * and DEATH plays once and holds its last frame.
	 */
	private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
	private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
	
	private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("attack");
	private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("death");
	
	private final AnimatableInstanceCache geocache = GeckoLibUtil.createInstanceCache(this);
	
	/**
	 * Kept in synched data so the client-side renderer sees the beam state and target set on the
	 * server.
	 */
	private static final EntityDataAccessor<Boolean> IS_ATTACKING = SynchedEntityData.m_135353_(AnomalyEntity.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Boolean> IS_BEAM_TIME = SynchedEntityData.m_135353_(AnomalyEntity.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Vector3f> TARGET_POS = SynchedEntityData.m_135353_(AnomalyEntity.class, EntityDataSerializers.f_268676_);

	private static final int MELEE_DAMAGE_DELAY = 5;
	/**
	 * -1 means no pending hit. m_7327_ sets it to MELEE_DAMAGE_DELAY and m_8119_ decrements it
	 * each server tick, acting only on the tick it reaches exactly 0. After that it keeps falling
	 * below zero, which m_7327_ treats as free.
	 */
	private int hurtDelay = -1;

	public AnomalyEntity(EntityType<? extends Monster> entityType, Level level) {
		super(entityType, level);
		
		this.f_21342_ = new FlyingMoveControl(this, 20, true);
	}
	
	protected PathNavigation m_6037_(Level pLevel) {
	      FlyingPathNavigation flyingpathnavigation = new FlyingPathNavigation(this, pLevel);
	      flyingpathnavigation.m_26440_(false);
	      flyingpathnavigation.m_7008_(true);
	      flyingpathnavigation.m_26443_(true);
	      return flyingpathnavigation;
	   }

	@Override
    protected float m_6121_() {
        return 2.0F;
    }
	
	public float m_5610_(BlockPos pPos, LevelReader pLevel) {
	      // Scores positions 10 where m_60795_ holds for the block state and 0 elsewhere.
	      return pLevel.m_8055_(pPos).m_60795_() ? 10.0F : 0.0F;
	   }
	
	public boolean m_29443_() {
	      return !this.m_20096_();
	   }

	@Override
	public double m_262793_(LivingEntity entity) {
		return m_20280_(entity);
	}
	
	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_33035_()
				.m_22268_(Attributes.f_22277_, 35)
				.m_22268_(Attributes.f_22279_, 0.25)
				.m_22268_(Attributes.f_22281_, 10f)
				.m_22268_(Attributes.f_22284_, 40)
				.m_22268_(Attributes.f_22278_, 0.1)
				.m_22268_(Attributes.f_22280_, 0.2)
				.m_22268_(Attributes.f_22276_, 20);
	}
	
	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// Plays WALK while moving and IDLE otherwise. The "attack" triggerable is fired from
		// m_7327_ on top of that.
		controllers.add(new AnimationController<AnomalyEntity>(this, "main", 0, state -> {
			if (state.isMoving()) {
				return state.setAndContinue(WALK);
			} else {
				return state.setAndContinue(IDLE);
			}
		}).triggerableAnim("attack", ATTACK));
		// Plays and holds DEATH while m_21224_ is true; otherwise it stops.
		controllers.add(new AnimationController<AnomalyEntity>(this, "death", 2, state -> {
			if (state.getAnimatable().m_21224_()) {
				return state.setAndContinue(DEATH);
			} else {
				return PlayState.STOP;
			}
		}));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.geocache;
	}
	
	@Override
	protected void m_8099_() {
		super.m_8099_();
		// Targets only players that fail both checks. The attack goal runs with long memory and a
		// start cooldown of 40, and wandering sits at a lower priority.
		f_21346_.m_25352_(0, new NearestAttackableTargetGoal<>(this, Player.class, true, player ->
					!((Player) player).m_7500_() && !player.m_5833_())
				);
		f_21345_.m_25352_(1, new AnomalyAttackGoal(this, 1f, true, 40));
		f_21345_.m_25352_(3, new MoveTowardsTargetGoal(this, 1f, 35));
		f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
		f_21345_.m_25352_(5, new AnomalyEntityWanderGoal());
		f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 3, 1f));
	}
	
	@Override
	public void m_8119_() {
		this.m_20242_(true);
		super.m_8119_();
		
		// Everything below runs only on the server.
		if (m_9236_().f_46443_) return;
		
		hurtDelay--;
		if (hurtDelay == 0) {
			LivingEntity target = m_5448_();
			if (target != null) {
				// The beam starts 2.5 above the mob's block and ends at the centre of the target's
				// block. Particles are placed every 0.1 along the line, so a distance of 6 spawns
				// about 60 bursts of 3 particles.
				BlockPos start = m_20183_();
				BlockPos end = m_5448_().m_20183_();
				
				double startX = start.m_123341_() + 0.5;
				double startY = start.m_123342_() + 2.5;
				double startZ = start.m_123343_() + 0.5;
				double endX = end.m_123341_() + 0.5;
				double endY = end.m_123342_() + 0.5;
				double endZ = end.m_123343_() + 0.5;
				
				double dx = endX - startX;
				double dy = endY - startY;
				double dz = endZ - startZ;
				
				double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
				
				double stepX = dx / distance;
				double stepY = dy / distance;
				double stepZ = dz / distance;
				
				double travelled = 0;
				while (travelled < distance) {
					double px = startX + stepX * travelled;
					double py = startY + stepY * travelled;
					double pz = startZ + stepZ * travelled;
					
					if (m_9236_() instanceof ServerLevel serverLevel) {
						serverLevel.m_8767_(ParticleTypes.f_175830_, px, py, pz, 3, 0.3, 0.3, 0.3, 0.1);
					}
					
					travelled += 0.1;
				}
				
				// The range is checked again when the delay runs out, so a target that moved
				// beyond 8 blocks (64 squared) takes no damage.
				double distToEnemySqr = m_262793_(target);
				double reachSqr = 64.0;
				
				if (distToEnemySqr <= reachSqr) {
					setTargetPos(target.m_20182_());
					target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 2));
					m_5496_(SoundEvents.f_12090_, 5, 1);
					target.m_6469_(m_269291_().m_269264_(), 5);
					target.m_20254_(5);
					// Clearing the beam flag makes getBeamLoc return the zero vector, and the
					// renderer then stops drawing.
					setBeamTime(false);
				} else {
					// Out of range, the mob moves toward a point 2 above the target and sets the
					// beam target to the zero vector. The renderer reads that as no beam even
					// while IS_BEAM_TIME stays true.
					m_21573_().m_26519_(target.m_20185_(), target.m_20186_() + 2.0, target.m_20189_(), 0.6);
					m_21563_().m_148051_(target);
					setTargetPos(Vec3.f_82478_);
				}
			} else {
				setBeamTime(false);
				setTargetPos(Vec3.f_82478_);
			}
		}
		
		// Searches a box grown by 7, then keeps only players within 6 blocks (squared 36). The
		// effect is reapplied every server tick while a player stays in range.
		for (Player player : m_9236_().m_6443_(Player.class, m_20191_().m_82400_(7), player ->
				!player.m_7500_() && !player.m_5833_())
				) {
			if (m_20280_(player) <= 36) {
				player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 160, 3));
				
			}
		}
		
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// Each of these four damage types is rejected before the normal damage handling runs.
		if (source.m_276093_(DamageTypes.f_268671_)) return false;
		
		if (source.m_276093_(DamageTypes.f_268450_)) return false;
		
		if (source.m_276093_(DamageTypes.f_268468_)) return false;
		
		if (source.m_276093_(DamageTypes.f_268631_)) return false;
		
		return super.m_6469_(source, amount);
	}

	@Override
	public boolean m_7327_(Entity entity) {
		if (!m_9236_().f_46443_) {
			// A hit already pending blocks a new attack. Otherwise the attack is armed, and the
			// method returns true on both sides.
			if (hurtDelay > 0) return false;
			
			triggerAnim("main", "attack");
			
			hurtDelay = MELEE_DAMAGE_DELAY;
			setBeamTime(true);
			// The target position is captured now for the renderer. Damage uses the target's
			// position when the delay expires.
			setTargetPos(entity.m_20182_());
		}
		
		return true;
	}
	
	@Override
	protected void m_8097_() {
		super.m_8097_();
		f_19804_.m_135372_(IS_ATTACKING, false);
		f_19804_.m_135372_(IS_BEAM_TIME, false);
		// The zero vector default means no beam is drawn until an attack sets a target.
		f_19804_.m_135372_(TARGET_POS, new Vector3f());
	}
	
	public void setAttacking(boolean attacking) {
		f_19804_.m_135381_(IS_ATTACKING, attacking);
	}
	
	public boolean isAttacking() {
		return f_19804_.m_135370_(IS_ATTACKING);
	}
	
	public void setBeamTime(boolean beamTime) {
		f_19804_.m_135381_(IS_BEAM_TIME, beamTime);
	}
	
	public boolean isBeamTime() {
		return f_19804_.m_135370_(IS_BEAM_TIME);
	}
	
	public void setTargetPos(Vec3 pos) {
		// Stored as floats, so coordinates lose precision compared with the Vec3 passed in.
		f_19804_.m_135381_(TARGET_POS, new Vector3f((float) pos.f_82479_, (float) pos.f_82480_, (float) pos.f_82481_));
	}
	
	public Vector3f getTargetPos() {
		return f_19804_.m_135370_(TARGET_POS);
	}
	
	/**
	 * Uses only the MOVE flag. It starts on a 1-in-10 roll when m_26571_ holds and the mob is not
	 * attacking, and stops once attacking begins.
	 */
	class AnomalyEntityWanderGoal extends Goal {
		
		AnomalyEntityWanderGoal() {
			m_7021_(EnumSet.of(Goal.Flag.MOVE));
		}
		
		@Override
		public boolean m_8036_() {
			return AnomalyEntity.this.f_21344_.m_26571_() && AnomalyEntity.this.f_19796_.m_188503_(10) == 0 && !AnomalyEntity.this.isAttacking();
		}
		
		@Override
		public boolean m_8045_() {
			return AnomalyEntity.this.f_21344_.m_26572_() && !AnomalyEntity.this.isAttacking();
		}
		
		@Override
		public void m_8056_() {
			Vec3 pos = this.findPos();
			// When no position is found, no path is started and the goal ends on its next continue
			// check.
			if (pos != null) {
				AnomalyEntity.this.f_21344_.m_26536_(
						AnomalyEntity.this.f_21344_.m_7864_(BlockPos.m_274446_(pos), 1),
						1.0
				);
			}
		}
		
		@Nullable
		private Vec3 findPos() {
			Vec3 vec3 = AnomalyEntity.this.m_20252_(0);
			// Tries HoverRandomPos around the m_20252_(0) direction first and falls back to
			// AirAndWaterRandomPos. Both may return null.
			Vec3 vec32 = HoverRandomPos.m_148465_(AnomalyEntity.this, 8, 7, vec3.f_82479_, vec3.f_82481_, (float)(Math.PI / 2), 3, 1);
			return vec32 != null ? vec32 : AirAndWaterRandomPos.m_148357_(AnomalyEntity.this, 8, 4, -2, vec3.f_82479_, vec3.f_82481_, (float)Math.PI / 2F);
			}
	}

	@Override
	@Nullable
	protected SoundEvent m_7515_() {
	   return SoundEvents.f_215671_;
	}

	@Override
	protected SoundEvent m_7975_(DamageSource pDamageSource) {
	   return SoundEvents.f_215675_;
	}

	@Override
	protected SoundEvent m_5592_() {
	   return SoundEvents.f_215672_;
	}
	
	public Vec3 getBeamLoc() {
		// Callers treat the zero vector as meaning no beam.
		return isBeamTime() ? new Vec3(getTargetPos()) : Vec3.f_82478_;
	}
	
}
