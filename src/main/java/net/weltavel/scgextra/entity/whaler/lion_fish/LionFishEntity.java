/*
 * A hostile multipart creature driven by the LionFishAi brain and animated with GeckoLib. The
 * server AI step ticks the brain. The main tick then reads two brain memories, one to trigger the
 * bite animation and one to set the synced IS_POISON flag, which the animation controller uses to
 * choose the splash loop. Five segment hitboxes are ticked with the body and given ids directly
 * after its own. Damage from a non-living source is filtered so that one source hitting several
 * parts in a row only hurts the fish once.
 */
package net.weltavel.scgextra.entity.whaler.lion_fish;

import com.mojang.serialization.Dynamic;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;
import net.minecraftforge.fluids.FluidType;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.common.EquippedEntity;
import net.weltavel.scgextra.entity.common.brain.BrainCommons;
import net.weltavel.scgextra.entity.common.part.RotatedSegmentPartEntity;
import net.weltavel.scgextra.sounds.WhalerSounds;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class LionFishEntity extends EquippedEntity implements GeoEntity {

    /**
     * Shared with LionFishAi and BiteAttack. The bite deals damage 15 ticks into a 22-tick swing,
     * and POISON_DURATION is both the splash run length and half the length of the splash effects
     * (160 ticks).
     */
    static final int MELEE_DAMAGE_DELAY = 15;
    static final int MELEE_DURATION = 22;
    static final int POISON_DURATION = 80;

    // Animations
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation RUN = RawAnimation.begin().thenLoop("run");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("attack");
    private static final RawAnimation SPLASH = RawAnimation.begin().thenLoop("splash");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("death");
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Synced so that the animation controller can read it; tick writes it only on the server.
     */
    public static final EntityDataAccessor<Boolean> IS_POISON = SynchedEntityData.m_135353_(LionFishEntity.class, EntityDataSerializers.f_135035_);
    // Hitboxes
    private final PartEntity<?>[] subEntities;
    private String lastHitByEntityUUID = "";

    public LionFishEntity(EntityType<? extends Monster> entity, Level level) {
        super(entity, level);
        subEntities = new PartEntity[] {
            new RotatedSegmentPartEntity<>(this, new Vec3(0, 2.5625, 3.75), 1.625f, 1.5f),
            new RotatedSegmentPartEntity<>(this, new Vec3(0, 1.9375, -1.375), 0.875f, 1f),
            new RotatedSegmentPartEntity<>(this, new Vec3(0, 2.375, -2.25), 0.875f, 1f),
            new RotatedSegmentPartEntity<>(this, new Vec3(0, 3.0625, -3.1875), 0.5f, 0.75f),
            new RotatedSegmentPartEntity<>(this, new Vec3(0, 3.75, -3.625), 0.5f, 0.75f),
        };
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Transition time is 4 ticks. The splash loop overrides all movement animations, and while
        // moving the controller picks RUN when sprinting and WALK otherwise.
        controllers.add(new AnimationController<>(this, "main", 4, state -> {
            LionFishEntity animatable = state.getAnimatable();
            if (animatable.isPoison()) {
                state.setAnimation(SPLASH);
            }
            else {
                if (state.isMoving()) {
                    state.setAnimation(animatable.m_20142_() ? RUN : WALK);
                } else {
                    state.setAnimation(IDLE);
                }
            }
            return PlayState.CONTINUE;
        }));
        // Returns STOP, so this controller plays nothing except the attack animation triggered
        // from tick.
        controllers.add(new AnimationController<>(this, "behavior", 0, state -> PlayState.STOP)
                .triggerableAnim("attack", ATTACK));
        // Once the fish is dying, this plays the death animation and holds its last frame.
        controllers.add(new AnimationController<>(this, "death", 2, state -> {
            if (state.getAnimatable().m_21224_()) {
                return state.setAndContinue(DEATH);
            }
            return PlayState.STOP;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Sets base attribute values on top of the standard monster attributes.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22277_, 35d)
                .m_22268_(Attributes.f_22279_, 0.45f)
                .m_22268_(Attributes.f_22281_, 16d)
                .m_22268_(Attributes.f_22284_, 4d)
                .m_22268_(Attributes.f_22276_, 240d)
                .m_22268_(Attributes.f_22278_, 0.5d);
    }

    @Override
    public boolean canDrownInFluidType(FluidType type) {
        return false;
    }

    // Brain Stuffs
    @Override
    protected Brain<?> m_8075_(Dynamic<?> data) {
        // Creates the brain from the provider's memory and sensor lists plus the saved data, then
        // lets LionFishAi add its activities.
        return LionFishAi.makeBrain(this, m_5490_().m_22073_(data));
    }

    @Override
    @SuppressWarnings("unchecked")
    public Brain<LionFishEntity> m_6274_() {
        return (Brain<LionFishEntity>) super.m_6274_();
    }

    @Override
    protected Brain.Provider<LionFishEntity> m_5490_() {
        return LionFishAi.brainProvider();
    }

    @Override
    protected void m_8024_() {
        // Opens a profiler section around the brain work; the push here and the pop below must
        // stay paired.
        this.m_9236_().m_46473_().m_6180_("facBluecoatBrain");
		this.m_6274_().m_21865_((ServerLevel) this.m_9236_(), this);
		// These calls run after the brain tick, so they see the memories changed during it.
		BrainCommons.updateActivity(this);
		BrainCommons.updateMaxRangeAggressive(this);
        // Turns the body to the head's yaw on every AI step.
        this.m_5618_(this.m_6080_());
		this.m_9236_().m_46473_().m_7238_();

        super.m_8024_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        tickSubEntities();
        if (!this.m_9236_().f_46443_) {
            // Fires on the tick when the delayed-melee memory has exactly MELEE_DURATION (22)
            // ticks left, triggering the one-shot attack animation on the behavior controller.
            if (this.f_20939_.m_147341_(ModBrainMemories.DELAYED_MELEE.get()) == MELEE_DURATION) {
                this.triggerAnim("behavior", "attack");
            }
        }
        if (!this.m_9236_().f_46443_) {
            // The splash flag is on only while both the splash-run memory and an attack target
            // exist, so losing the target ends the splash animation even if the run has time left.
            if (this.f_20939_.m_21874_(ModBrainMemories.ATTACK_RUN_FOR.get()) && this.f_20939_.m_21874_(MemoryModuleType.f_26372_)) {
                this.setPoison(true);
            }
            else {
                this.setPoison(false);
            }
        }
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // A synced value must be defined here before it is read or set; the fish starts out not
        // splashing.
        this.f_19804_.m_135372_(IS_POISON, false);
    }

    public boolean isPoison() {
        return this.f_19804_.m_135370_(IS_POISON);
    }

    public void setPoison(boolean poison) {
        this.f_19804_.m_135381_(IS_POISON, poison);
    }

    @Override
    protected SoundEvent m_7515_() {
        return WhalerSounds.LION_FISH_IDLE.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return WhalerSounds.LION_FISH_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return WhalerSounds.LION_FISH_DEATH.get();
    }

    @Override
    public boolean m_7327_(Entity entity) {
        // The attack sound plays before the attack is resolved, so it plays even when the hit
        // deals no damage.
        this.m_216990_(WhalerSounds.LION_FISH_ATTACK.get());
        return super.m_7327_(entity);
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
    public void m_20234_(int pId) {
        // The five parts take consecutive ids right after the parent, from pId + 1 to pId + 5, in
        // array order.
        super.m_20234_(pId);
        for (int i = 0; i < subEntities.length; i++) {
            subEntities[i].m_20234_(pId + i + 1);
        }
    }

    // Parts Presets
    protected void tickSubEntities() {
        // Called from tick after the body's own tick, once for each part.
        for (PartEntity<?> part : this.getParts()) {
            part.m_8119_();
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // A non-living source (e.g. a projectile) only hurts once, not once per hitbox part
        if (source.m_7640_() != null && !(source.m_7640_() instanceof LivingEntity)) {
            // On the client, damage passes through without the repeat check.
            if (this.m_9236_().m_5776_()) return super.m_6469_(source, amount);
            if (this.lastHitByEntityUUID == source.m_7640_().m_20149_()) return false;
            // Only the most recent non-living source is remembered, so a different one replaces
            // it; living attackers skip this check entirely.
            this.lastHitByEntityUUID = source.m_7640_().m_20149_();
        }
        return super.m_6469_(source, amount);
    }
    
}
