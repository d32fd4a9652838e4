/*
 * Defines a multipart GeckoLib Monster whose melee hit is split in two: m_7327_ only starts the
 * attack animation, plays a sound and arms a countdown, and m_8119_ deals the real damage plus a
 * mob effect a few ticks later if the target is still within a widened reach. A synced boolean,
 * re-rolled at random while the mob stands still with no target, lets the client animation
 * controller choose between idle loops. One rotated weak-point part is ticked with the body and
 * takes the id after the body's. Repeated damage from the same non-living source entity is
 * dropped, and the static spawn check rejects spawning when three or more of these mobs are
 * already nearby.
 */
package net.weltavel.scgextra.entity.neutral.end.end_stone_crab;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsTargetGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;
import net.weltavel.scgextra.entity.common.MobUtil;
import net.weltavel.scgextra.entity.common.goal.BreakBlocksGoal;
import net.weltavel.scgextra.entity.common.part.RotatedWeakPointPartEntity;
import net.weltavel.scgextra.sounds.NeutralSounds;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class EndStoneCrabEntity extends Monster implements GeoEntity {
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Synced flag that m_8097_ defaults to false; the main animation controller reads it to choose
     * idle or idle_eating.
     */
    private static final EntityDataAccessor<Boolean> EATING = SynchedEntityData.m_135353_(EndStoneCrabEntity.class, EntityDataSerializers.f_135035_);
    private final PartEntity<?>[] subEntities;

    // Ticks between starting an attack and applying its damage
    private static final int MELEE_DAMAGE_DELAY = 7;
    /**
     * Pending-hit countdown: m_7327_ sets it to MELEE_DAMAGE_DELAY, each server tick decrements
     * it, and a hit lands only on the tick it reaches exactly 0; any negative value means no hit
     * is pending.
     */
    private int hurtDelay = -1;
    /**
     * Id of the last non-living direct damage source, checked in m_6469_ to drop a second hit from
     * that same source.
     */
    private String lastHitByEntityUUID = "";

    public EndStoneCrabEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);

        // A single part at offset (1.2, 1.6, 1.2); m_20234_ gives it the id directly after the
        // body's.
        subEntities = new PartEntity<?>[] {
                new RotatedWeakPointPartEntity<>(this, new Vec3(1.2, 1.6,1.2), 0.5f, 0.3f),
        };
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();

        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // Only players for whom both m_7500_() and m_5833_() are false can be chosen as targets.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, false, (player) -> !((Player)player).m_7500_() && !player.m_5833_()));
        this.f_21345_.m_25352_(2, new EndStoneCrabMeleeAttackGoal(this, 0.5f, true));
        this.f_21345_.m_25352_(3, new MoveTowardsTargetGoal(this, 0.5f, 10.0f));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 0.5f));
        this.f_21345_.m_25352_(4, new BreakBlocksGoal(this, 60));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 6.0f));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Main controller with no transition ticks: moving plays walk, otherwise the eating flag
        // picks idle_eating or idle. It also holds the one-shot attack animation that m_7327_
        // triggers by the names "controller" and "attack", so those strings must match.
        controllers.add(new AnimationController<>(this, "controller", 0, animState ->{
            if( animState.isMoving() )
                animState.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            else if( !animState.getAnimatable().isEating() )
                animState.setAndContinue(RawAnimation.begin().thenLoop("idle"));
            else
                animState.setAndContinue(RawAnimation.begin().thenLoop("idle_eating"));

            return PlayState.CONTINUE;
        }).triggerableAnim("attack", RawAnimation.begin().thenPlay("attack")));
        // Separate death controller: while m_21224_() holds it plays death once and holds the last
        // frame, otherwise it stops.
        controllers.add(new AnimationController<>(this, "death", 2,  animState -> {
            if( animState.getAnimatable().m_21224_() )
                return animState.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));

            return PlayState.STOP;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    @Override
    protected void m_6153_() {
        // Replaces the inherited death tick with MobUtil.tickDeath, passing 20.
        MobUtil.tickDeath(this, 20);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 150.0f)
                .m_22268_(Attributes.f_22279_, 0.5f)
                .m_22268_(Attributes.f_22278_, 100f)
                .m_22268_(Attributes.f_22282_, 0.5f)
                .m_22268_(Attributes.f_22281_, 15.0f)
                .m_22268_(Attributes.f_22284_, 16.0f)
                .m_22268_(Attributes.f_22277_, 50.0f);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();

        this.f_19804_.m_135372_(EATING, false);
    }

    public Boolean isEating() {
        return this.f_19804_.m_135370_(EATING);
    }

    public void setEating(boolean eating) {
        this.f_19804_.m_135381_(EATING, eating);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Runs before the side check, so it executes on both sides: when the velocity length
        // equals that of Vec3.f_82478_, there is no target, and the tick count is a multiple of
        // 40, the flag is re-rolled, allowing at most one change per 40 ticks.
        if( m_20184_().m_82553_() == Vec3.f_82478_.m_82553_() && m_5448_() == null && f_19797_ % 40 == 0 )
            setEating(m_217043_().m_188499_());

        // Parts tick on both sides; everything after the return runs on the server only.
        tickSubEntities();
        if( m_9236_().f_46443_ )
            return;

        // Apply the delayed melee damage once the attack animation has played out
        hurtDelay--;
        if( hurtDelay == 0 ) {
            LivingEntity target = m_5448_();
            if( target != null ) {
                double distToEnemySqr = m_262793_(target);
                // The 1.3 factor widens reach to allow for movement during the delay. Example:
                // with m_20205_() of 2.0 for both, (2*2*2 + 2) * 1.3 = 13.0, which is compared
                // with the value from m_262793_.
                double reach = getAttackReachSqr(target) * 1.3;
                if( distToEnemySqr <= reach ) {
                    // Calls the superclass m_7327_ directly, because this class's override would
                    // only re-arm the countdown instead of dealing damage.
                    super.m_7327_(target);
                    target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 120, 3));
                }
            }
        }
    }

    /**
     * Own m_20205_() squared, doubled, plus the target's unsquared m_20205_(); for 1.5 and 0.6
     * that gives 2.25*2 + 0.6 = 5.1.
     */
    private double getAttackReachSqr(LivingEntity attackTarget) {
        return this.m_20205_() * this.m_20205_() * 2.0F + attackTarget.m_20205_();
    }

    public boolean m_6094_() {
        return false;
    }

    protected void tickSubEntities() {
        for( PartEntity<?> partEntity : getParts() ) {
            partEntity.m_8119_();
        }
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
        super.m_20234_(pId);
        // The body keeps pId and part i gets pId + i + 1, so the ids stay consecutive.
        for( int i = 0; i < this.subEntities.length; i++ ) {
            this.subEntities[i].m_20234_(pId + i + 1);
        }
    }

    @Override
    public boolean m_7327_(Entity pEntity) {
        // On the server a call only arms the delayed hit, and while a hit is pending it returns
        // false without side effects. The client does nothing, and every call that is not blocked
        // returns true.
        if( !m_9236_().f_46443_ ) {
            if( hurtDelay > 0 )
                return false;

            triggerAnim("controller", "attack");
            hurtDelay = MELEE_DAMAGE_DELAY;
            m_216990_(NeutralSounds.END_STONE_CRAB_ATTACK.get());
        }

        return true;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return NeutralSounds.END_STONE_CRAB_HURT.get();
    }

    @Override
    protected SoundEvent m_7515_() {
        return NeutralSounds.END_STONE_CRAB_IDLE.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return NeutralSounds.END_STONE_CRAB_DEATH.get();
    }

    @Override
    protected float m_6121_() {
        return 0.8f;
    }

    @Override
    protected void m_7355_(BlockPos pPos, BlockState pState) {
        // Plays f_12010_ at this mob's m_6121_() volume of 0.8 instead of the block's own step
        // sound.
        this.m_5496_(SoundEvents.f_12010_, this.m_6121_(), 1.0F);
    }

    @Override
    public double m_262793_(LivingEntity pEntity) {
        return m_20280_(pEntity);
    }

    @Override
    public void m_274367_(float maxUpStep) { super.m_274367_(1.0f); }

    @Override
    public float getStepHeight() {
        return 1f;
    }

    public static boolean m_219013_(EntityType<? extends Monster> pType, ServerLevelAccessor pLevel, MobSpawnType pSpawnType, BlockPos pPos, RandomSource pRandom) {
        // Collects every EndStoneCrabEntity inside the box from pType.m_20585_ at this position,
        // grown by 300 with m_82400_; three or more found blocks the spawn.
        List<EndStoneCrabEntity> list = pLevel.m_45976_(EndStoneCrabEntity.class, pType.m_20585_(pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_()).m_82400_(300f));
        if( list.size() > 2 )
            return false;

        // Otherwise all four conditions must pass, in short-circuit order: not PEACEFUL, the two
        // inherited static checks, then a random float above 0.6.
        return pLevel.m_46791_() != Difficulty.PEACEFUL &&
                m_219009_(pLevel, pPos, pRandom) &&
                m_217057_(pType, pLevel, pSpawnType, pPos, pRandom) &&
                pRandom.m_188501_() > 0.6;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Non-living damage sources (e.g. projectiles) may only hit once in a row
        if( source.m_7640_() != null && !(source.m_7640_() instanceof LivingEntity) && !m_9236_().m_5776_() ) {
            if( lastHitByEntityUUID == source.m_7640_().m_20149_() )
                return false;
            else
                lastHitByEntityUUID = source.m_7640_().m_20149_();
        }

        return super.m_6469_(source, amount);
    }
}
