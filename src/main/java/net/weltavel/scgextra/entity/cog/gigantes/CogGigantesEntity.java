/*
 * A flying brain-driven mob. The constructor and the navigation override give it an air move
 * control and air pathing. Its brain is built from CogGigantesAi's provider and ticked in m_8024_
 * before CogGigantesAi.updateActivity runs. The gun it owns is handed out through getCustomGun and
 * reports each shot back through onGunFire, which triggers the fire animation. Two GeckoLib
 * controllers layer movement and firing over a held death pose, while MobUtil.tickDeath paces the
 * death itself.
 */
package net.weltavel.scgextra.entity.cog.gigantes;

import com.mojang.serialization.Dynamic;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.FlyingAnimal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.weltavel.scgextra.entity.common.Gunner;
import net.weltavel.scgextra.entity.common.MobUtil;
import net.weltavel.scgextra.entity.common.gun.CustomGunHolder;
import net.weltavel.scgextra.entity.common.gun.CustomScorchedSimGun;
import net.weltavel.scgextra.entity.common.gun.SimulatedGun;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

import top.ribs.scguns.init.ModItems;
import top.ribs.scguns.item.animated.AnimatedGunItem;

/**
 * Flying brain-driven gunner with a built-in gun (a simulated SPITFIRE), read by the CUSTOM_GUN
 * sensor. It keeps 6 to 10 blocks from its target, summons sky carriers, and is stunned by
 * headshots into its headshot box (CogGigantesAi).
 */
public class CogGigantesEntity extends Monster implements GeoEntity, CustomGunHolder, Gunner, FlyingAnimal {
    /**
     * The idle and fly clips loop, FIRE plays once per trigger, and DEATH plays through and then
     * holds its last frame.
     */
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation FLY = RawAnimation.begin().thenLoop("fly");
    private static final RawAnimation FIRE = RawAnimation.begin().thenPlay("fire");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("death");
    static final int DEATH_TICKS = 30;
    /**
     * Holds the per-entity animation state that GeckoLib reads through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * maxRange 24 covers the 6 to 10 blocks FlyCloseToTarget keeps it at; ShootTarget's sampler
     * paces the trigger.
     */
    private final SimulatedGun customGun = new CustomScorchedSimGun.Builder(((AnimatedGunItem) ModItems.SPITFIRE.get()).getGun())
            .fireRate(4).maxRange(24).idealRange(10).build();

    public CogGigantesEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // Stores a vanilla FlyingMoveControl in the inherited field. Its 20 is the maximum turn
        // and its true is the hover-in-place flag.
        this.f_21342_ = new FlyingMoveControl(this, 20, true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the builder that Monster returns and overrides six attributes.
        // ModEntities.registerAttributes finishes it once for the type, so a change here takes
        // effect only when attributes are created.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22277_, 40)
                .m_22268_(Attributes.f_22279_, 0.25)
                .m_22268_(Attributes.f_22280_, 0.3)
                .m_22268_(Attributes.f_22278_, 0.8)
                .m_22268_(Attributes.f_22284_, 10)
                .m_22268_(Attributes.f_22276_, 120);
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        // Uses a flying navigation so paths run through the air, matching the flying move control
        // set in the constructor.
        FlyingPathNavigation navigation = new FlyingPathNavigation(this, level);
        navigation.m_26440_(false);
        navigation.m_7008_(true);
        navigation.m_26443_(true);
        return navigation;
    }

    @Override
    protected Brain<?> m_8075_(Dynamic<?> dynamic) {
        // Builds the brain from the saved data through the provider below, then hands it with this
        // entity to CogGigantesAi.makeBrain.
        return CogGigantesAi.makeBrain(this, this.m_5490_().m_22073_(dynamic));
    }

    @SuppressWarnings("unchecked")
    @Override
    public Brain<CogGigantesEntity> m_6274_() {
        // The unchecked cast relies on the brain having been built through the provider and
        // makeBrain above.
        return (Brain<CogGigantesEntity>) super.m_6274_();
    }

    @Override
    protected Brain.Provider<CogGigantesEntity> m_5490_() {
        return CogGigantesAi.brainProvider();
    }

    @Override
    protected void m_8024_() {
        this.m_9236_().m_46473_().m_6180_("cogGigantesBrain");
        // The brain ticks before updateActivity, so the activity is chosen from memories updated
        // in this same tick. The cast to ServerLevel assumes this step runs on a server level.
        this.m_6274_().m_21865_((ServerLevel) this.m_9236_(), this);
        CogGigantesAi.updateActivity(this);
        this.m_9236_().m_46473_().m_7238_();
        super.m_8024_();
    }

    @Override
    public SimulatedGun getCustomGun() {
        // Returns the same instance on every call, so any state the gun keeps carries over between
        // ticks and between callers.
        return customGun;
    }

    @Override
    public void onGunFire(SimulatedGun gun, Vec3 targetPos) {
        // The gun calls this back when it fires. It only triggers the one-shot fire clip, which
        // works because the main controller declares a triggerable anim named "fire".
        triggerAnim("main", "fire");
    }

    @Override
    public boolean m_29443_() {
        return !this.m_20096_();
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        // Ignores the fall distance, multiplier and source, and returns false for every fall.
        return false;
    }

    @Override
    protected void m_6153_() {
        // Hands death pacing to MobUtil.tickDeath with DEATH_TICKS, 30 ticks. The death controller
        // below holds its final frame for however long that lasts.
        MobUtil.tickDeath(this, DEATH_TICKS);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The main controller blends over 4 ticks between fly while moving and idle otherwise, and
        // carries the triggerable fire clip. The death controller blends over 2 ticks and plays
        // DEATH only while its check holds, stopping otherwise. The two run as separate layers.
        controllers.add(new AnimationController<>(this, "main", 4, state -> state.setAndContinue(state.isMoving() ? FLY : IDLE))
                .triggerableAnim("fire", FIRE));
        controllers.add(new AnimationController<>(this, "death", 2, state -> {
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
