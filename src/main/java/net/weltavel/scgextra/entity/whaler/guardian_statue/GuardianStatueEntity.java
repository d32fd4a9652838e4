package net.weltavel.scgextra.entity.whaler.guardian_statue;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.weltavel.scgextra.entity.Faction;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Stone guardian that never walks: BeamLaserAttackGoal fires its 100-tick beam laser at the target,
 * and SlideToTargetGoal slides it toward a target it cannot see. One timer, the beam timer, serves
 * both goals, so the statue slides only while it is not firing.
 */
public class GuardianStatueEntity extends Monster implements GeoEntity {
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation EYE_FLASH = RawAnimation.begin().thenPlay("eye_flash");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("death");

    /**
     * In-sight ticks between two beams, and the beam's reach as the goal is given it.
     */
    private static final int BEAM_INTERVAL = 60;
    private static final float BEAM_RANGE = 32.0f;
    private static final float SLIDE_SPEED = 0.2f;

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Ticks left of the active beam, 0 when none is firing. It counts down by exactly one each
     * tick, because BeamLaserAttackGoal acts on the exact values 60 and 35.
     */
    private int beamActiveTimer = 0;

    public GuardianStatueEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22277_, 32.0D)
                .m_22268_(Attributes.f_22278_, 1.0D)
                .m_22268_(Attributes.f_22284_, 10.0D)
                .m_22268_(Attributes.f_22276_, 100.0D);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(1, new BeamLaserAttackGoal(this, BEAM_INTERVAL, BEAM_RANGE));
        this.f_21345_.m_25352_(2, new SlideToTargetGoal(this, SLIDE_SPEED));
        // Targets are kept out of sight too (no sight check), so the statue can slide to them.
        this.f_21346_.m_25352_(0, new NearestAttackableTargetGoal<>(this, Player.class, false, player -> !((Player) player).m_7500_() && !player.m_5833_()));
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, LivingEntity.class, false, entity -> Faction.isEnemies(this, entity)));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The goals ran inside super, so a beam started this tick reads 99 on the next one.
        if (!this.m_9236_().f_46443_ && this.beamActiveTimer > 0) {
            this.beamActiveTimer--;
        }
    }

    /**
     * Starts a beam lasting ticks ticks; 0 ends any beam.
     */
    public void startBeamActiveTimer(int ticks) {
        this.beamActiveTimer = ticks;
    }

    public int getBeamActiveTimer() {
        return this.beamActiveTimer;
    }

    /**
     * The same timer as getBeamActiveTimer: the laser attack is the beam.
     */
    public int getGuardianLaserAttackTimer() {
        return this.beamActiveTimer;
    }

    /**
     * Turns the statue's gaze, which the beam follows, to pos.
     */
    public void setBeamLookPos(Vec3 pos) {
        this.m_21563_().m_24964_(pos);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "main", 3, state -> state.setAndContinue(IDLE)));
        // Plays only when BeamLaserAttackGoal triggers the warning flash.
        controllers.add(new AnimationController<>(this, "effects", 0, state -> PlayState.STOP)
                .triggerableAnim("eye_flash", EYE_FLASH));
        controllers.add(new AnimationController<>(this, "death", 0, state -> {
            if (state.getAnimatable().m_21224_()) {
                return state.setAndContinue(DEATH);
            }
            return PlayState.STOP;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }
}
