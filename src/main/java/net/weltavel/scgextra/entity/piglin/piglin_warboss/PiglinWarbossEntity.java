/*
 * A boss monster whose brain runs on the server and whose animations run from synced data. Each
 * server tick copies how long the brain's STUNNED and ABILITY_STATE memories have left into two
 * synced longs, or -1 when a memory is absent. The "main" animation controller reads those longs
 * to pick the stun and charge phases. Triggered animations play melee, scream and shoot on a
 * separate "behavior" controller. Two mounted guns fire from fixed barrel offsets that are rotated
 * by head yaw. A boss bar follows health and is shown to every player tracking the entity.
 */
package net.weltavel.scgextra.entity.piglin.piglin_warboss;

import com.mojang.serialization.Dynamic;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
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
import net.weltavel.scgextra.sounds.PiglinSounds;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

import top.ribs.scguns.init.ModItems;
import top.ribs.scguns.item.animated.AnimatedGunItem;

public class PiglinWarbossEntity extends Monster implements GeoEntity, Gunner, BulletSpawnOffset {
    /**
     * Barrel positions relative to the entity before rotation. getBulletSpawnOffset turns them by
     * head yaw.
     */
    public final Vec3 BarrelOffestRight = new Vec3(1.09375, 1.8125, 3.375);
    public final Vec3 BarrelOffestLeft = new Vec3(0.53125, 1.90625, 3.375);

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Built in the constructor with gun indexes 0 and 1, which select the offset branch in
     * getBulletSpawnOffset.
     */
    public final MountedGun BarrelRight;
    public final MountedGun BarrelLeft;

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation SHOOT_WALKING = RawAnimation.begin().thenPlay("ranged_attack");
    private static final RawAnimation SHOOT_STANDING = RawAnimation.begin().thenPlay("ranged_attack_stand");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("attack");
    private static final RawAnimation CHARGE_START = RawAnimation.begin().thenPlay("charge_start");
    private static final RawAnimation CHARGE_MIDDLE = RawAnimation.begin().thenLoop("charge_middle");
    private static final RawAnimation CHARGE_END = RawAnimation.begin().thenPlay("charge_end");
    private static final RawAnimation STUN_START = RawAnimation.begin().thenPlay("stun_start");
    private static final RawAnimation STUN_MIDDLE = RawAnimation.begin().thenLoop("stun_middle");
    private static final RawAnimation STUN_END = RawAnimation.begin().thenPlay("stun_end");
    private static final RawAnimation SCREAM = RawAnimation.begin().thenPlay("scream");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("death");

    /**
     * Timings in ticks. CHARGE_DURATION adds up to 20 + 400 + 20 = 440.
     */
    static int MELEE_DELAY = 20;
    static int MELEE_DURATION = 40;
    /**
     * Shared stun timing. It picks the stun animation phase and tells tick when a stun has just
     * begun.
     */
    public static final StunnableHog instance = new StunnableHog(20, 25,25);
    static int CHARGE_START_DURATION = 20;
    static int CHARGE_MIDDLE_DURATION = 400;
    static int CHARGE_END_DURATION = 20;
    static int CHARGE_DURATION = CHARGE_START_DURATION + CHARGE_MIDDLE_DURATION + CHARGE_END_DURATION;

    /**
     * Written only on the server in tick and read on the client by the animation controllers. -1
     * means the matching brain memory is absent.
     */
    private static final EntityDataAccessor<Long> TICKS_REMAINING = SynchedEntityData.defineId(PiglinWarbossEntity.class, EntityDataSerializers.LONG);
    private static final EntityDataAccessor<Long> CHARGE_TICKS = SynchedEntityData.defineId(PiglinWarbossEntity.class, EntityDataSerializers.LONG);

    /**
     * Its title is taken from the display name at construction, so setCustomName must refresh it.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(this.getDisplayName(), BossEvent.BossBarColor.YELLOW, BossEvent.BossBarOverlay.PROGRESS);

    /**
     * Set and cleared by the Scream behavior's start and stop.
     */
    public boolean isScreaming = false;

    static int deathAnimTime = 40;

    public PiglinWarbossEntity(EntityType<? extends Monster> entity, Level level) {
        super(entity, level);
        // Both guns share the same stats and differ only in gun index and barrel offset.
        BarrelRight = new AttachedMountedGun(this, new CustomScorchedSimGun.Builder(((AnimatedGunItem) ModItems.CALLWELL_CONVERSION.get()).getGun()).projectileDamage(3).fireRate(1).maxRange(20).idealRange(16).ammoCapacity(6).reloadTime(120).noGunFlash().gunIndex(0).build(), BarrelOffestRight, g -> true);
        BarrelLeft = new AttachedMountedGun(this, new CustomScorchedSimGun.Builder(((AnimatedGunItem) ModItems.CALLWELL_CONVERSION.get()).getGun()).projectileDamage(3).fireRate(1).maxRange(20).idealRange(16).ammoCapacity(6).reloadTime(120).noGunFlash().gunIndex(1).build(), BarrelOffestLeft, g -> true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
            .add(Attributes.FOLLOW_RANGE, 128)
            .add(Attributes.MOVEMENT_SPEED, 0.3f)
            .add(Attributes.ATTACK_DAMAGE, 35)
            .add(Attributes.KNOCKBACK_RESISTANCE, 0.8)
            .add(Attributes.ARMOR, 6)
            .add(ForgeMod.STEP_HEIGHT_ADDITION.get(), 2.0f)
            .add(Attributes.MAX_HEALTH, 800);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {controllers.add(new AnimationController<>(this, "main", 4, (state) -> {
                if (state.getAnimatable().isStunned()) {
                    if (instance.isStart(state.getAnimatable().getTicksRemaining())) {
                        state.setAnimation(STUN_START);
                    } else if (instance.isMiddle(state.getAnimatable().getTicksRemaining())) {
                        state.setAnimation(STUN_MIDDLE);
                    } else if (instance.isEnd(state.getAnimatable().getTicksRemaining())) {
                        state.setAnimation(STUN_END);
                    }
                } else if (state.getAnimatable().isCharging()) {
                    // The phase checks are cumulative bounds on elapsed ticks, so the else-if
                    // order decides the phase. With 430 remaining, 10 ticks have passed, which is
                    // under 20, so the phase is start. With 200 remaining, 240 have passed, which
                    // is under 420, so the phase is middle.
                    if (state.getAnimatable().isStart(state.getAnimatable().getChargeTicksRemaining())) {
                        state.setAnimation(CHARGE_START);
                    } else if (state.getAnimatable().isMiddle(state.getAnimatable().getChargeTicksRemaining())) {
                        state.setAnimation(CHARGE_MIDDLE);
                    } else if (state.getAnimatable().isEnd(state.getAnimatable().getChargeTicksRemaining())) {
                        state.setAnimation(CHARGE_END);
                    }
                } else if (!state.isCurrentAnimation(SCREAM)) {
                    if (state.isMoving()) {
                        state.setAnimation(WALK);
                    } else {
                        state.setAnimation(IDLE);
                    }
                }
                return PlayState.CONTINUE;
        }));
        // Holds the final death pose once dying. Otherwise the controller stays stopped.
        controllers.add(new AnimationController<>(this, "death", 2, (state) -> {
            if (state.getAnimatable().isDeadOrDying()) return (state.setAndContinue(DEATH));
            return PlayState.STOP;
        }));
        // This controller plays only animations started with triggerAnim.
        controllers.add(new ExpandedAnimationController<PiglinWarbossEntity>(this, "behavior", 0, state -> PlayState.CONTINUE)
                .triggerableAnim("melee", ATTACK)
                .triggerableAnim("scream", SCREAM)
                .triggerableAnim("shoot", ctr -> {
                    // Walking variant when moved horizontally since the last tick
                    if ((getX() - xo) * (getX() - xo) + (getZ() - zo) * (getZ() - zo) > 0.0002d)
                        return SHOOT_WALKING;
                    return SHOOT_STANDING;
                })
        );
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    @Override
    public Vec3 getBulletSpawnOffset(int gunIndex) {
        // Converts head yaw from degrees to radians and turns the barrel offset about the Y axis.
        // Unknown indexes give no offset.
        return switch (gunIndex) {
            case 0 -> BarrelOffestRight.yRot(-this.yHeadRot * ((float) Math.PI / 180F));
            case 1 -> BarrelOffestLeft.yRot(-this.yHeadRot * ((float) Math.PI / 180F));
            default -> Vec3.ZERO;
        };
    }

    @Override
    protected void tickDeath() {
        // The 40-tick death animation time is passed on so the body stays while DEATH plays.
        MobUtil.tickDeath(this, deathAnimTime);
    }

    @Override
    protected Brain<?> makeBrain(Dynamic<?> dynamic) {
        // Wraps the brain built by the provider with this mob's behaviors.
        return PiglinWarbossAi.makeBrain(this, brainProvider().makeBrain(dynamic));
    }

    @SuppressWarnings("unchecked")
    @Override
    public Brain<PiglinWarbossEntity> getBrain() {
        return (Brain<PiglinWarbossEntity>) super.getBrain();
    }

    @Override
    protected Brain.Provider<PiglinWarbossEntity> brainProvider() {
        return PiglinWarbossAi.brainProvider();
    }

    @Override
    protected void customServerAiStep() {
        // Profiler section opened here and closed before super is called.
        this.level().getProfiler().push("piglinWarbossBrain");
        this.getBrain().tick((ServerLevel) this.level(), this);
        // Activity is updated after the brain tick, so it sees this tick's memory changes.
        PiglinWarbossAi.updateActivity(this);
        BrainCommons.updateMaxRangeAggressive(this);
        // After more than 5 ticks of aiming, the body snaps to the head's yaw so the body faces
        // where the guns aim.
        if (getBrain().getMemory(ModBrainMemories.AIM_TICKS.get())
                .filter(t -> t > 5)
                .isPresent()) {
            this.setYBodyRot(this.getYHeadRot());
        }
        this.level().getProfiler().pop();
        super.customServerAiStep();
    }

    @Override
    public void tick() {
        super.tick();
        // Only the server updates the boss bar and synced timers. Clients receive the timers
        // through entity data.
        if (!this.level().isClientSide()) {
            // The bar shows the health fraction, for example 400 of 800 gives 0.5.
            bossEvent.setProgress(this.getHealth() / this.getMaxHealth());
            // Fires on the one tick when exactly 40 ticks of DELAYED_MELEE remain, so the sound
            // and swing start once per delayed melee.
            if (this.brain.getTimeUntilExpiry(ModBrainMemories.DELAYED_MELEE.get()) == MELEE_DURATION) {
                this.playSound(PiglinSounds.PIGLIN_WARBOSS_MELEE.get());
                triggerAnim("behavior", "melee");
            }
            if (this.getBrain().hasMemoryValue(ModBrainMemories.STUNNED.get())) {
                this.setTicksRemaining(this.getBrain().getTimeUntilExpiry(ModBrainMemories.STUNNED.get()));
                // The stun sound plays once, on the first stun tick, when the full duration is left.
                if (this.getTicksRemaining() == instance.getStunDuration()) {
                    this.playSound(PiglinSounds.PIGLIN_WARBOSS_STUN.get());
                }
            } else {
                this.setTicksRemaining(-1);
            }
            if (this.getBrain().hasMemoryValue(ModBrainMemories.ABILITY_STATE.get())) {
                // The remaining charge ticks drive the charge animation phases on the client.
                this.setChargeTicksRemaining(this.getBrain().getTimeUntilExpiry(ModBrainMemories.ABILITY_STATE.get()));
            } else {
                this.setChargeTicksRemaining(-1);
            }
        }
    }

    @Override
    protected void defineSynchedData() {
        super.defineSynchedData();
        // Both start at 0, which counts as neither stunned nor charging because the checks need a
        // value above zero.
        this.entityData.define(TICKS_REMAINING, 0L);
        this.entityData.define(CHARGE_TICKS, 0L);
    }

    public boolean isStunned() {
        return this.entityData.get(TICKS_REMAINING) > 0;
    }

    public boolean isCharging() {
        return this.entityData.get(CHARGE_TICKS) > 0;
    }

    public long getTicksRemaining() {
        return this.entityData.get(TICKS_REMAINING);
    }

    public void setTicksRemaining(long ticks) {
        this.entityData.set(TICKS_REMAINING, ticks);
    }

    public long getChargeTicksRemaining() {
        return this.entityData.get(CHARGE_TICKS);
    }

    public void setChargeTicksRemaining(long ticks) {
        this.entityData.set(CHARGE_TICKS, ticks);
    }

    /**
     * A stunned warboss takes double damage, for example 10 becomes 20.
     */
    public boolean hurt(DamageSource damageSource, float amount) {
        if (this.getBrain().hasMemoryValue(ModBrainMemories.STUNNED.get())) {
            amount *= 2.0f;
        }
        return super.hurt(damageSource, amount);
    }

    public boolean isStart(long ticksRemaining) {
        // Elapsed charge ticks are CHARGE_DURATION minus the remaining ticks. The start phase
        // holds for the first 20 elapsed.
        return CHARGE_DURATION - ticksRemaining < CHARGE_START_DURATION;
    }

    public boolean isMiddle(long ticksRemaining) {
        // True for every elapsed value under 420, including the start range, so it must be tested
        // after isStart.
        return CHARGE_DURATION - ticksRemaining < CHARGE_START_DURATION + CHARGE_MIDDLE_DURATION;
    }

    public boolean isEnd(long ticksRemaining) {
        // Tested last, so it decides only once elapsed ticks pass the middle bound of 420.
        return CHARGE_DURATION - ticksRemaining < CHARGE_START_DURATION + CHARGE_MIDDLE_DURATION + CHARGE_START_DURATION + CHARGE_END_DURATION;
    }

    protected SoundEvent getAmbientSound() {
        return PiglinSounds.PIGLIN_WARBOSS_IDLE.get();
    }

    protected SoundEvent getDeathSound() {
        return PiglinSounds.PIGLIN_WARBOSS_DEATH.get();
    }

    protected SoundEvent getHurtSound(DamageSource damageSource) {
        // Above 0.8 happens about 20% of the time. On all other hits the hurt sound is silent.
        return this.getRandom().nextFloat() > 0.8f ? PiglinSounds.GENERAL_HURT.get() : SoundEvents.EMPTY;
    }

    protected void playStepSound(BlockPos pos, BlockState state) {
        // Plays at 15% volume with a pitch between 0.1 and 0.5.
        this.playSound(PiglinSounds.GENERAL_WALK.get(), this.getSoundVolume() * 0.15F, (this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 0.3F);
    }

    /**
     * Players see the boss bar only while they track this entity.
     */
    public void startSeenByPlayer(ServerPlayer player) {
        super.startSeenByPlayer(player);
        bossEvent.addPlayer(player);
    }

    public void stopSeenByPlayer(ServerPlayer player) {
        super.stopSeenByPlayer(player);
        bossEvent.removePlayer(player);
    }

    public void setCustomName(Component name) {
        super.setCustomName(name);
        // Keeps the boss bar title matching a renamed warboss.
        this.bossEvent.setName(this.getDisplayName());
    }

    public boolean removeWhenFarAway(double distance) {
        // Never despawns because of player distance.
        return false;
    }

    @Override
    public void die(DamageSource damageSource) {
        // Stops triggered animations on the behavior controller so a melee or shot does not play
        // over the death animation.
        stopTriggeredAnimation("behavior", null);
        super.die(damageSource);
    }
}
