/*
 * Defines a flying piglin gunship that carries two mounted copies of one gun and fires them at its
 * brain's current target, with flying navigation, GeckoLib animations and muzzle flashes. The
 * server branch of the tick reads the target memory, ticks both guns every tenth tick with a
 * shared accuracy function, and stores the boolean the guns return in the synced IS_SHOOTING flag,
 * which the animation controller reads to pick the shoot loop. onGunFire alternates a left/right
 * index and sends a flash message whose index matches the bone names the renderer maps.
 * getBulletSpawnOffset supplies each gun's muzzle offset, rotated by head yaw.
 */
package net.weltavel.scgextra.entity.piglin.piglin_blaze_kopter;

import com.mojang.serialization.Dynamic;

import java.util.function.BiFunction;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.asgharian.BulletSpawnOffset;
import net.weltavel.scgextra.entity.common.Gunner;
import net.weltavel.scgextra.entity.common.MobUtil;
import net.weltavel.scgextra.entity.common.brain.AccuracyBuildup;
import net.weltavel.scgextra.entity.common.brain.BrainCommons;
import net.weltavel.scgextra.entity.common.gun.AttachedMountedGun;
import net.weltavel.scgextra.entity.common.gun.CustomScorchedSimGun;
import net.weltavel.scgextra.entity.common.gun.MountedGun;
import net.weltavel.scgextra.entity.common.gun.SimulatedGun;
import net.weltavel.scgextra.network.GunFlashMessage;
import net.weltavel.scgextra.network.SCGEPacketHandler;
import net.weltavel.scgextra.sounds.PiglinSounds;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

import top.ribs.scguns.common.Gun;
import top.ribs.scguns.init.ModItems;
import top.ribs.scguns.item.animated.AnimatedGunItem;

public class PiglinBlazeKopterEntity extends Monster implements GeoEntity, Gunner, BulletSpawnOffset {
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation SHOOT = RawAnimation.begin().thenLoop("shoot");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("death");
    /**
     * Synced flag that starts false from m_8097_, is written in the tick and is read by the main
     * animation controller.
     */
    private static final EntityDataAccessor<Boolean> IS_SHOOTING = SynchedEntityData.m_135353_(PiglinBlazeKopterEntity.class, EntityDataSerializers.f_135035_);
    private final MountedGun mountedMachineGun1;
    private final MountedGun mountedMachineGun2;
    /**
     * Muzzle offsets mirrored in x (+0.171875 left, -0.171875 right). They are public, read
     * through getBulletSpawnOffset, and the same objects are handed to the mounted guns at
     * construction.
     */
    public Vec3 bulletOffsetL = new Vec3(0.171875D, -0.3417125D, 1.42574375D);
    public Vec3 bulletOffsetR = new Vec3(-0.171875D, -0.3417125D, 1.42574375D);
    /**
     * Flipped on each onGunFire call, whichever gun fired. It starts false, so the first flash
     * sends index 0, then 1, then 0 again.
     */
    private boolean bulletSpawnLeft = false;
    /**
     * One instance serves both guns and is applied once per gun on each firing tick, so any state
     * it keeps advances twice per volley.
     */
    private final BiFunction<LivingEntity, Boolean, Float> accuracyFunc = new AccuracyBuildup(0, 2.4f, 0.05f);

    public PiglinBlazeKopterEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);

        // The flying move control pairs with the FlyingPathNavigation built in m_6037_.
        this.f_21342_ = new FlyingMoveControl(this, 20, true);

        // The two guns differ only in gunIndex and muzzle offset. Each holds 6 rounds, reloads for
        // 120, and fires PiglinBlazeKopterProjectile. The builder's own flash is turned off, and
        // onGunFire sends the flash instead.
        this.mountedMachineGun1 = new AttachedMountedGun(this, new CustomScorchedSimGun.Builder(((AnimatedGunItem) ModItems.BLASPHEMY.get()).getGun())
                .projectileDamage(3)
                .fireRate(1)
                .maxRange(20)
                .idealRange(16)
                .ammoCapacity(6)
                .reloadTime(120)
                .noGunFlash()
                .gunIndex(0)
                .projectileFactory(PiglinBlazeKopterProjectile::new)
                .build(), bulletOffsetL,
                a -> true
        );

        this.mountedMachineGun2 = new AttachedMountedGun(this, new CustomScorchedSimGun.Builder(((AnimatedGunItem) ModItems.BLASPHEMY.get()).getGun())
                .projectileDamage(3)
                .fireRate(1)
                .maxRange(20)
                .idealRange(16)
                .ammoCapacity(6)
                .reloadTime(120)
                .noGunFlash()
                .gunIndex(1)
                .projectileFactory(PiglinBlazeKopterProjectile::new)
                .build(), bulletOffsetR,
                a -> true
        );
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        FlyingPathNavigation flyingpathnavigation = new FlyingPathNavigation(this, level);
        flyingpathnavigation.m_26440_(false);
        flyingpathnavigation.m_7008_(true);
        flyingpathnavigation.m_26443_(true);

        return flyingpathnavigation;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the Monster.m_33035_ defaults and overrides seven attributes; f_22279_ and
        // f_22280_ share the value 0.23.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22277_, 128.0D)
                .m_22268_(Attributes.f_22279_, 0.23000000417232513D)
                .m_22268_(Attributes.f_22280_, 0.23000000417232513D)
                .m_22268_(Attributes.f_22281_, 30.0D)
                .m_22268_(Attributes.f_22278_, 0.5D)
                .m_22268_(Attributes.f_22284_, 0D)
                .m_22268_(Attributes.f_22276_, 60.0D);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Picks one loop per evaluation, and shooting wins over movement: a kopter that moves
        // while IS_SHOOTING is true plays SHOOT, not WALK. Transitions between loops use a length
        // of 4.
        controllers.add(
                new AnimationController<>(this, "main", 4, state -> {
                    if (state.getAnimatable().isShooting()) {
                        return state.setAndContinue(SHOOT);
                    } else if (state.isMoving()) {
                        return state.setAndContinue(WALK);
                    } else {
                        return state.setAndContinue(IDLE);
                    }
                })
        );

        controllers.add(
                new AnimationController<>(this, "death", 2, state -> {
                    if (state.getAnimatable().m_21224_()) {
                        return state.setAndContinue(DEATH);
                    } else {
                        return PlayState.STOP;
                    }
                })
        );
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    @Override
    public Vec3 getBulletSpawnOffset(int gunIndex) {
        // Rotate the muzzle offset by the head yaw (degrees to radians)
        return switch (gunIndex) {
            // Example: with a head yaw of 90, the left offset is rotated by -90 * 0.017453292,
            // about -1.5708 radians.
            case 0 -> this.bulletOffsetL.m_82524_(-this.f_20885_ * 0.017453292F);
            case 1 -> this.bulletOffsetR.m_82524_(-this.f_20885_ * 0.017453292F);
            // Any index other than 0 or 1 gets this default constant.
            default -> Vec3.f_82478_;
        };
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The slot must be registered here before isShooting or setShooting read or write it.
        this.f_19804_.m_135372_(IS_SHOOTING, false);
    }

    public boolean isShooting() {
        return this.f_19804_.m_135370_(IS_SHOOTING);
    }

    public void setShooting(boolean bool) {
        this.f_19804_.m_135381_(IS_SHOOTING, bool);
    }

    @Override
    protected Brain<?> m_8075_(Dynamic<?> p_218341_) {
        // Builds the base brain from brainProvider using the saved data, then hands it to
        // makeBrain to add the activities.
        return PiglinBlazeKopterAi.makeBrain(this, this.m_5490_().m_22073_(p_218341_));
    }

    @Override
    public Brain<PiglinBlazeKopterEntity> m_6274_() {
        // The cast holds because m_8075_ builds the brain from this class's own provider.
        return (Brain<PiglinBlazeKopterEntity>)super.m_6274_();
    }

    @Override
    protected Brain.Provider<PiglinBlazeKopterEntity> m_5490_() {
        return PiglinBlazeKopterAi.brainProvider();
    }

    @Override
    protected void m_8024_() {
        this.m_9236_().m_46473_().m_6180_("piglinBlazeKopterBrain");

        // The brain update casts the level to ServerLevel, so this method must only run on a
        // server level.
        this.m_6274_().m_21865_((ServerLevel)this.m_9236_(), this);

        BrainCommons.updateActivity(this);
        BrainCommons.updateMaxRangeAggressive(this);

        // Runs only when AIM_TICKS holds a value above 5: a value of 6 passes, while 5 or an
        // absent memory skips the call.
        if(this.m_6274_().m_21952_(ModBrainMemories.AIM_TICKS.get()).filter(i -> i > 5).isPresent()) {
            this.m_5618_(this.m_6080_());
        }

        this.m_9236_().m_46473_().m_7238_();
        super.m_8024_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // The target memory drives shooting. With no target, the branch where f_46443_ is false
        // clears IS_SHOOTING, so the animation leaves the shoot loop.
        if (this.m_6274_().m_21874_(MemoryModuleType.f_26372_)) {
            LivingEntity target = this.m_6274_().m_21952_(MemoryModuleType.f_26372_).get();
            if (!this.m_9236_().f_46443_) {
                // Guns tick only when m_46467_ is a multiple of 10, for example at 120 and 130 but
                // not at 125. Both results go to setShooting in turn, so the flag ends up holding
                // the second gun's result.
                if (target != null && this.m_9236_().m_46467_() % 10 == 0) {
                    this.setShooting(this.mountedMachineGun1.tick(target, accuracyFunc.apply(this, true)));
                    this.setShooting(this.mountedMachineGun2.tick(target, accuracyFunc.apply(this, true)));
                }
            } else {
                if (target != null) {
                    this.m_21563_().m_24960_(target, 90.0F, 90.0F);
                }
            }
        } else {
            if (!this.m_9236_().f_46443_) {
                this.setShooting(false);
            }
        }

        // When the block state at the position offset by m_6625_(3) fails m_60795_, an upward (0,
        // 0.1, 0) push is added on that tick, so repeated ticks keep lifting the kopter until the
        // check passes.
        if (!this.m_9236_().m_5776_() && !this.m_9236_().m_8055_(this.m_20183_().m_6625_(3)).m_60795_()) {
            this.m_246865_(new Vec3(0, 0.1, 0));
        }
    }

    @Override
    public void onGunFire(SimulatedGun gun, Vec3 targetPos) {
        // The toggle runs before the null check, so a missing flash still advances the
        // alternation.
        bulletSpawnLeft = !bulletSpawnLeft;
        // The flash is taken from the BIRDFEEDER gun's display, while both mounted guns are built
        // from BLASPHEMY.
        Gun.Display.Flash flash = ((AnimatedGunItem) ModItems.BIRDFEEDER.get()).getGun().getDisplay().getFlash();
        if (flash == null) {
            return;
        }
        // Example: a texture location of "foo" becomes scguns:textures/effect/foo.png.
        ResourceLocation flashTexture = new ResourceLocation("scguns", "textures/effect/" + flash.getTextureLocation() + ".png");
        // The index selects the bone through the renderer's map (0 is flash_left, 1 is
        // flash_right); when bulletSpawnLeft is true, index 0 is sent.
        SCGEPacketHandler.sendToNearbyPlayers(() -> MobUtil.levelLocationFromEntity(this),
                new GunFlashMessage(this.m_19879_(), bulletSpawnLeft ? 0 : 1, flashTexture, false, 1.2f));
    }

    @Override
    protected SoundEvent m_7515_() {
        return PiglinSounds.PIGLIN_BLAZE_KOPTER_IDLE.get();
    }

    @Override
    public int m_8100_() {
        return 280;
    }

    @Override
    protected SoundEvent m_5592_() {
        return PiglinSounds.PIGLIN_BLAZE_KOPTER_DEATH.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource p_33977_) {
        return PiglinSounds.GENERAL_HURT.get();
    }

    @Override
    protected void m_6153_() {
        MobUtil.tickDeath(this, 15);
    }

    @Override
    public boolean m_6785_(double p_21542_) {
        // Returns false for every distance passed in.
        return false;
    }
}
