/*
 * Defines the trenchbleeder mob: a multipart monster with a simulated burst gun, a brain from
 * CogTrenchbleederAi and GeckoLib animations. Each tick it advances its three part entities and
 * maps the brain's AIM_TICKS and DELAYED_MELEE memories onto triggered animations and a stomp
 * sound. Damage handling ignores repeat hits from the same non-living direct source, since one
 * projectile can strike several parts. Bullets spawn from a fixed local offset rotated with the
 * body.
 */
package net.weltavel.scgextra.entity.cog.trenchbleeder;

import com.mojang.serialization.Dynamic;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.asgharian.BulletSpawnOffset;
import net.weltavel.scgextra.entity.common.Gunner;
import net.weltavel.scgextra.entity.common.gun.CustomGunHolder;
import net.weltavel.scgextra.entity.common.gun.CustomScorchedSimGun;
import net.weltavel.scgextra.entity.common.gun.SimulatedGun;
import net.weltavel.scgextra.entity.common.part.RotatedSegmentPartEntity;
import net.weltavel.scgextra.sounds.COGSounds;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

import top.ribs.scguns.init.ModItems;
import top.ribs.scguns.item.animated.AnimatedGunItem;

public class CogTrenchbleederEntity extends Monster implements GeoEntity, CustomGunHolder, Gunner, BulletSpawnOffset {
    /**
     * Local offset of the muzzle before rotation; getBulletSpawnOffset turns it by the body yaw.
     */
    private static final Vec3 GUN_OFFSET = new Vec3(0.15625, 1.98571875, -1.065625);
    /**
     * Shared with DelayedMeleeAttack in the fight activity; MELEE_DURATION is also compared
     * against DELAYED_MELEE's memory in the tick to play the stomp.
     */
    static final int MELEE_DAMAGE_DELAY = 10;
    static final int MELEE_DURATION = 15;
    /**
     * Three parts, each placed at a fixed local offset with its own width and height.
     */
    private final PartEntity<?>[] subEntities;
    /**
     * Holds the id string of the last non-living direct damage source; it starts empty.
     */
    private String lastHitByEntityUUID = "";
    private final AnimatableInstanceCache geocache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Gun settings: fire rate 80, bursts of 3 shots spaced 8 apart, ideal range 5, max range 6, 3
     * rounds per magazine and a reload time of 80.
     */
    private final SimulatedGun customGun = new CustomScorchedSimGun.Builder(((AnimatedGunItem) ModItems.HOWLER.get()).getGun()).fireRate(80).burstAmount(3).burstInterval(8).maxRange(6).idealRange(5).ammoCapacity(3).reloadTime(80).build();

    public CogTrenchbleederEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.subEntities = new PartEntity[] {
                new RotatedSegmentPartEntity<>(this, new Vec3(-0.6875, 0, 1), 0.3125f, 1.5625f, false),
                new RotatedSegmentPartEntity<>(this, new Vec3(0.9375, 0, 0.9375), 0.3125f, 1.5625f, false),
                new RotatedSegmentPartEntity<>(this, new Vec3(0.1875, 0, -0.775), 0.375f, 1.5625f, false)
        };
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22277_, 35)
                .m_22268_(Attributes.f_22279_, 0.30000001192092896D)
                .m_22268_(Attributes.f_22276_, 60)
                .m_22268_(Attributes.f_22284_, 6)
                .m_22268_(Attributes.f_22281_, 7);
    }

    public void m_8119_() {
        super.m_8119_();
        tickSubEntities();
        // AIM_TICKS moves by one per tick, so the value 20 is where the shoot_start animation
        // plays while aim builds up.
        if (m_6274_().m_21952_(ModBrainMemories.AIM_TICKS.get()).filter(aim -> aim == 20).isPresent()) {
            triggerAnim("main", "shoot_start");
        }
        // 48 is the clamp ceiling in the aim step, so shoot_end plays once aim is at its maximum.
        if (m_6274_().m_21952_(ModBrainMemories.AIM_TICKS.get()).filter(aim -> aim == 48).isPresent()) {
            triggerAnim("main", "shoot_end");
        }
        // Plays the stomp sound and animation when the value read from the DELAYED_MELEE memory
        // equals MELEE_DURATION.
        if (!this.m_9236_().f_46443_ && f_20939_.m_147341_(ModBrainMemories.DELAYED_MELEE.get()) == MELEE_DURATION) {
            m_216990_(COGSounds.COG_TRENCHBLEEDER_STOMP.get());
            triggerAnim("main", "stomp");
        }
    }

    public PartEntity<?>[] getParts() {
        return this.subEntities;
    }

    public boolean isMultipartEntity() {
        return true;
    }

    /**
     * Parts get ids directly after the mob's own id: with id 100 they receive 101, 102 and 103, so
     * those ids must not be given to other entities.
     */
    public void m_20234_(int id) {
        super.m_20234_(id);

        for(int i = 0; i < this.subEntities.length; ++i) {
            this.subEntities[i].m_20234_(id + i + 1);
        }

    }

    protected void tickSubEntities() {
        for (PartEntity<?> part: getParts()) {
            part.m_8119_();
        }
    }

    /**
     * The memory and sensor lists from m_5490_ are loaded from the saved data first, then
     * makeBrain adds the activities.
     */
    protected Brain<?> m_8075_(Dynamic<?> dynamic) {
        return CogTrenchbleederAi.makeBrain(this, m_5490_().m_22073_(dynamic));
    }

    /**
     * Narrows the type; the brain here is the one built through m_8075_ and
     * CogTrenchbleederAi.makeBrain.
     */
    public Brain<CogTrenchbleederEntity> m_6274_() {
        return (Brain<CogTrenchbleederEntity>) super.m_6274_();
    }

    protected Brain.Provider<CogTrenchbleederEntity> m_5490_() {
        return Brain.m_21923_(CogTrenchbleederAi.MEMORY_TYPES, CogTrenchbleederAi.SENSOR_TYPES);
    }

    protected void m_8024_() {
        // The named profiler section opened here wraps both the brain tick and the activity update
        // and is closed before the superclass step runs.
        m_9236_().m_46473_().m_6180_("cogTrenchbleederBrain");
        (this.m_6274_()).m_21865_((ServerLevel) this.m_9236_(), this);
        CogTrenchbleederAi.updateActivity(this);
        m_9236_().m_46473_().m_7238_();
        super.m_8024_();
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Checks are ordered, so running wins over walking, walking over the held idle_1 pose, and
        // only the last case plays idle_1 twice before looping idle_2.
        controllers.add(new AnimationController<>(this, "main", 0, state -> {
            if (state.getAnimatable().m_20142_()) {
                state.setAnimation(RawAnimation.begin().thenLoop("run"));
            } else if (state.isMoving()) {
                state.setAnimation(RawAnimation.begin().thenLoop("walk"));
            } else if (state.getAnimatable().m_5912_()) {
                state.setAnimation(RawAnimation.begin().thenPlayAndHold("idle_1"));
            } else {
                state.setAndContinue(RawAnimation.begin().thenPlayXTimes("idle_1", 2).thenLoop("idle_2"));
            }
            return PlayState.CONTINUE;
        }).triggerableAnim("stomp", RawAnimation.begin().thenPlay("stomp"))
                .triggerableAnim("shoot_start", RawAnimation.begin().thenPlay("shoot_start"))
                .triggerableAnim("fire", RawAnimation.begin().thenPlay("fire"))
                .triggerableAnim("shoot_end", RawAnimation.begin().thenPlay("shoot_end")));
        // Separate controller so the death animation is played and held while m_21224_ is true,
        // and stops otherwise.
        controllers.add(new AnimationController<>(this, "death", 2, state -> {
            if (state.getAnimatable().m_21224_()) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            } else {
                return PlayState.STOP;
            }
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geocache;
    }

    @Override
    public SimulatedGun getCustomGun() {
        return customGun;
    }

    @Override
    public void onGunFire(SimulatedGun gun, Vec3 targetPos) {
        triggerAnim("main", "fire");
    }

    @Override
    public boolean m_6469_(DamageSource source, float damage) {
        // Damage whose m_7639_ entity reports m_7306_ against this mob is ignored outright.
        if (source.m_7639_() != null && source.m_7639_().m_7306_(this)) {
            return false;
        }

        // A non-living direct source (e.g. a projectile) only damages once, even when it hits several parts
        if (source.m_7640_() != null && !(source.m_7640_() instanceof LivingEntity) && !this.m_9236_().m_5776_()) {
            if (lastHitByEntityUUID == source.m_7640_().m_20149_()) {
                return false;
            }

            // Recorded before the superclass call, so the id is kept even when the hit itself is
            // rejected later; living direct sources never change it.
            lastHitByEntityUUID = source.m_7640_().m_20149_();
        }

        return super.m_6469_(source, damage);
    }

    @Override
    public Vec3 getBulletSpawnOffset(int gunIndex) {
        // Body yaw is in degrees, so it is negated and scaled by π/180: at 90 degrees the offset
        // is turned by -π/2 radians.
        return GUN_OFFSET.m_82524_(-this.f_20883_ * (float) (Math.PI / 180.0));
    }

    protected SoundEvent m_7515_() {
        return COGSounds.COG_TRENCHBLEEDER_IDLE.get();
    }


    protected SoundEvent m_5592_() {
        return COGSounds.COG_TRENCHBLEEDER_DEATH.get();
    }

    protected SoundEvent m_7975_(DamageSource damageSource) {
        return COGSounds.COG_TRENCHBLEEDER_HURT.get();
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
        SoundType soundtype = state.getSoundType(this.m_9236_(), pos, this);
        // Step volume is 15 percent of the block sound type's m_56773_ value, using its m_56774_
        // value as the pitch.
        this.m_5496_(COGSounds.COG_TRENCHBLEEDER_STEP.get(), soundtype.m_56773_() * 0.15F, soundtype.m_56774_());
    }
}
