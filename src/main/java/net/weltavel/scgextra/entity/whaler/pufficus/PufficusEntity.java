/*
 * Defines the Pufficus mob, a GeckoLib-animated EquippedEntity whose brain is built by PufficusAi
 * and ticked in m_8024_. It uses AmphibiousPathNavigation and a SwimWalkMoveControl, never drowns
 * and is never pushed by fluids. The delay and duration constants are shared with the melee and
 * ThrowNet behaviours in PufficusAi. m_8119_ watches the DELAYED_MELEE and NET_TICKS memories and
 * fires the matching triggerable animations on the 'attack' and 'throw' controllers. Being hit by
 * either of two damage types gives the attacker MobEffects.f_19614_, an effect also listed for the
 * melee behaviour.
 */
package net.weltavel.scgextra.entity.whaler.pufficus;

import com.mojang.serialization.Dynamic;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.navigation.AmphibiousPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraftforge.fluids.FluidType;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.common.EquippedEntity;
import net.weltavel.scgextra.entity.common.brain.BrainCommons;
import net.weltavel.scgextra.entity.common.client.ExpandedAnimationController;
import net.weltavel.scgextra.entity.whaler.SwimWalkMoveControl;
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
public class PufficusEntity extends EquippedEntity implements GeoEntity {
    /**
     * Tick counts handed to DelayedMeleeAttackWithEffects and ThrowNet in PufficusAi. Each
     * duration is also compared with a memory value in m_8119_, so changing one changes both the
     * behaviour and the tick on which its animation is triggered.
     */
    static final int MELEE_DAMAGE_DELAY = 16;
    static final int MELEE_DURATION = 33;
    static final int NET_DELAY = 14;
    static final int NET_DURATION = 25;

    /**
     * Looked up by name in the entity's animation file. The thenLoop entries repeat while the
     * 'main' controller keeps them set, and the thenPlay entries play once when set or triggered.
     */
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("attack");
    private static final RawAnimation ATTACK_WALKING = RawAnimation.begin().thenPlay("attack_walking");
    private static final RawAnimation NET_THROW = RawAnimation.begin().thenPlay("throw");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlay("death");
    private static final RawAnimation SWIM = RawAnimation.begin().thenLoop("swim");

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    public PufficusEntity(EntityType<? extends EquippedEntity> entityType, Level level) {
        super(entityType, level);

        // Runs after super, so the SwimWalkMoveControl assigned to f_21342_ replaces any value the
        // parent constructors stored there.
        this.m_21441_(BlockPathTypes.WATER, 0f);
        this.f_21342_ = new SwimWalkMoveControl(this, 1.5f, false);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Extends the builder from Monster.m_33035_ with five attribute values: 48, 0.25, 20, 4
        // and 240.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22277_, 48.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22281_, 20)
                .m_22268_(Attributes.f_22284_, 4.00D)
                .m_22268_(Attributes.f_22276_, 240.0D);
    }

    @Override
    protected Brain<?> m_8075_(Dynamic<?> dynamic) {
        // Builds the provider from m_5490_, turns the saved dynamic into a brain with m_22073_,
        // and then lets PufficusAi.makeBrain add the activities to that brain.
        return PufficusAi.makeBrain(this, this.m_5490_().m_22073_(dynamic));
    }

    @SuppressWarnings("unchecked")
    @Override
    public Brain<PufficusEntity> m_6274_() {
        // The unchecked cast holds because m_8075_ builds the brain from a Brain.Provider typed to
        // PufficusEntity.
        return (Brain<PufficusEntity>) super.m_6274_();
    }

    @Override
    protected Brain.Provider<PufficusEntity> m_5490_() {
        return Brain.m_21923_(PufficusAi.MEMORY_TYPES, PufficusAi.SENSOR_TYPES);
    }

    @Override
    protected void m_8024_() {
        // The profiler label is pushed here and popped on m_7238_ before super runs, so any new
        // code in between must still reach that pop. The ServerLevel cast on the next line
        // requires this method to run only on a server level.
        this.m_9236_().m_46473_().m_6180_("cogTrenchGoblinBrain");
        this.m_6274_().m_21865_((ServerLevel) this.m_9236_(), this);
        BrainCommons.updateActivity(this);
        this.m_9236_().m_46473_().m_7238_();
        super.m_8024_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // The checks run only when m_9236_().f_46443_ is false, after super.m_8119_ has finished
        // for this tick.
        if (!this.m_9236_().f_46443_) {
            // Start the animations on the first tick of each ability's memory
            if (this.f_20939_.m_147341_(ModBrainMemories.DELAYED_MELEE.get()) == MELEE_DURATION) {
                triggerAnim("attack", "melee");
            }
            // ThrowNet writes NET_TICKS with NET_DURATION (25) as its third argument, so this
            // fires on the memory's first tick. The net itself leaves NET_DELAY (14) ticks after
            // the behaviour starts.
            if (this.f_20939_.m_147341_(ModBrainMemories.NET_TICKS.get()) == NET_DURATION) {
                triggerAnim("throw", "throw_net");
            }
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Transition length 2. While moving it plays SWIM when m_20069_ is true and WALK
        // otherwise, at speed 1.5; standing still loops IDLE at 0.8. The melee trigger below reads
        // this controller's current animation.
        controllers.add(new AnimationController<>(this, "main", 2, state -> {
            if (state.isMoving()) {
                state.setControllerSpeed(1.5F);

                return state.setAndContinue(this.m_20069_() ? SWIM : WALK);
            }
            state.setControllerSpeed(0.8F);
            return state.setAndContinue(IDLE);
        }));
        // Stays stopped unless m_8119_ fires its 'melee' trigger, and its animations play at speed
        // 1.4.
        controllers.add(new ExpandedAnimationController<>(this, "attack", 0, state -> PlayState.STOP)
                .triggerableAnim("melee", state -> {
                    PufficusEntity entity = state.getAnimatable();
                    //noinspection unchecked
                    AnimationController<PufficusEntity> main = (AnimationController<PufficusEntity>) entity.getAnimatableInstanceCache()
                            .getManagerForId(entity.m_19879_())
                            .getAnimationControllers()
                            .get("main");
                    // ATTACK_WALKING is chosen only while 'main' is on WALK, so a swimming or
                    // standing Pufficus gets ATTACK. The lookup uses m_19879_ as the manager id
                    // and expects a controller registered as 'main'.
                    return main.getCurrentRawAnimation() == WALK ? ATTACK_WALKING : ATTACK;
                })
                .setAnimationSpeed(1.4f));
        controllers.add(new AnimationController<>(this, "death", 2, state -> {
            if (state.getAnimatable().m_21224_()) {
                return state.setAndContinue(PufficusEntity.DEATH);
            }
            return PlayState.STOP;
        }));
        // Like 'attack', this controller stays stopped until m_8119_ fires 'throw_net'.
        controllers.add(new AnimationController<>(this, "throw", 0, state -> PlayState.STOP)
                .triggerableAnim("throw_net", NET_THROW));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // When the source is either damage type and its m_7639_ entity is living, that entity gets
        // MobEffects.f_19614_ for 40 ticks. This happens before super handles the hit, so the
        // effect is applied even if super then returns false.
        if ((source.m_276093_(DamageTypes.f_268464_) || source.m_276093_(DamageTypes.f_268566_)) && source.m_7639_() instanceof LivingEntity le) {
            le.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 40));
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public boolean canDrownInFluidType(FluidType type) {
        return false;
    }

    @Override
    public boolean isPushedByFluid(FluidType type) {
        return false;
    }

    @Override
    protected PathNavigation m_6037_(Level pLevel) {
        return new AmphibiousPathNavigation(this, pLevel);
    }

    @Override
    protected SoundEvent m_7515_() {
        return WhalerSounds.PUFFICUS_IDLE.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return WhalerSounds.PUFFICUS_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return WhalerSounds.PUFFICUS_DEATH.get();
    }

    @Override
    protected float m_6121_() {
        // Doubles the parent's value. m_7355_ scales it by 0.15, so with a parent value of 1.0 the
        // step sound plays at 0.3.
        return super.m_6121_() * 2;
    }

    protected void m_7355_(BlockPos pPos, BlockState pState) {
        this.m_5496_(SoundEvents.f_11875_, this.m_6121_() * 0.15F, this.m_6100_());
    }
}
