/*
 * Defines a flying monster that carries a gun, with GeckoLib animations, two weak-point part
 * entities and a synced attacking flag. GargoyleMoveUpGoal sets that flag while a target exists,
 * and the wander goal refuses to start or continue while it is set. After the inherited m_6518_
 * runs, the entity's GunAttackGoal entries are swapped for an AnimatedGunAttackGoal built from the
 * held gun, which is handed the "main" controller and its "attack" trigger. Each tick the body
 * updates first and then its parts, and the parts take the entity ids right after the body's.
 */
package net.weltavel.scgextra.entity.rrc.gargoyle;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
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
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;
import net.weltavel.scgextra.entity.Faction;
import net.weltavel.scgextra.entity.common.GunnerEntity;
import net.weltavel.scgextra.entity.common.goal.AnimatedGunAttackGoal;
import net.weltavel.scgextra.entity.common.part.RotatedWeakPointPartEntity;
import net.weltavel.scgextra.sounds.RRCSounds;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

import top.ribs.scguns.Config;
import top.ribs.scguns.entity.ai.AIType;
import top.ribs.scguns.entity.ai.GunAttackGoal;
import top.ribs.scguns.item.GunItem;

public class GargoyleEntity extends GunnerEntity implements GeoEntity, FlyingAnimal {
	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * IDLE and MOVE loop, ATTACK plays once when triggered, and DEATH plays and then holds its
	 * final pose.
	 */
	private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
	private static final RawAnimation MOVE = RawAnimation.begin().thenLoop("move");
	private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("attack");
	private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("death");

	/**
	 * A synced boolean, given its default of false in m_8097_, so it must be defined there before
	 * setAttacking or isAttacking run.
	 */
	private static final EntityDataAccessor<Boolean> IS_ATTACKING = SynchedEntityData.m_135353_(GargoyleEntity.class, EntityDataSerializers.f_135035_);

	/**
	 * Fixed at two parts in the constructor, and they are ticked and numbered in array order.
	 */
	private final PartEntity<?>[] subEntities;

	/**
	 * Written only in m_6469_, and only for direct attackers that are not LivingEntity.
	 */
	private String lastHitByEntityUUID = "";

	public GargoyleEntity(EntityType<? extends Monster> entityType, Level level) {
		super(entityType, level);

		// Swaps the move control in f_21342_ for a FlyingMoveControl with a turn limit of 20 and
		// hovering enabled.
		f_21342_ = new FlyingMoveControl(this, 20, true);

		// Mirrored left and right at x = ±0.9375, both at y 0.5 and z -0.25, with the same two
		// size values.
		subEntities = new PartEntity[]{
				new RotatedWeakPointPartEntity<>(this, new Vec3(-0.9375, 0.5, -0.25), 0.25f, 1.375f),
				new RotatedWeakPointPartEntity<>(this, new Vec3(0.9375, 0.5, -0.25), 0.25f, 1.375f)
		};
	}

	@Override
	protected PathNavigation m_6037_(Level level) {
		// Returns a FlyingPathNavigation, with three settings applied before it is handed back.
		FlyingPathNavigation navigation = new FlyingPathNavigation(this, level);
		navigation.m_26440_(false);
		navigation.m_7008_(true);
		navigation.m_26443_(true);
		return navigation;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// With a zero-tick transition, IDLE is chosen only when the entity is not moving and
		// m_26572_ on its navigation is false; every other case plays MOVE.
		controllers.add(new AnimationController<>(this, "main", 0, state -> {
			if (!state.isMoving() && !m_21573_().m_26572_()) {
				return state.setAndContinue(IDLE);
			}

			return state.setAndContinue(MOVE);
		})
				.triggerableAnim("attack", ATTACK));
		// Runs apart from "main", so DEATH can hold while "main" keeps running; it plays only
		// while m_21224_ is true.
		controllers.add(new AnimationController<>(this, "death", 0, state -> {
			if (m_21224_()) {
				return state.setAndContinue(DEATH);
			}

			return PlayState.STOP;
		}));
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Starts from the Monster defaults and overrides seven attribute values.
		return Monster.m_33035_()
				.m_22268_(Attributes.f_22277_, 50)
				.m_22268_(Attributes.f_22279_, 0.35f)
				.m_22268_(Attributes.f_22281_, 10)
				.m_22268_(Attributes.f_22284_, 0)
				.m_22268_(Attributes.f_22278_, .1)
				.m_22268_(Attributes.f_22280_, .3)
				.m_22268_(Attributes.f_22276_, 60);
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return geoCache;
	}

	@Override
	public boolean m_29443_() {
		// Reports true whenever m_20096_ is false.
		return !this.m_20096_();
	}

	@Override
	public float m_5610_(BlockPos pos, LevelReader level) {
		// Scores 10 for a position whose block state passes m_60795_ and 0 otherwise, the same
		// test GargoyleMoveUpGoal applies five blocks below.
		return level.m_8055_(pos).m_60795_() ? 10f : 0;
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();

		this.f_19804_.m_135372_(IS_ATTACKING, false);
	}

	public void setAttacking(boolean bool) {
		this.f_19804_.m_135381_(IS_ATTACKING, bool);
	}

	public boolean isAttacking() {
		return this.f_19804_.m_135370_(IS_ATTACKING);
	}

	@Override
	public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
		// Returns false for any fall distance and multiplier.
		return false;
	}


	@Override
	protected void m_8099_() {
		super.m_8099_();

		// The cast is sound because this goal targets only Player; players for which m_7500_ or
		// m_5833_ is true are skipped.
		this.f_21346_.m_25352_(0, new NearestAttackableTargetGoal<>(this, Player.class, true, player -> !((Player) player).m_7500_() && !player.m_5833_()));

		// GargoyleMoveUpGoal declares no flags, so it does not compete with the MOVE-flagged
		// wander goal at priority 5, and it stops that goal through the attacking flag.
		this.f_21345_.m_25352_(3, new GargoyleMoveUpGoal(this));
		this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
		// Any LivingEntity can be targeted when Faction.isEnemies reports the pair as enemies.
		this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, LivingEntity.class, true, entity -> Faction.isEnemies(this, entity)));

		this.f_21345_.m_25352_(5, new GargoyleEntityWanderGoal());
		this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 3.0f, 1.0f));
	}

	/**
	 * An inner class, so it uses the outer entity's navigation, random source and attacking flag.
	 */
	class GargoyleEntityWanderGoal extends Goal {
		GargoyleEntityWanderGoal() {
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
		}

		@Override
		public boolean m_8036_() {
			// Needs navigation to report m_26571_, m_188503_(10) to return 0 and the attacking
			// flag to be clear.
			return GargoyleEntity.this.f_21344_.m_26571_() && GargoyleEntity.this.f_19796_.m_188503_(10) == 0 && !GargoyleEntity.this.isAttacking();
		}

		@Override
		public boolean m_8045_() {
			// Keeps going while a path is still running, and ends as soon as the attacking flag is
			// set.
			return GargoyleEntity.this.f_21344_.m_26572_() && !GargoyleEntity.this.isAttacking();
		}

		@Override
		public void m_8056_() {
			Vec3 vec3 = this.findPos();
			if (vec3 != null) {
				// When both searches in findPos return null, no path is started.
				GargoyleEntity.this.f_21344_.m_26536_(GargoyleEntity.this.f_21344_.m_7864_(BlockPos.m_274446_(vec3), 1), 1.5);
			}
		}

		@Nullable
		private Vec3 findPos() {
			// The x and z of this vector are the preferred heading for both searches.
			Vec3 vec3 = GargoyleEntity.this.m_20252_(0.0f);
			// First tries a hover position within 8 horizontally and 7 vertically, inside an angle
			// of about π/2 around that heading.
			Vec3 vec32 = HoverRandomPos.m_148465_(GargoyleEntity.this, 8, 7, vec3.f_82479_, vec3.f_82481_, 1.5707964f, 3, 1);
			if (vec32 != null) {
				return vec32;
			}
			// Falls back to AirAndWaterRandomPos with 8, 4 and -2, and this may also return null.
			return AirAndWaterRandomPos.m_148357_(GargoyleEntity.this, 8, 4, -2, vec3.f_82479_, vec3.f_82481_, 1.5707963705062866);
		}
	}

	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData spawnData, CompoundTag dataTag) {
		// Calls super first so the gun it equips is in hand before the goals are rebuilt from it.
		SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, dataTag);

		// Re-add gun goal based on the new weapon
		this.f_21345_.m_148105_().removeIf(e -> e.m_26015_() instanceof GunAttackGoal);
		if (this.m_21205_().m_41720_() instanceof GunItem gi) {
			// Truncates to int; for example, a rate of 10 with a multiplier of 1.5 gives 15, while
			// 3 × 0.25 = 0.75 gives 0.
			int i = (int) (gi.getGun().getGeneral().getRate() * Config.COMMON.gameplay.mobFireRateMultiplier.get().floatValue());
			// "main" and "attack" match the controller name and the triggerable animation
			// registered in registerControllers.
			this.f_21345_.m_25352_(1, new AnimatedGunAttackGoal<>(this, this.m_21205_(), 1F, AIType.DEFAULT, 5, "main", "attack", i));
		}

		return data;
	}

	@Override
	protected SoundEvent m_7975_(DamageSource damageSource) {
		return RRCSounds.RRC_GARGOYLE_HURT.get();
	}

	@Override
	protected SoundEvent m_7515_() {
		return RRCSounds.RRC_GARGOYLE_IDLE.get();
	}

	@Override
	protected SoundEvent m_5592_() {
		return RRCSounds.RRC_GARGOYLE_DEAD.get();
	}

	@Override
	public boolean m_5829_() {
		return false;
	}

	@Override
	public boolean m_271807_() {
		return false;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();

		// Parts tick after super, so they use this tick's body position and rotation.
		tickSubEntities();
	}

	protected void tickSubEntities() {
		for (PartEntity<?> partEntity : getParts()) {
			partEntity.m_8119_();
		}
	}

	@Override
	public PartEntity<?>[] getParts() {
		return subEntities;
	}

	@Override
	public boolean isMultipartEntity() {
		return true;
	}

	@Override
	public void m_20234_(int id) {
		super.m_20234_(id);

		for (int i = 0; i < subEntities.length; i++) {
			// Parts take the ids after the body's; for example, id 40 gives 41 and 42, so they
			// never share the body's id.
			subEntities[i].m_20234_(id + i + 1);
		}
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// A non-living direct attacker (e.g. a projectile) only hits once, even if it also hits a part
		if (source.m_7640_() != null && !(source.m_7640_() instanceof LivingEntity) && !this.m_9236_().m_5776_()) {
			if (this.lastHitByEntityUUID == source.m_7640_().m_20149_())
				return false;
			this.lastHitByEntityUUID = source.m_7640_().m_20149_();
		}
		// Living attackers and every case the guard lets through go on to the inherited damage
		// handling.
		return super.m_6469_(source, amount);
	}
}
