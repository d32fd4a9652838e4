/*
 * Defines a boss mob whose AI runs through a brain built by PigdreadAi, with an attached mounted
 * gun and a server boss bar. Its progress is set from m_21223_ over m_21233_. Each server tick
 * copies the STUNNED memory into the synced TICKS_REMAINING value. The GeckoLib "main" controller
 * reads that value to choose the stun start, middle or end clip. The DELAYED_MELEE memory fires
 * the melee clip on the "behavior" controller. On death, triggered clips are stopped and death
 * timing is handed to MobUtil.tickDeath.
 */
package net.weltavel.scgextra.entity.piglin.pigdread;

import com.mojang.serialization.Dynamic;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.asgharian.BulletSpawnOffset;
import net.weltavel.scgextra.entity.common.Gunner;
import net.weltavel.scgextra.entity.common.MobUtil;
import net.weltavel.scgextra.entity.common.brain.BrainCommons;
import net.weltavel.scgextra.entity.common.client.ExpandedAnimationController;
import net.weltavel.scgextra.entity.common.gun.AttachedMountedGun;
import net.weltavel.scgextra.entity.common.gun.CustomScorchedSimGun;
import net.weltavel.scgextra.entity.common.gun.MountedGun;
import net.weltavel.scgextra.entity.piglin.common.StunnableHog;
import net.weltavel.scgextra.entity.piglin.piglin_blaze_kopter.PiglinBlazeKopterProjectile;
import net.weltavel.scgextra.sounds.PiglinSounds;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

import top.ribs.scguns.init.ModItems;
import top.ribs.scguns.item.animated.AnimatedDiamondSteelGunItem;

public class PigdreadEntity extends Monster implements GeoEntity, Gunner, BulletSpawnOffset {
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("attack");
    private static final RawAnimation SHOOT = RawAnimation.begin().thenPlay("attack_ranged");
    private static final RawAnimation STUN_START = RawAnimation.begin().thenPlay("stun_start");
    private static final RawAnimation STUN_MIDDLE = RawAnimation.begin().thenLoop("stun_middle");
    private static final RawAnimation STUN_END = RawAnimation.begin().thenPlay("stun_end");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("death");

    /**
     * Shared by the gun mount built in the constructor and by getBulletSpawnOffset, which returns
     * a rotated copy each call; before rotation it sits two blocks out on every axis.
     */
    private static Vec3 offset = new Vec3(2, 2, 2);
    /**
     * Exhaust point relative to the entity position, rotated by f_20883_ in m_8119_ before
     * particles are spawned there.
     */
    static final Vec3 EXHAUST = new Vec3(0, 4.4375, -1.25);

    public final MountedGun mountedShotGun;

    static int MELEE_DELAY = 18;
    /**
     * m_8119_ compares the DELAYED_MELEE value against MELEE_DURATION (30) to trigger the melee
     * clip exactly once, on the tick where the two are equal.
     */
    static int MELEE_DURATION = 30;

    /**
     * Static, so every Pigdread shares one StunnableHog, built with 15, 20, 20, whose isStart,
     * isMiddle and isEnd classify the synced tick count for the main controller.
     */
    public static final StunnableHog instance = new StunnableHog(15, 20, 20);

    static int deathAnimTime = 40;

    /**
     * Synced stun counter: 0 when registered, -1 while the STUNNED memory is absent, the memory's
     * value while present; only values above zero count as stunned.
     */
    private static final EntityDataAccessor<Long> TICKS_REMAINING = SynchedEntityData.m_135353_(PigdreadEntity.class, EntityDataSerializers.f_244073_);

    /**
     * Bar starts with the name from m_5446_ and is kept in step by m_6593_, m_6457_ and m_6452_.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(m_5446_(), BossEvent.BossBarColor.YELLOW, BossEvent.BossBarOverlay.PROGRESS);

    public PigdreadEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // The gun copies the DRILL_CONVERSION gun's stats, then overrides damage 3, fire rate 1,
        // range 20 with ideal 16, and a burst of 2 shots one apart; it spawns
        // PiglinBlazeKopterProjectile, and its predicate accepts every entity.
        mountedShotGun = new AttachedMountedGun(this, new CustomScorchedSimGun.Builder(((AnimatedDiamondSteelGunItem)ModItems.DRILL_CONVERSION.get()).getGun())
                .projectileDamage(3)
                .fireRate(1)
                .maxRange(20)
                .idealRange(16)
                .noGunFlash()
                .burstAmount(2)
                .burstInterval(1)
                .gunIndex(0)
                .projectileFactory(PiglinBlazeKopterProjectile::new)
                .build(), offset, entity -> true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from Monster.m_33035_ and overrides seven attributes, including Forge's step
        // height addition of 2.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22277_, 128.0f)
                .m_22268_(Attributes.f_22279_, 0.25f)
                .m_22268_(Attributes.f_22281_, 35f)
                .m_22268_(Attributes.f_22278_, 0.8)
                .m_22268_(Attributes.f_22284_, 8f)
                .m_22268_(ForgeMod.STEP_HEIGHT_ADDITION.get(), 2f)
                .m_22268_(Attributes.f_22276_, 800f);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Transition length 4; while stunned, if none of the three stun tests matches, no clip is
        // set and the previous one keeps playing.
        controllers.add(new AnimationController<>(this, "main", 4, state -> {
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
        }));
        // Plays the held death clip once m_21224_ is true, and stops otherwise so it stays silent
        // while alive.
        controllers.add(new AnimationController<>(this, "death", 2, state -> {
            if (state.getAnimatable().m_21224_()) {
                return state.setAndContinue(DEATH);
            }
            return PlayState.STOP;
        }));
        // Always continues with no clip of its own; it only hosts the melee and shoot clips fired
        // by triggerAnim.
        controllers.add(new ExpandedAnimationController<>(this, "behavior", 0, state -> {
            return PlayState.CONTINUE;
        })
                .triggerableAnim("melee", ATTACK)
                .triggerableAnim("shoot", SHOOT));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    @Override
    public Vec3 getBulletSpawnOffset(int gunIndex) {
        // Rotates the shared offset by the negated f_20885_ angle converted from degrees to
        // radians, so the muzzle point follows the entity's turn.
        return offset.m_82524_(-this.f_20885_ * 0.017453292F);
    }

    @Override
    protected Brain<?> m_8075_(Dynamic<?> dynamic) {
        return PigdreadAi.makeBrain(this, this.m_5490_().m_22073_(dynamic));
    }

    @SuppressWarnings("unchecked")
    @Override
    public Brain<PigdreadEntity> m_6274_() {
        return (Brain<PigdreadEntity>)super.m_6274_();
    }

    @Override
    protected Brain.Provider<PigdreadEntity> m_5490_() {
        return PigdreadAi.brainProvider();
    }

    @Override
    protected void m_8024_() {
        // Profiler section wraps the brain tick; activity and range updates run after the brain
        // has ticked so they see this tick's memories, and super runs last.
        this.m_9236_().m_46473_().m_6180_("pigdreadBrain");
        this.m_6274_().m_21865_((ServerLevel)this.m_9236_(), this);
        PigdreadAi.updateActivity(this);
        BrainCommons.updateMaxRangeAggressive(this);
        this.m_9236_().m_46473_().m_7238_();
        super.m_8024_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().m_5776_()) {
            // E.g. 400 against 800 gives a half-filled bar.
            this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
            // Reads DELAYED_MELEE through f_20939_; equality rather than a threshold keeps the
            // clip from retriggering on later ticks.
            if (this.f_20939_.m_147341_(ModBrainMemories.DELAYED_MELEE.get()) == MELEE_DURATION) this.triggerAnim("behavior", "melee");
            // Mirror the stun memory into synced data so the client can pick the stun animation
            if ((this.m_6274_().m_21874_(ModBrainMemories.STUNNED.get()))) {
                this.setTicksRemaining(this.m_6274_().m_147341_(ModBrainMemories.STUNNED.get()));
            } else {
                this.setTicksRemaining(-1L);
            }
        }
        // Exhaust smoke every 10 ticks
        if (f_19797_ % 10 == 0) {
            // Runs outside the m_5776_ check, so both sides spawn the smoke.
            Vec3 ex_pos = m_20182_().m_82549_(EXHAUST.m_82524_(-this.f_20883_ * 0.017453292F));
            m_9236_().m_7107_(ParticleTypes.f_123777_, ex_pos.f_82479_, ex_pos.f_82480_, ex_pos.f_82481_, 0, 0.2, 0);
        }
    }

    @Override
    protected SoundEvent m_7515_() {
        return PiglinSounds.PIGDREAD_IDLE.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return PiglinSounds.PIGDREAD_HURT.get();
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // Volume is m_6121_ scaled by 0.15; pitch is the difference of two f_19796_ draws times
        // 0.2 plus 0.3, e.g. 0.7 and 0.2 give 0.4.
        this.m_5496_(PiglinSounds.PIGDREAD_WALK.get(), this.m_6121_() * 0.15f, (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2f + 0.3f);
    }

    @Override
    protected SoundEvent m_5592_() {
        return PiglinSounds.PIGDREAD_DEATH.get();
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        // Players are added to the bar when super's m_6457_ handling runs and removed in m_6452_.
        this.bossEvent.m_6543_(player);
    }
    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }
    @Override
    public void m_6593_(Component name) {
        super.m_6593_(name);
        // Refreshes the bar text from m_5446_ after super has stored the new name.
        this.bossEvent.m_6456_(this.m_5446_());
    }
    @Override
    public boolean m_6785_(double distance) {
        return false;
    }

    @Override
    protected void m_6153_() {
        // Replaces the default death ticking with MobUtil.tickDeath, given deathAnimTime of 40.
        MobUtil.tickDeath(this, deathAnimTime);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Starts at 0, which isStunned reads as not stunned until the first server tick writes the
        // memory value.
        this.f_19804_.m_135372_(TICKS_REMAINING, 0L);
    }

    public boolean isStunned() {
        // Reads synced data, so it also works where the brain memory is not available.
        return (this.f_19804_.m_135370_(TICKS_REMAINING) > 0L);
    }

    public long getTicksRemaining() {
        return this.f_19804_.m_135370_(TICKS_REMAINING);
    }

    public void setTicksRemaining(long ticks) {
        this.f_19804_.m_135381_(TICKS_REMAINING, ticks);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Takes double damage while stunned
        if (this.m_6274_().m_21874_(ModBrainMemories.STUNNED.get())) {
            // Checks the brain memory rather than the synced value, so a hit of 10 becomes 20.
            amount *= 2;
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_6667_(DamageSource damageSource) {
        // Stops any triggered melee or shoot clip before super's death handling runs.
        this.stopTriggeredAnimation("behavior", null);
        super.m_6667_(damageSource);
    }
}
