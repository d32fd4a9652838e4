/*
 * Defines a large multipart hostile mob whose hitbox is split into eight rotated parts, five
 * ordinary segments plus two weak points, all ticked and numbered along with the main entity. Its
 * AI brain comes from SalmonsaurAi and is refreshed on each server AI step, followed by shared
 * activity and aggression updates. Animation is driven by two GeckoLib controllers: "main" for
 * idle, walk, run and a triggerable melee clip, and "death" for a held death clip. The main
 * controller's melee clip is fired from the server tick when the DELAYED_MELEE memory reaches
 * MELEE_DURATION. Damage from a non-living direct source is counted only once per source.
 */
package net.weltavel.scgextra.entity.whaler.salmonsaur;

import com.mojang.serialization.Dynamic;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;
import net.minecraftforge.fluids.FluidType;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.common.EquippedEntity;
import net.weltavel.scgextra.entity.common.MobUtil;
import net.weltavel.scgextra.entity.common.brain.BrainCommons;
import net.weltavel.scgextra.entity.common.part.RotatedSegmentPartEntity;
import net.weltavel.scgextra.entity.common.part.RotatedWeakPointPartEntity;
import net.weltavel.scgextra.sounds.WhalerSounds;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class SalmonsaurEntity extends EquippedEntity implements GeoEntity {
    /**
     * Package-visible timing constants; MELEE_DURATION is compared against the DELAYED_MELEE
     * memory value in the tick method to start the melee animation.
     */
    static final int MELEE_DAMAGE_DELAY = 12;
    static final int MELEE_DURATION = 21;

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");

    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");

    private static final RawAnimation RUN = RawAnimation.begin().thenLoop("run");

    private static final RawAnimation MELEE = RawAnimation.begin().thenPlay("attack");

    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("death");

    /**
     * Holds GeckoLib's per-instance animation state; it is returned by getAnimatableInstanceCache
     * and must be created once per entity.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Fixed at construction; its order decides the ids the parts receive in the id setter below.
     */
    private final PartEntity<?>[] subEntities;
    /**
     * Remembers only the latest non-living direct damage source; it starts empty, so the first
     * projectile hit is never rejected.
     */
    private String lastHitByEntityUUID = "";

    public SalmonsaurEntity(EntityType<? extends SalmonsaurEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // Offsets are relative to the owner: positive z is toward the head and weak points,
        // negative z runs down the tail, and the two float arguments size each part.
        subEntities = new PartEntity[] {
            new RotatedSegmentPartEntity<>(this, new Vec3(0, 0.0, 0), 1.85f, 2.4f),     // main body
            new RotatedSegmentPartEntity<>(this, new Vec3(0, 1.75, -1.3), 0.8f, 0.8f),  // tail 1
            new RotatedSegmentPartEntity<>(this, new Vec3(0, 1.75, -2.1), 0.8f, 0.8f),  // tail 1
            new RotatedSegmentPartEntity<>(this, new Vec3(0, 1.85, -2.85), 0.7f, 0.7f), // tail 2
            new RotatedSegmentPartEntity<>(this, new Vec3(0, 1.85, -3.55), 0.7f, 0.7f), // tail 2
            new RotatedSegmentPartEntity<>(this, new Vec3(0, 1.1, 1.1), 0.85f, 2.0f),   // head
            new RotatedWeakPointPartEntity<>(this, new Vec3(0, 2.0, 1.8), 0.9f, 0.9f),    // weak point
            new RotatedWeakPointPartEntity<>(this, new Vec3(0, 1.9, 2.7), 0.9f, 0.9f),    // weak point
        };
    }

    /**
     * Starts from the Monster base attributes and overrides five of them with this mob's values.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22279_, 0.26f)
            .m_22268_(Attributes.f_22278_, 0.6f)
            .m_22268_(Attributes.f_22281_, 10.0f)
            .m_22268_(Attributes.f_22284_, 4.0f)
            .m_22268_(Attributes.f_22276_, 80);
    }

    @Override
    protected Brain<?> m_8075_(Dynamic<?> dynamic) {
        // Feeds the provider's brain, read from the saved dynamic data, into
        // SalmonsaurAi.makeBrain, which adds the activities.
        return SalmonsaurAi.makeBrain(this, m_5490_().m_22073_(dynamic));
    }

    @Override
    public Brain<SalmonsaurEntity> m_6274_() {
        // Only narrows the return type so callers get a brain typed to this entity.
        return super.m_6274_();
    }

    @Override
    protected Brain.Provider<SalmonsaurEntity> m_5490_() {
        return SalmonsaurAi.brainProvider();
    }

    @Override
    protected void m_8024_() {
        m_9236_().m_46473_().m_6180_("whalerSalmonsaurBrain");
        m_6274_().m_21865_((ServerLevel) this.m_9236_(), this);
        // Runs after the brain tick, so activity and aggression are updated from memories that
        // were refreshed on this same tick.
        BrainCommons.updateActivity(this);
        BrainCommons.updateHasTargetAggressive(this);

        m_6858_(m_5912_());

        this.m_9236_().m_46473_().m_7238_();

        super.m_8024_();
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
        // Each part gets the next consecutive id after the owner, so an owner with id 100 gives
        // the parts ids 101 through 108.
        for (int i = 0; i < subEntities.length; i++) {
            subEntities[i].m_20234_(id + i + 1);
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Parts are ticked after the owner's own tick, so they follow the owner's position from
        // this tick.
        tickSubEntities();

        // Animation triggers are sent from the server side only, which keeps the client from
        // starting the melee clip a second time.
        if (!this.m_9236_().f_46443_) {
            // Trigger delayed melee animation
            if (f_20939_.m_147341_(ModBrainMemories.DELAYED_MELEE.get()) == MELEE_DURATION) {
                this.triggerAnim("main", "melee");
            }
        }
    }

    protected void tickSubEntities() {
        for (PartEntity<?> part : getParts()) {
            part.m_8119_();
        }
    }

    // Geo Stuff

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The 3 is the transition length into a new clip; while moving, the controller also plays
        // 20 percent faster.
        controllers.add(new AnimationController<SalmonsaurEntity>(this, "main", 3, state -> {
            if(state.isMoving()){
                state.setControllerSpeed(1.2f);
                state.setAnimation(state.getAnimatable().m_20142_() ? RUN : WALK);
            }
            else {
                state.setControllerSpeed(1f);
                state.setAnimation(IDLE);
            }

            return PlayState.CONTINUE;
        }).triggerableAnim("melee", MELEE));

        controllers.add(new AnimationController<SalmonsaurEntity>(this, "death", 2, state -> {
            // Returning STOP while alive leaves this controller idle, so only the main controller
            // animates a living mob.
            if(state.getAnimatable().m_21224_()) {
                return state.setAndContinue(DEATH);
            }

            return PlayState.STOP;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    // General

    @Override
    public boolean canDrownInFluidType(FluidType type) {
        // Returns false for every fluid type, so this mob never drowns.
        return false;
    }

    @Override
    protected void m_6153_() {
        // Hands the death tick to MobUtil with a value of 30, likely so the death clip can play
        // before removal.
        MobUtil.tickDeath(this, 30);
    }

    //region Sounds

    @Override
    protected SoundEvent m_7515_() {
        return WhalerSounds.SALMONSAUR_IDLE.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return WhalerSounds.SALMONSAUR_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return WhalerSounds.SALMONSAUR_DEATH.get();
    }

    //endregion

    @Override
    public boolean m_7327_(Entity pEntity) {
        // The attack sound plays before the attack is resolved, so it is heard even when the
        // attack does not land.
        m_216990_(WhalerSounds.SALMONSAUR_ATTACK.get());
        return super.m_7327_(pEntity);
    }

    @Override
    public boolean m_6469_(DamageSource source, float pAmount) {
        // A non-living direct source (such as a projectile) may only deal damage once, even if it hits several parts.
        if(source.m_7640_() != null && !(source.m_7640_() instanceof LivingEntity) && !this.m_9236_().m_5776_()) {
            // Living attackers and client-side calls skip this check; because only one source is
            // remembered, two projectiles hitting in turn are each accepted.
            if(lastHitByEntityUUID == source.m_7640_().m_20149_()) {
                return false;
            }
            else {
                lastHitByEntityUUID = source.m_7640_().m_20149_();
            }
        }
        return super.m_6469_(source, pAmount);
    }
}
