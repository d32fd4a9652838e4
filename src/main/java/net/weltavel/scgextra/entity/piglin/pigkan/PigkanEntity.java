/*
 * Defines the pigkan monster: a melee mob driven by the brain from PigkanAi, animated through
 * GeckoLib controllers and weakened while stunned. Each server AI step ticks the brain and then
 * re-selects the activity. Each server entity tick then copies the stun memory's remaining time
 * into a synced value, so clients can pick the stun animation, and triggers the claw or saw
 * animation when a new delayed melee begins. Hits add effects based on the stored ability, stunned
 * mobs take double damage, and exhaust smoke appears every ten ticks.
 */
package net.weltavel.scgextra.entity.piglin.pigkan;

import com.mojang.serialization.Dynamic;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.weltavel.scgextra.entity.AbilityState;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.common.MobUtil;
import net.weltavel.scgextra.entity.common.brain.BrainCommons;
import net.weltavel.scgextra.entity.piglin.common.StunnableHog;
import net.weltavel.scgextra.sounds.FACSounds;
import net.weltavel.scgextra.sounds.PiglinSounds;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

import top.ribs.scguns.init.ModEffects;

public class PigkanEntity extends Monster implements GeoEntity {
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation SAW_ATTACK = RawAnimation.begin().thenPlay("saw_attack");
    private static final RawAnimation CLAW_ATTACK = RawAnimation.begin().thenPlay("claw_attack");
    private static final RawAnimation STUN_START = RawAnimation.begin().thenPlay("stun_start");
    private static final RawAnimation STUN_MIDDLE = RawAnimation.begin().thenLoop("stun_middle");
    private static final RawAnimation STUN_END = RawAnimation.begin().thenPlay("stun_end");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("death");

    /**
     * Durations and delays are in ticks. PigkanDelayedMeleeAttack uses them to schedule the hit,
     * and tick compares the delayed-melee expiry with the durations to trigger animations. A delay
     * must stay below its duration, or the memory expires before the hit tick.
     */
    static int CLAW_DURATION = 100;
    static int CLAW_DELAY = 23;
    static int SAW_DURATION = 100;
    static int SAW_DELAY = 17;
    /**
     * Shared by every pigkan. PigkanAi takes the stun duration from it, and the animation
     * controller asks it which stun phase a remaining tick count falls in.
     */
    public static final StunnableHog instance = new StunnableHog(40, 40, 40);

    /**
     * Synced remaining stun ticks, written by the server and read by the client-side animation
     * controller.
     */
    private static final EntityDataAccessor<Long> TICKS_REMAINING;

    /**
     * Exhaust offsets in the mob's own frame; tick rotates them by body yaw before adding the
     * position.
     */
    static final Vec3 EXHAUST_1 = new Vec3(-0.5, 1.5078125 * 2, -1.359375);
    static final Vec3 EXHAUST_2 = new Vec3(0.5, 1.5078125 * 2, -1.359375);

    static {
        TICKS_REMAINING = SynchedEntityData.m_135353_(PigkanEntity.class, EntityDataSerializers.f_244073_);
    }


    public PigkanEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Stun phases take priority over walking and idling. The phase is read from the synced
        // tick count, because the brain memories are only updated on the server.
        controllers.add(new AnimationController<>(this, "main", 4, (state -> {
            if (state.getAnimatable().isStunned()) {
                if (instance.isStart(state.getAnimatable().getTicksRemaining()))
                    state.setAnimation(STUN_START);
                else if (instance.isMiddle(state.getAnimatable().getTicksRemaining()))
                    state.setAnimation(STUN_MIDDLE);
                else if (instance.isEnd(state.getAnimatable().getTicksRemaining()))
                    state.setAnimation(STUN_END);
            } else if (state.isMoving()) {
                state.setAnimation(WALK);
            } else {
                state.setAnimation(IDLE);
            }
            return PlayState.CONTINUE;
        })));
        // Holds the death pose once dead and stays stopped otherwise.
        controllers.add(new AnimationController<>(this, "death", 2, (state -> {
            if (this.m_21224_()) {
                return state.setAndContinue(DEATH);
            }
            return PlayState.STOP;
        })));
        // Plays nothing on its own; the claw and saw animations run only when tick triggers them,
        // and stun or death cuts them short.
        controllers.add(new AnimationController<>(this, "attack", 2, (state) -> {
            return PlayState.CONTINUE;
        }).triggerableAnim("claw_attack", CLAW_ATTACK).triggerableAnim("saw_attack", SAW_ATTACK));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the base monster attributes and overrides them; the step height addition
        // lets it climb 0.8 blocks more.
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22277_, 128.0)
            .m_22268_(Attributes.f_22279_, 0.32f)
            .m_22268_(Attributes.f_22281_, 30.0)
            .m_22268_(Attributes.f_22278_, 0.9)
            .m_22268_(Attributes.f_22284_, 6)
            .m_22268_(ForgeMod.STEP_HEIGHT_ADDITION.get(), 0.8)
            .m_22268_(Attributes.f_22276_, 200);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    @Override
    protected Brain<?> m_8075_(Dynamic<?> dynamic) {
        return PigkanAi.makeBrain(this, this.m_5490_().m_22073_(dynamic));
    }

    @Override
    public Brain<PigkanEntity> m_6274_() {
        // A raw cast narrows the stored brain's type so PigkanAi can take a Brain<PigkanEntity>.
        return (Brain) super.m_6274_();
    }

    @Override
    protected Brain.Provider<PigkanEntity> m_5490_() {
        return PigkanAi.brainProvider();
    }

    @Override
    protected void m_8024_() {
        // The brain ticks before updateActivity, so memories set during this step, such as a new
        // stun, switch the activity in the same step.
        this.m_9236_().m_46473_().m_6180_("pigkanBrain");
        this.m_6274_().m_21865_((ServerLevel) this.m_9236_(), this);
        PigkanAi.updateActivity(this);
        BrainCommons.updateMaxRangeAggressive(this);
        this.m_9236_().m_46473_().m_7238_();
        super.m_8024_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().m_5776_()) {
            // Triggers the swing animation once per attack, because the delayed-melee memory's
            // time to expiry equals the full duration just after the attack starts.
            if (f_20939_.m_21874_(ModBrainMemories.DELAYED_MELEE.get()) && f_20939_.m_21874_(ModBrainMemories.ABILITY_STATE.get())) {
                String name = this.f_20939_.m_21952_(ModBrainMemories.ABILITY_STATE.get()).get().abilityId();
                if (name.equals("claw") && f_20939_.m_147341_(ModBrainMemories.DELAYED_MELEE.get()) == CLAW_DURATION)
                    triggerAnim("attack", "claw_attack");
                if (name.equals("saw") && f_20939_.m_147341_(ModBrainMemories.DELAYED_MELEE.get()) == SAW_DURATION)
                    triggerAnim("attack", "saw_attack");
            }
            if (this.m_6274_().m_21874_(ModBrainMemories.STUNNED.get())) {
                // Mirrors the stun memory's remaining time every server tick. A value equal to the
                // full stun length marks the first stunned tick, where the stun sound plays and
                // any swing animation is stopped.
                setTicksRemaining(this.m_6274_().m_147341_(ModBrainMemories.STUNNED.get()));
                if (getTicksRemaining() == instance.getStunDuration()) {
                    this.m_216990_(FACSounds.FAC_TANK_STUN.get());
                    stopTriggeredAnimation("attack", null);
                }
            } else {
                // -1 keeps isStunned false.
                setTicksRemaining(-1L);
            }
        }
        // exhaust
        if (f_19797_ % 10 == 0) {
            Vec3 ex_pos_1 = m_20182_().m_82549_(EXHAUST_1.m_82524_(-f_20883_ * ((float)Math.PI / 180F)));
            Vec3 ex_pos_2 = m_20182_().m_82549_(EXHAUST_2.m_82524_(-f_20883_ * ((float)Math.PI / 180F)));
            m_9236_().m_7107_(ParticleTypes.f_123777_, ex_pos_1.f_82479_, ex_pos_1.f_82480_, ex_pos_1.f_82481_, 0, 0.2, 0);
            m_9236_().m_7107_(ParticleTypes.f_123777_, ex_pos_2.f_82479_, ex_pos_2.f_82480_, ex_pos_2.f_82481_, 0, 0.2, 0);
        }
    }

    @Override
    public boolean m_7327_(Entity entity) {
        // Applies effects only on the server, only while a swing's ability state exists, and only
        // to living targets. Each such hit adds a 200-tick LACERATED effect plus one of two
        // vanilla effects chosen by the ability id, and the normal hit always proceeds afterwards.
        if (!this.m_9236_().m_5776_() && this.f_20939_.m_21874_(ModBrainMemories.ABILITY_STATE.get())
                && entity instanceof LivingEntity le) {
            le.m_7292_(new MobEffectInstance(ModEffects.LACERATED.get(), 200));
            String name = this.f_20939_.m_21952_(ModBrainMemories.ABILITY_STATE.get()).get().abilityId();
            if (name.equals("claw"))
                le.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200));
            if (name.equals("saw"))
                le.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 200));
        }
        return super.m_7327_(entity);
    }

    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        // Doubles incoming damage while stunned, e.g. 10 becomes 20 before the base class handles
        // it.
        if (this.m_6274_().m_21874_(ModBrainMemories.STUNNED.get()))
            pAmount *= 2;
        return super.m_6469_(pSource, pAmount);
    }

    @Override
    protected SoundEvent m_7515_() {
        return PiglinSounds.PIGKAN_IDLE.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return PiglinSounds.GENERAL_HURT.get();
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        this.m_5496_(PiglinSounds.GENERAL_WALK.get(), this.m_6121_() * 0.35f, this.m_6100_());
    }

    @Override
    protected void m_6153_() {
        // Death handling is delegated with a length of 40, and the death sound plays when the
        // death timer reaches 20.
        MobUtil.tickDeath(this, 40);
        if (f_20919_ == 20)
            this.m_216990_(PiglinSounds.PIGKAN_DEATH.get());
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Starts at 0, which also reads as not stunned.
        this.f_19804_.m_135372_(TICKS_REMAINING, 0L);
    }

    public boolean isStunned() {
        // Any positive value counts as stunned, so both the initial 0 and the -1 written by tick
        // mean not stunned.
        return this.f_19804_.m_135370_(TICKS_REMAINING) > 0L;
    }

    public long getTicksRemaining() {
        return this.f_19804_.m_135370_(TICKS_REMAINING);
    }

    public void setTicksRemaining(long ticks) {
        this.f_19804_.m_135381_(TICKS_REMAINING, ticks);
    }

    @Override
    public void m_6667_(DamageSource damageSource) {
        // Clears any swing animation so it cannot play over the death animation.
        stopTriggeredAnimation("attack", null);
        super.m_6667_(damageSource);
    }

    @Override
    public boolean m_6785_(double pDistanceToClosestPlayer) {
        // Returns false whatever the distance to the nearest player.
        return false;
    }
}
