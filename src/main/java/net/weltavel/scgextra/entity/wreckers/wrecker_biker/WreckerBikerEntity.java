/*
 * Defines a GeckoLib-animated monster on a bike whose combat is run by ChargeTargetGoal. The goal
 * and the entity share the public moveTargetPoint, anchorPoint and clockwise fields, plus the
 * synced IS_CIRCLING flag. The entity refreshes anchorPoint from its target each server tick, and
 * the goal reads that field to place circle waypoints. IS_CIRCLING, which the goal turns on at
 * start and off at stop, switches off the other movement and look goals, makes idle sounds louder
 * and changes the ambient interval. On death the entity explodes on the server side.
 */
package net.weltavel.scgextra.entity.wreckers.wrecker_biker;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsTargetGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.weltavel.scgextra.entity.Faction;
import net.weltavel.scgextra.entity.common.goal.HurtByNonFactionGoal;
import net.weltavel.scgextra.sounds.WreckersSounds;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class WreckerBikerEntity extends Monster implements GeoEntity {

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    //animations
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation MOVE = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("death");

    /**
     * Current waypoint written by ChargeTargetGoal; it starts at Vec3.f_82478_.
     */
    public Vec3 moveTargetPoint;
    /**
     * Starts at BlockPos.f_121853_, the value that ChargeTargetGoal treats as "no anchor".
     */
    public BlockPos anchorPoint;
    /**
     * Synced flag registered in m_8097_ with default false, and readable on both sides for the
     * animation and sound choices.
     */
    public static final EntityDataAccessor<Boolean> IS_CIRCLING = SynchedEntityData.m_135353_(WreckerBikerEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Direction multiplier for the circling angle, 1 or -1; it stays 1 unless m_6518_ runs.
     */
    public float clockwise = 1;

    public WreckerBikerEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.moveTargetPoint = Vec3.f_82478_;
        this.anchorPoint = BlockPos.f_121853_;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22277_, 35.0D)
                .m_22268_(Attributes.f_22279_, 0.45F)
                .m_22268_(Attributes.f_22281_, 10.0D)
                .m_22268_(Attributes.f_22282_, 2.0D)
                .m_22268_(Attributes.f_22284_, 6)
                .m_22268_(Attributes.f_22278_, 0.2)
                .m_22268_(Attributes.f_22276_, 60);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "main", 2, state -> {
            // Plays walk while moving or while navigation's m_26572_ holds, so the bike does not
            // drop to idle mid-path.
            if (!state.isMoving() && !this.m_21573_().m_26572_()) return state.setAndContinue(IDLE);
            return state.setAndContinue(MOVE);
        }));
        controllers.add(new AnimationController<>(this, "death", 0, state -> {
            // The death clip plays and holds its last frame once m_21224_ is true; otherwise this
            // controller stays stopped.
            if (this.m_21224_()) return state.setAndContinue(DEATH);
            return PlayState.STOP;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    @Override
    protected void m_8099_(){
        this.f_21345_.m_25352_(0, new FloatGoal(this));

        // Players for which m_7500_ or m_5833_ holds are never picked as targets.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, false, player -> !((Player) player).m_7500_() && !((Player) player).m_5833_()));

        // Priority 2 puts the charge ahead of the generic approach goal at priority 4.
        this.f_21345_.m_25352_(2, new ChargeTargetGoal(this));

        this.f_21346_.m_25352_(3, new HurtByNonFactionGoal(this));
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, LivingEntity.class, true, (entity) -> {
            return Faction.isEnemies(this, entity);
        }));

        this.f_21345_.m_25352_(4, new MoveTowardsTargetGoal(this, 1.0, 35.0F){
            @Override
            public boolean m_8036_() {
                // Only approaches targets at m_20280_ of 64 or more while not circling; closer
                // targets are left to ChargeTargetGoal. At exactly 64, both goals qualify and the
                // lower priority number wins.
                return super.m_8036_() && !WreckerBikerEntity.this.isCircling() && WreckerBikerEntity.this.m_5448_() != null && WreckerBikerEntity.this.m_20280_(WreckerBikerEntity.this.m_5448_()) >= 64;
            }

            @Override
            public boolean m_8045_() {
                return super.m_8045_() && !WreckerBikerEntity.this.isCircling() && WreckerBikerEntity.this.m_5448_() != null && WreckerBikerEntity.this.m_20280_(WreckerBikerEntity.this.m_5448_()) >= 64;
            }
        });

        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0){
            @Override
            public boolean m_8036_() {
                // This goal and the look-around goal below are blocked while circling, so they
                // cannot pull the biker off its circle.
                return super.m_8036_() && !WreckerBikerEntity.this.isCircling();
            }

            @Override
            public boolean m_8045_() {
                return super.m_8045_() && !WreckerBikerEntity.this.isCircling();
            }
        });

        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this){
            @Override
            public boolean m_8036_() {
                return super.m_8036_() && !WreckerBikerEntity.this.isCircling();
            }

            @Override
            public boolean m_8045_() {
                return super.m_8045_() && !WreckerBikerEntity.this.isCircling();
            }
        });
    }

    @Override
    public void m_6667_(DamageSource damageSource) {
        if (!this.m_9236_().m_5776_()){
            this.m_5496_(WreckersSounds.WRECKER_BIKER_RIDER_DEATH.get(), this.m_6121_(),
                    (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 1.0F);
            // An explosion of power 3.0 at the biker's position, with
            // Level.ExplosionInteraction.NONE; it runs before the superclass death handling.
            this.m_9236_().m_254951_(this, this.m_269291_().m_269036_(this, this), null, new Vec3(this.m_20185_(), this.m_20186_(), this.m_20189_()), 3.0F, false, Level.ExplosionInteraction.NONE);
        }
        super.m_6667_(damageSource);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The flag must be defined here so that isCircling and setCircling can read and write it.
        this.f_19804_.m_135372_(IS_CIRCLING, false);
    }

    public boolean isCircling(){
        return this.f_19804_.m_135370_(IS_CIRCLING);
    }

    public void setCircling(boolean circling){
        this.f_19804_.m_135381_(IS_CIRCLING, circling);
    }

    @Override
    public void m_8032_(){
        SoundEvent soundevent = this.m_7515_();
        if (soundevent != null) {
            // Both the bike sound and the rider sound are 1.5 times as loud while circling.
            this.m_5496_(soundevent, this.isCircling() ? this.m_6121_() * 1.5f : this.m_6121_(), this.m_6100_());
        }
        this.m_5496_(WreckersSounds.WRECKER_BIKER_RIDER_IDLE.get(), this.isCircling() ? this.m_6121_() * 1.5f : this.m_6121_(), this.m_6100_());
    }

    @Override
    protected void m_6677_(DamageSource source) {
        // Resets f_21363_ to minus m_8100_, which is 3 while circling and 2 otherwise.
        this.f_21363_ = -this.m_8100_();
        this.m_5496_(WreckersSounds.WRECKER_BIKER_RIDER_HURT.get(), this.m_6121_(), this.m_6100_());
        super.m_6677_(source);
    }

    @Override
    protected SoundEvent m_7515_(){
        return this.isCircling() ? WreckersSounds.WRECKER_BIKER_BIKE_IDLE_WHILE_CIRCLING.get() : WreckersSounds.WRECKER_BIKER_BIKE_IDLE.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource){
        return WreckersSounds.WRECKER_BIKER_BIKE_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_(){
        return WreckersSounds.WRECKER_BIKER_BIKE_DEATH.get();
    }

    @Override
    public int m_8100_() {
        // Read by m_6677_ above; the value depends on the circling flag at that moment.
        return this.isCircling() ? 3 : 2;
    }

    @Override
    public void m_8119_(){
        super.m_8119_();
        // Only the server updates the anchor, and ChargeTargetGoal also runs only there.
        if (this.m_9236_().f_46443_) return; // client side, bail out here
        if (this.m_5448_() != null) // only do this if bike has a target
            this.anchorPoint = this.m_5448_().m_20183_();
        else
            this.anchorPoint = BlockPos.f_121853_;
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData spawnData, CompoundTag dataTag) {
        // Each spawned biker picks its circling direction at random, so groups do not all circle
        // the same way.
        clockwise = this.f_19796_.m_188499_() ? 1 : -1;
        return super.m_6518_(level, difficulty, reason, spawnData, dataTag);
    }

}
