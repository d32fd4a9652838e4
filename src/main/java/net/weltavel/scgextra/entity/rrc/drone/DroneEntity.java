/*
 * A hostile flying mob with a mounted gun whose spread tightens the longer it stays on one target.
 * inaccuracy falls by one step per lowerInaccuracy call down to a floor, and m_6710_ resets it
 * whenever the target changes. A LightningProjectileEntity hit adds STUNNED_EFFECT on the server,
 * and isStunned reports that effect. Three GeckoLib controllers run movement, the triggered firing
 * clip and the held death pose.
 */
package net.weltavel.scgextra.entity.rrc.drone;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.MoveTowardsTargetGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.FlyingAnimal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.weltavel.scgextra.effects.ModEffects;
import net.weltavel.scgextra.entity.Faction;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

import top.ribs.scguns.entity.projectile.LightningProjectileEntity;

/**
 * Flying drone with a mounted gun, fired in bursts by MountedGunAttackGoal. Its aim settles on a
 * target: each lowerInaccuracy narrows the spread down to MIN_INACCURACY, and a new target widens
 * it again. A shock cell stuns it for STUN_TICKS, which stops the gun.
 */
public class DroneEntity extends Monster implements GeoEntity, FlyingAnimal {
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation FLY = RawAnimation.begin().thenLoop("fly");
    private static final RawAnimation GUN_FIRING = RawAnimation.begin().thenPlay("gun_firing");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("death");
    /**
     * With these values the spread runs 6, 5, 4, 3, 2, 1 over five lowerInaccuracy calls and then
     * stays at 1.
     */
    static final float START_INACCURACY = 6.0F;
    static final float MIN_INACCURACY = 1.0F;
    static final float INACCURACY_STEP = 1.0F;
    /**
     * Length in ticks of the STUNNED_EFFECT added by each lightning projectile hit.
     */
    static final int STUN_TICKS = 60;
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Kept per drone and not written to NBT here, so a reloaded drone starts again at
     * START_INACCURACY.
     */
    private float inaccuracy = START_INACCURACY;

    public DroneEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // Replaces the default move control with a FlyingMoveControl built with 20 and true, so
        // the drone moves through the air.
        this.f_21342_ = new FlyingMoveControl(this, 20, true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22277_, 40)
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22280_, 0.4)
                .m_22268_(Attributes.f_22284_, 4)
                .m_22268_(Attributes.f_22276_, 40);
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        FlyingPathNavigation navigation = new FlyingPathNavigation(this, level);
        navigation.m_26440_(false);
        navigation.m_7008_(true);
        navigation.m_26443_(true);
        return navigation;
    }

    @Override
    protected void m_8099_() {
        // Lower numbers take precedence, so the gun goal at 1 outranks closing in from up to 32
        // away at 2 and looking around at 3.
        this.f_21345_.m_25352_(1, new MountedGunAttackGoal(this, 24));
        this.f_21345_.m_25352_(2, new MoveTowardsTargetGoal(this, 1.0, 32));
        this.f_21345_.m_25352_(3, new RandomLookAroundGoal(this));
        // Players come first, skipping any for whom m_7500_ or m_5833_ is true. Other living
        // entities are picked only when Faction.isEnemies holds.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true, player -> !((Player) player).m_7500_() && !player.m_5833_()));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, LivingEntity.class, true, entity -> Faction.isEnemies(this, entity)));
    }

    @Override
    public void m_6710_(LivingEntity target) {
        // The aim settles anew on each target.
        if (target != this.m_5448_()) {
            // A null target also differs from a held one, so losing the target resets the spread
            // too. Example: after three lowerInaccuracy calls the spread is 3, and a new target
            // puts it back to 6.
            this.inaccuracy = START_INACCURACY;
        }
        super.m_6710_(target);
    }

    /** Narrows the spread by INACCURACY_STEP, down to MIN_INACCURACY. */
    public void lowerInaccuracy() {
        // Example: at 2 this gives max(1, 1) = 1, and at 1 it stays max(1, 0) = 1.
        this.inaccuracy = Math.max(MIN_INACCURACY, this.inaccuracy - INACCURACY_STEP);
    }

    public float getInaccuracy() {
        return this.inaccuracy;
    }

    public boolean isStunned() {
        // True for as long as STUNNED_EFFECT is on the drone, whatever applied it.
        return this.m_21023_(ModEffects.STUNNED_EFFECT.get());
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // A shock cell knocks the drone's electronics out.
        if (source.m_7640_() instanceof LightningProjectileEntity && !this.m_9236_().m_5776_()) {
            // Applied only when m_5776_ is false, so this happens on the server. It is added
            // before super, so the stun lands whatever super returns.
            this.m_7292_(new MobEffectInstance(ModEffects.STUNNED_EFFECT.get(), STUN_TICKS));
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public boolean m_29443_() {
        // Counts as flying whenever m_20096_ is false, that is, whenever it is off the ground.
        return !this.m_20096_();
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        // Returns false without calling super, so none of the parent's fall handling runs.
        return false;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Chooses FLY or IDLE each frame from whether GeckoLib sees the model moving, with no
        // blend time.
        controllers.add(new AnimationController<>(this, "main", 0, state -> state.setAndContinue(state.isMoving() ? FLY : IDLE)));
        // Plays only the gun_firing that MountedGunAttackGoal triggers at the start of a burst.
        controllers.add(new AnimationController<>(this, "attack", 0, state -> PlayState.STOP)
                .triggerableAnim("gun_firing", GUN_FIRING));
        // Holds the death pose while m_21224_ is true and stops otherwise.
        controllers.add(new AnimationController<>(this, "death", 0, state -> {
            if (this.m_21224_()) {
                return state.setAndContinue(DEATH);
            }
            return PlayState.STOP;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }
}
