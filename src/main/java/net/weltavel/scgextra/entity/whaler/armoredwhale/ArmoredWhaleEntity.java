/*
 * Defines a multipart boss monster run by a Brain from ArmoredWhaleAi, with a simulated mounted
 * gun, GeckoLib animations and a boss bar. Eight part entities take consecutive ids after the main
 * one and are stepped right after the main entity's own m_8119_ body. Two synced flags carry state
 * from the server to the animation controllers: IS_SLAMMING drives the main loop, and IS_LEFT is
 * recomputed from the attack target's side and picks both the fire clip and the bullet spawn
 * offset. The bite is started by BiteAttack through the DELAYED_MELEE memory, which m_8119_
 * watches to play the bite sound and animation.
 */
package net.weltavel.scgextra.entity.whaler.armoredwhale;

import com.mojang.serialization.Dynamic;

import javax.annotation.ParametersAreNonnullByDefault;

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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.asgharian.BulletSpawnOffset;
import net.weltavel.scgextra.entity.common.Gunner;
import net.weltavel.scgextra.entity.common.client.ExpandedAnimationController;
import net.weltavel.scgextra.entity.common.gun.CustomGunHolder;
import net.weltavel.scgextra.entity.common.gun.CustomScorchedSimGun;
import net.weltavel.scgextra.entity.common.gun.SimulatedGun;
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

import top.ribs.scguns.init.ModItems;
import top.ribs.scguns.item.animated.AnimatedGunItem;

@ParametersAreNonnullByDefault
public class ArmoredWhaleEntity extends Monster implements GeoEntity, CustomGunHolder, Gunner, BulletSpawnOffset {

    private final AnimatableInstanceCache geocache = GeckoLibUtil.createInstanceCache(this);

    /**
     * m_8119_ plays the bite only on the update where the DELAYED_MELEE reading equals
     * MELEE_DURATION.
     */
    static final int MELEE_DURATION = 24;
    static final int MELEE_DAMAGE_DELAY = 12;
    public boolean STARTED_SLAM = false;
    private String lastHitByEntityUUID = "";

    /**
     * Both flags get their default of false in m_8097_, which registers them before setLeft,
     * isLeft, setSlamming or isSlamming can read or write them.
     */
    private static final EntityDataAccessor<Boolean> IS_LEFT = SynchedEntityData.m_135353_(ArmoredWhaleEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_SLAMMING = SynchedEntityData.m_135353_(ArmoredWhaleEntity.class, EntityDataSerializers.f_135035_);
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation BITE = RawAnimation.begin().thenPlay("attack_melee");
    private static final RawAnimation GUN_FIRE_LEFT = RawAnimation.begin().thenPlay("attack_range_left");
    private static final RawAnimation GUN_FIRE_RIGHT = RawAnimation.begin().thenPlay("attack_range_right");
    private static final RawAnimation SLAM_UP = RawAnimation.begin().thenPlay("slam_up");
    private static final RawAnimation SLAM_AIR = RawAnimation.begin().thenLoop("slam_air");
    private static final RawAnimation SLAM_DOWN = RawAnimation.begin().thenPlay("slam_down");
    private static final RawAnimation SPLASH = RawAnimation.begin().thenPlay("splash");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("death");

    private final SimulatedGun customGun;

    /**
     * Muzzle positions before rotation; they differ only in the first coordinate (-1.9375 and
     * 2.0625).
     */
    private static final Vec3 LEFT_GUN_OFFSET = new Vec3(-1.9375, 2.6875, 4.375);
    private static final Vec3 RIGHT_GUN_OFFSET = new Vec3(2.0625, 2.6875, 4.375);

    /**
     * The two front head segments are also kept in fields because BiteAttack measures its reach
     * from headFrontPart.
     */
    public final RotatedSegmentPartEntity<ArmoredWhaleEntity> headMiddlePart;
    public final RotatedSegmentPartEntity<ArmoredWhaleEntity> headFrontPart;

    private final PartEntity<?>[] subEntities;

    /**
     * The bar takes its name from m_5446_() at construction, gets a new name through m_6593_, and
     * gets its fill in m_8119_.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(this.m_5446_(), BossEvent.BossBarColor.BLUE, BossEvent.BossBarOverlay.PROGRESS);

    public ArmoredWhaleEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);

        // The base stats come from the MAK_MKII item cast to AnimatedGunItem, so construction
        // throws ClassCastException if that item is any other type; each projectile is made by
        // MountedGunProjectileEntity::new.
        this.customGun = new CustomScorchedSimGun.Builder(((AnimatedGunItem) ModItems.MAK_MKII.get()).getGun())
            .fireRate(80)
            .burstAmount(32)
            .burstInterval(2)
            .maxRange(16.0f)
            .idealRange(10.0f)
            .ammoCapacity(32)
            .reloadTime(100)
            .projectileFactory(MountedGunProjectileEntity::new)
            .build();

        this.headMiddlePart = new RotatedSegmentPartEntity<>(this, new Vec3(0, 0, 7.5625), 2.625f, 6.625f);
        this.headFrontPart = new RotatedSegmentPartEntity<>(this, new Vec3(0, 0, 10), 2.625f, 6.625f);

        // Array order fixes the ids handed out in m_20234_, where index i gets the main id plus i
        // plus 1. The eyeball is the only RotatedWeakPointPartEntity; every other part is a
        // RotatedSegmentPartEntity.
        this.subEntities = new PartEntity[]{
            // Eyeball
            new RotatedWeakPointPartEntity<>(this, new Vec3(0, 3.6875, 11.875), 1.f, 1.1875f),
            // Head
            headFrontPart,
            headMiddlePart,
            new RotatedSegmentPartEntity<>(this, new Vec3(0, 0, 4.9375), 2.625f, 6.625f),
            // Body
            new RotatedSegmentPartEntity<>(this, new Vec3(0, 0, -2.4375), 2.125f, 3.5f),
            // Tail
            new RotatedSegmentPartEntity<>(this, new Vec3(0, 1.25, -4.5625), 1.25F, 1.6875F),
            new RotatedSegmentPartEntity<>(this, new Vec3(0, 1.25, -5.8125), 1.25F, 1.6875F),
            // Tailfin
            new RotatedSegmentPartEntity<>(this, new Vec3(0, 1.75, -6.1875), 5.75F, 0.6875F)
        };
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Base loop with a 4-tick blend: the slam air loop wins over walking, and walking wins
        // over idle.
        controllers.add(new AnimationController<>(this, "main", 4, state -> {
            if (state.getAnimatable().isSlamming())
                state.setAnimation(SLAM_AIR);
            else if (state.isMoving() || state.isMoving())
                state.setAnimation(WALK);
            else
                state.setAnimation(IDLE);

            return PlayState.CONTINUE;
        }));

        // Plays nothing unless one of the named animations below is triggered. The fire clip's
        // side is chosen when it plays, from the synced IS_LEFT.
        controllers.add(new ExpandedAnimationController<>(this, "attack", 0, state -> PlayState.STOP)
            .triggerableAnim("bite", BITE)
            .triggerableAnim("fire", state -> isLeft() ? GUN_FIRE_LEFT : GUN_FIRE_RIGHT)
            .triggerableAnim("slam_up", SLAM_UP)
            .triggerableAnim("slam_down", SLAM_DOWN)
            .triggerableAnim("splash", SPLASH)
        );

        // Plays DEATH and holds its last frame once m_21224_() is true; until then this controller
        // stops and leaves the pose to the others.
        controllers.add(new AnimationController<>(this, "death", 0, state -> {
            if (state.getAnimatable().m_21224_()) {
                return state.setAndContinue(DEATH);
            } else {
                return PlayState.STOP;
            }
        }));
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geocache;
    }

    @Override
    public Vec3 getBulletSpawnOffset(int gunIndex) {
        // gunIndex is ignored, and the side comes from IS_LEFT. The chosen offset is passed to
        // m_82524_ with -f_20883_ times 0.017453292 (pi over 180), converting that angle from
        // degrees to radians, so the muzzle turns with it.
        return isLeft() ? LEFT_GUN_OFFSET.m_82524_(-this.f_20883_ * 0.017453292F) : RIGHT_GUN_OFFSET.m_82524_(-this.f_20883_ * 0.017453292F);
    }

    @Override
    public SimulatedGun getCustomGun() {
        return this.customGun;
    }

    /** The shoot sound plays with each shot the mounted gun fires. */
    @Override
    public void onGunFire(SimulatedGun gun, Vec3 targetPos) {
        this.m_216990_(WhalerSounds.ARMORED_WHALE_SHOOT.get());
    }

    /**
     * Starts from Monster.m_33035_() and overrides six attribute values.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22277_, 128D)
            .m_22268_(Attributes.f_22279_, 0.15f)
            .m_22268_(Attributes.f_22281_, 20.0D)
            .m_22268_(Attributes.f_22278_, 100.0f)
            .m_22268_(Attributes.f_22284_, 8.0D)
            .m_22268_(Attributes.f_22276_, 800.0D);
    }


    /**
     * Hands ArmoredWhaleAi.makeBrain the provider from m_5490_, already bound to the saved data in
     * dp.
     */
    protected Brain<?> m_8075_(Dynamic<?> dp) {
        return ArmoredWhaleAi.makeBrain(this, this.m_5490_().m_22073_(dp));
    }

    @SuppressWarnings("unchecked")
    public Brain<ArmoredWhaleEntity> m_6274_() {
        // The unchecked cast relies on m_8075_ building the brain through ArmoredWhaleAi.
        return (Brain<ArmoredWhaleEntity>) super.m_6274_();
    }

    protected Brain.Provider<ArmoredWhaleEntity> m_5490_() {
        return ArmoredWhaleAi.brainProvider();
    }

    @Override
    protected void m_8024_() {
        // The "armoredWhaleBrain" push and the m_7238_ pop bracket the brain work and have to stay
        // paired. The level is cast to ServerLevel, which throws on any other Level.
        this.m_9236_().m_46473_().m_6180_("armoredWhaleBrain");
        this.m_6274_().m_21865_((ServerLevel) this.m_9236_(), this);
        // Activity is updated after the brain has run, so it sees the memories that run just
        // changed.
        ArmoredWhaleAi.updateActivity(this);
        this.m_9236_().m_46473_().m_7238_();

        super.m_8024_();
    }

    @Override
    public PartEntity<?>[] getParts() {
        return this.subEntities;
    }

    public boolean isMultipartEntity() {
        return true;
    }

    @Override
    public void m_20234_(int pId) {
        super.m_20234_(pId);
        // Example: main id 100 gives the eight parts ids 101 through 108.
        for (int i = 0; i < this.subEntities.length; i++) {
            this.subEntities[i].m_20234_(pId + i + 1);
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Parts are stepped after super's body, so they see the values it has just changed.
        this.tickSubEntities();

        if (!this.m_9236_().m_5776_()) {
            // The fill is m_21223_() / m_21233_(); for example, 200 over 800 gives 0.25.
            this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
        }

        // The bite sound and animation start once, on the update where the DELAYED_MELEE reading
        // from f_20939_ equals MELEE_DURATION (24). BiteAttack stores that memory with its
        // meleeDuration as the third argument of m_21882_.
        if (!this.m_9236_().f_46443_ && this.f_20939_.m_147341_(ModBrainMemories.DELAYED_MELEE.get()) == MELEE_DURATION) {
            this.m_216990_(WhalerSounds.ARMORED_WHALE_BITE.get());
            this.triggerAnim("attack", "bite");
        }

        // update side looking at
        if (!m_9236_().m_5776_()) {
            // IS_LEFT is recomputed only while an attack target memory is present; otherwise it
            // keeps its last value.
            if (this.f_20939_.m_21952_(MemoryModuleType.f_26372_).isPresent()) {
                Vec3 lookDir = this.m_20252_(1.0f).m_82541_();
                LivingEntity target = this.f_20939_.m_21952_(MemoryModuleType.f_26372_).get();
                // The middle component is 0, so a height difference to the target never changes
                // the side.
                Vec3 toTarget = new Vec3(target.m_20185_() - this.m_20185_(), 0, target.m_20189_() - this.m_20189_()).m_82541_();

                // Sign of a 2D cross product between the look vector and the flattened direction
                // to the target. Example: lookDir with f_82479_ 0 and f_82481_ 1, and toTarget
                // with f_82479_ 1 and f_82481_ 0, gives 0*0 - 1*1 = -1, so setLeft(false).
                double rightDot = lookDir.f_82479_ * toTarget.f_82481_ - lookDir.f_82481_ * toTarget.f_82479_;

                // A target straight ahead or behind gives 0, which picks the right side.
                this.setLeft(rightDot > 0);
            }
        }
    }

    protected void tickSubEntities() {
        for (PartEntity<?> partEntity : this.getParts()) {
            partEntity.m_8119_();
        }
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();

        this.f_19804_.m_135372_(IS_LEFT, false);
        this.f_19804_.m_135372_(IS_SLAMMING, false);
    }

    public void setLeft(boolean left) {
        this.f_19804_.m_135381_(IS_LEFT, left);
    }

    public boolean isLeft() {
        return this.f_19804_.m_135370_(IS_LEFT);
    }

    public void setSlamming(boolean slamming) {
        this.f_19804_.m_135381_(IS_SLAMMING, slamming);
    }

    public boolean isSlamming() {
        return this.f_19804_.m_135370_(IS_SLAMMING);
    }

    public AABB m_6921_() {
        return this.m_20191_().m_82377_(5, 0, 5);
    }

    public boolean m_6469_(DamageSource pSource, float pAmount) {
        // This check runs only when m_7640_() is non-null, is not a LivingEntity, and m_5776_() is
        // false; living direct sources skip it entirely.
        if (pSource.m_7640_() != null && !(pSource.m_7640_() instanceof LivingEntity) && !m_9236_().m_5776_()) {
            if (lastHitByEntityUUID == pSource.m_7640_().m_20149_())
                return false;
            // Remembers the direct entity's m_20149_() for the comparison on the next such hit.
            lastHitByEntityUUID = pSource.m_7640_().m_20149_();
        }

        // A source whose m_7639_() answers m_7306_(this) with true is refused before super sees
        // it.
        if (pSource.m_7639_() != null && pSource.m_7639_().m_7306_(this))
            return false;

        return super.m_6469_(pSource, pAmount);
    }

    /**
     * Ignores its arguments and returns false without calling super.
     */
    public boolean m_142535_(float pFallDistance, float pDamage, DamageSource pSource) {
        return false;
    }

    protected SoundEvent m_7515_() {
        return WhalerSounds.ARMORED_WHALE_IDLE.get();
    }

    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return WhalerSounds.ARMORED_WHALE_HURT.get();
    }

    protected SoundEvent m_5592_() {
        return WhalerSounds.ARMORED_WHALE_DEATH.get();
    }

    protected float m_6121_() {
        return 5.0f;
    }

    /**
     * Adds the player to bossEvent after super; the method below removes the player, so the bar's
     * viewers follow these two calls.
     */
    public void m_6457_(ServerPlayer pPlayer) {
        super.m_6457_(pPlayer);
        this.bossEvent.m_6543_(pPlayer);
    }

    public void m_6452_(ServerPlayer pPlayer) {
        super.m_6452_(pPlayer);
        this.bossEvent.m_6539_(pPlayer);
    }

    /**
     * Re-reads m_5446_() after super has stored the new name, so the bar's title keeps up with it.
     */
    public void m_6593_(Component p_31476_) {
        super.m_6593_(p_31476_);
        this.bossEvent.m_6456_(this.m_5446_());
    }

    /**
     * Returns false for any distance and ignores the argument.
     */
    public boolean m_6785_(double pDistanceToClosestPlayer) {
        return false;
    }

    public boolean m_6040_() {
        return true;
    }
}
