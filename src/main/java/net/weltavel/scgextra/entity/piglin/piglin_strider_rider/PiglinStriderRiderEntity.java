/*
 * Defines a mob that uses LavaWalkMoveControl with multiplier 2.0 and no gravity, plus amphibious
 * navigation, and gives the lava and fire path types a malus of 0. Its behaviour comes from the
 * brain built by PiglinStriderRiderAi. On each server tick the brain runs in m_8024_. Then m_8119_
 * copies whether MemoryModuleType.f_26372_ is present into the synced SHOULD_RUN flag, which the
 * animation controller reads to pick run or walk. It also plays the attack sound and the bite
 * animation when the delayed-melee memory reads MELEE_DURATION. Hits that land add sulfur
 * poisoning.
 */
package net.weltavel.scgextra.entity.piglin.piglin_strider_rider;

import com.mojang.serialization.Dynamic;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.navigation.AmphibiousPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraftforge.common.ForgeMod;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.common.EquippedEntity;
import net.weltavel.scgextra.entity.common.MobUtil;
import net.weltavel.scgextra.entity.common.brain.BrainCommons;
import net.weltavel.scgextra.sounds.PiglinSounds;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

import top.ribs.scguns.init.ModEffects;

public class PiglinStriderRiderEntity extends EquippedEntity implements GeoEntity {

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation RUN = RawAnimation.begin().thenLoop("run_no_jump");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("attack");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("death");

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Synced so the animation controller can read it on the client; it is written only on the
     * server, in m_8119_.
     */
    private static final EntityDataAccessor<Boolean> SHOULD_RUN;

    final static int MELEE_DAMAGE_DELAY = 10;
    /**
     * m_8119_ compares this with the value read for DELAYED_MELEE, so the sound and bite animation
     * fire only on the tick it equals 19.
     */
    final static int MELEE_DURATION = 19;

    public PiglinStriderRiderEntity(EntityType<? extends Monster> entity, Level level) {
        super(entity, level);
        // Set after super so it replaces whatever move control the base constructor installed.
        this.f_21342_ = new LavaWalkMoveControl(this, 2.0f, false);

        // A malus of 0 lets the pathfinder plan routes through lava and fire instead of avoiding
        // them.
        m_21441_(BlockPathTypes.LAVA, 0.0f);
        m_21441_(BlockPathTypes.DANGER_FIRE, 0.0f);
        m_21441_(BlockPathTypes.DAMAGE_FIRE, 0.0f);
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        return new AmphibiousPathNavigation(this, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // The 0.32 movement value feeds the speed formula in LavaWalkMoveControl.
        return Monster.m_33035_()//Monster.createMonsterAttributes()
                .m_22268_(Attributes.f_22277_, 128.0D)
                .m_22268_(Attributes.f_22279_, 0.32F)
                .m_22268_(Attributes.f_22281_, 10.0D)
                .m_22268_(Attributes.f_22284_, 0.0D)
                .m_22268_(ForgeMod.STEP_HEIGHT_ADDITION.get(), 6)
                .m_22268_(Attributes.f_22276_, 60D);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Switches between the looping animations with a 3-tick transition; isRunning comes from
        // the synced flag.
        controllers.add(new AnimationController<>(this, "controller", 3, state -> {
            if (state.isMoving()) {
                state.setAndContinue(this.isRunning() ? RUN : WALK);
            } else {
                state.setAndContinue(IDLE);
            }
            return PlayState.CONTINUE;
        }));

        controllers.add(new AnimationController<>(this, "death", 2, state -> {
            if (this.m_21224_()) {
                return state.setAndContinue(DEATH);
            }
            return PlayState.STOP;
        }));

        // This controller plays nothing by itself; it only runs "bite" when m_8119_ triggers it,
        // and m_6667_ stops it.
        controllers.add(new AnimationController(this, "attack", 0, state -> {
            return PlayState.CONTINUE;
        }).triggerableAnim("bite", ATTACK));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    @Override
    protected Brain<?> m_8075_(Dynamic<?> dynamic) {
        return PiglinStriderRiderAi.makeBrain(this, this.m_5490_().m_22073_(dynamic));
    }

    @Override
    public Brain<PiglinStriderRiderEntity> m_6274_() {
        return (Brain<PiglinStriderRiderEntity>) super.m_6274_();
    }

    @Override
    protected Brain.Provider<PiglinStriderRiderEntity> m_5490_() {
        return PiglinStriderRiderAi.brainProvider();
    }

    @Override
    protected void m_8024_() {
        // The named profiler section opened here is closed after the activity update, so the two
        // calls must stay paired.
        this.m_9236_().m_46473_().m_6180_("piglinStriderRiderBrain");
        // The cast throws if m_9236_ does not return a ServerLevel.
        this.m_6274_().m_21865_((ServerLevel)this.m_9236_(), this);
        // Runs after the brain tick so the activity update sees this tick's memories.
        BrainCommons.updateActivity(this);
        this.m_9236_().m_46473_().m_7238_();
        super.m_8024_();
    }

    @Override
    public boolean m_7327_(Entity entity) {
        boolean hurt = super.m_7327_(entity);
        // Poisoning is added for 200 ticks, and only when the base attack reports a hit on a
        // living target for which m_6084_ holds.
        if (hurt && entity instanceof LivingEntity le && le.m_6084_()) {
            le.m_7292_(new MobEffectInstance(ModEffects.SULFUR_POISONING.get(), 200));
        }
        return hurt;
    }

    @Override
    public boolean m_142535_(float pFallDistance, float pMultiplier, DamageSource pSource) {
        return false;
    }

    @Override
    public boolean m_5825_() {
        return true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Synced data and sound are written only when f_46443_ is false.
        if (!this.m_9236_().f_46443_) {
            if (this.m_6274_().m_21874_(MemoryModuleType.f_26372_)) {
                this.setRunning(true);
            } else {
                this.setRunning(false);
            }
            // An equality test fires once per melee, and only if the memory passes through exactly
            // 19.
            if (this.f_20939_.m_147341_(ModBrainMemories.DELAYED_MELEE.get()) == MELEE_DURATION) {
                m_216990_(PiglinSounds.PIGLIN_STRIDER_RIDER_ATTACK.get());
                this.triggerAnim("attack", "bite");
            }
        }
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The flag must be registered with a default here before isRunning can read it.
        this.f_19804_.m_135372_(SHOULD_RUN, false);
    }

    static {
        // Registered against this class with the boolean serializer, which is what the accessor's
        // type requires.
        SHOULD_RUN = SynchedEntityData.m_135353_(PiglinStriderRiderEntity.class, EntityDataSerializers.f_135035_);
    }

    public boolean isRunning() {
        return this.f_19804_.m_135370_(SHOULD_RUN);
    }

    public void setRunning(boolean run) {
        this.f_19804_.m_135381_(SHOULD_RUN, run);
    }

    @Override
    protected SoundEvent m_7515_() {
        return PiglinSounds.PIGLIN_STRIDER_RIDER_IDLE.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return PiglinSounds.PIGLIN_STRIDER_RIDER_DEATH.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_12462_;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        this.m_5496_(SoundEvents.f_12463_, this.m_6121_() * 0.15F, this.m_6100_());
    }

    @Override
    protected void m_6153_() {
        MobUtil.tickDeath(this, 9);
    }

    @Override
    public void m_6667_(DamageSource damageSource) {
        // Stops any bite still playing before the base death handling runs.
        this.stopTriggeredAnimation("attack", null);
        super.m_6667_(damageSource);
    }


    @Override
    public boolean m_6785_(double distance) {
        return false;
    }

}
