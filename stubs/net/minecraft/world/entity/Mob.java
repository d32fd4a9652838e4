// Stand-in for Minecraft's Mob: goals, target, navigation and the move, look and jump controls
// made at construction; each server tick runs sensing, the target and goal selectors, navigation,
// customServerAiStep and the controls; melee attacks, ambient sounds and finalizeSpawn.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.BodyRotationControl;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_;
    public final GoalSelector f_21346_;
    protected LookControl f_21365_;
    protected MoveControl f_21342_;
    protected JumpControl f_21343_;
    protected PathNavigation f_21344_;
    private final BodyRotationControl bodyRotationControl;
    private final Sensing sensing;
    public int f_21363_;
    private LivingEntity target;
    private boolean aggressive;
    private boolean leftHanded;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21345_ = new GoalSelector();
        this.f_21346_ = new GoalSelector();
        this.f_21365_ = new LookControl(this);
        this.f_21342_ = new MoveControl(this);
        this.f_21343_ = new JumpControl(this);
        this.f_21344_ = m_6037_(level);
        this.bodyRotationControl = new BodyRotationControl(this);
        this.sensing = new Sensing(this);
        if (level != null && !level.m_5776_()) {
            m_8099_();
        }
    }

    /** createMobAttributes */
    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0D).m_22266_(Attributes.f_22282_);
    }

    /** checkMobSpawnRules: a mob spawns on a block that is not air. */
    public static boolean m_217057_(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        return !level.m_8055_(pos.m_7495_()).m_60795_();
    }

    /** registerGoals: none by default. */
    protected void m_8099_() {
    }

    /** createNavigation: walking on the ground. */
    protected PathNavigation m_6037_(Level level) {
        return new GroundPathNavigation(this, level);
    }

    /** getNavigation */
    public PathNavigation m_21573_() {
        return f_21344_;
    }

    public PathNavigation getNavigation() {
        return m_21573_();
    }

    /** getMoveControl */
    public MoveControl m_21566_() {
        return f_21342_;
    }

    /** getLookControl */
    public LookControl m_21563_() {
        return f_21365_;
    }

    /** getJumpControl */
    public JumpControl m_21569_() {
        return f_21343_;
    }

    /** getSensing */
    public Sensing m_21574_() {
        return sensing;
    }

    /** setPathfindingMalus: paths here go straight, never around blocks, so a malus changes nothing. */
    public void m_21441_(BlockPathTypes type, float malus) {
    }

    // ---- target and attack

    /** getTarget */
    public LivingEntity m_5448_() {
        return target;
    }

    /** setTarget: listeners of LivingChangeTargetEvent may change or cancel the new target. */
    public void m_6710_(LivingEntity target) {
        LivingChangeTargetEvent event = ForgeHooks.onLivingChangeTarget(this, target, LivingChangeTargetEvent.LivingTargetType.MOB_TARGET);
        if (!event.isCanceled()) {
            this.target = event.getNewTarget();
        }
    }

    /** isAggressive */
    public boolean m_5912_() {
        return aggressive;
    }

    /** setAggressive */
    public void m_21561_(boolean aggressive) {
        this.aggressive = aggressive;
    }

    /** isLeftHanded */
    public boolean m_21526_() {
        return leftHanded;
    }

    /** doHurtTarget: hits with the attack damage attribute, knocking back by attack knockback. */
    public boolean m_7327_(Entity target) {
        float damage = (float) m_21133_(Attributes.f_22281_);
        float knockback = (float) m_21133_(Attributes.f_22282_);
        boolean hurt = target.m_6469_(m_269291_().m_269333_(this), damage);
        if (hurt) {
            if (knockback > 0.0F && target instanceof LivingEntity living) {
                living.m_147240_(knockback * 0.5F, Mth.m_14031_(m_146908_() * ((float) Math.PI / 180F)),
                        -Mth.m_14089_(m_146908_() * ((float) Math.PI / 180F)));
                m_20334_(m_20184_().f_82479_ * 0.6D, m_20184_().f_82480_, m_20184_().f_82481_ * 0.6D);
            }
            m_19970_(this, target);
        }
        return hurt;
    }

    /** getPerceivedTargetDistanceSquareForMeleeAttack */
    public double m_262793_(LivingEntity target) {
        return m_20280_(target);
    }

    /** lookAt: turns body and head toward the entity at most by the given angles. */
    public void m_21391_(Entity entity, float maxYRotIncrease, float maxXRotIncrease) {
        double dx = entity.m_20185_() - m_20185_();
        double dz = entity.m_20189_() - m_20189_();
        double dy = entity.m_20188_() - m_20188_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        float yaw = (float) (Mth.m_14136_(dz, dx) * (180F / Math.PI)) - 90.0F;
        float pitch = (float) (-(Mth.m_14136_(dy, horizontal) * (180F / Math.PI)));
        m_146926_(rotlerp(m_146909_(), pitch, maxXRotIncrease));
        m_146922_(rotlerp(m_146908_(), yaw, maxYRotIncrease));
    }

    private static float rotlerp(float current, float wanted, float maxChange) {
        float change = Mth.m_14036_(Mth.m_14177_(wanted - current), -maxChange, maxChange);
        return current + change;
    }

    // ---- spawning

    /**
     * finalizeSpawn: a random follow range bonus and handedness, as vanilla; the mod's mobs equip
     * themselves here.
     */
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
            SpawnGroupData groupData, CompoundTag tag) {
        RandomSource random = level.m_213780_();
        AttributeInstance followRange = m_21051_(Attributes.f_22277_);
        if (followRange != null) {
            followRange.m_22125_(new AttributeModifier("Random spawn bonus", random.m_216328_(0.0D, 0.11485D),
                    AttributeModifier.Operation.MULTIPLY_BASE));
        }
        this.leftHanded = random.m_188501_() < 0.05F;
        return groupData;
    }

    /** populateDefaultEquipmentSlots: vanilla mobs get none by default; subclasses equip themselves. */
    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
    }

    /** setBaby: only mobs that grow up have a baby form. */
    public void m_6863_(boolean baby) {
    }

    /** removeWhenFarAway: dispatches to the official name. No despawning runs in this world. */
    public boolean m_6785_(double distanceSqr) {
        return removeWhenFarAway(distanceSqr);
    }

    public boolean removeWhenFarAway(double distanceSqr) {
        return true;
    }

    // ---- sounds

    /** getAmbientSound: dispatches to the official name. */
    protected SoundEvent m_7515_() {
        return getAmbientSound();
    }

    protected SoundEvent getAmbientSound() {
        return null;
    }

    /** getAmbientSoundInterval */
    public int m_8100_() {
        return 80;
    }

    /** playAmbientSound */
    public void m_8032_() {
        SoundEvent sound = m_7515_();
        if (sound != null) {
            m_5496_(sound, m_6121_(), m_6100_());
        }
    }

    // ---- ticking

    /** baseTick: the ambient sound, at random past its interval, as vanilla. */
    @Override
    public void baseTick() {
        super.baseTick();
        if (m_6084_() && f_19796_.m_188503_(1000) < f_21363_++) {
            f_21363_ = -m_8100_();
            m_8032_();
        }
    }

    /** aiStep, then tickHeadTurn: the body rotation control turns the body after the head. */
    @Override
    public void m_8107_() {
        super.m_8107_();
        bodyRotationControl.m_8121_();
    }

    /** serverAiStep: sensing, selectors, navigation, customServerAiStep, then the controls. */
    @Override
    protected final void m_6140_() {
        sensing.m_26789_();
        if (f_19797_ % 2 != 0 && f_19797_ > 1) {
            f_21346_.m_186081_(false);
            f_21345_.m_186081_(false);
        } else {
            f_21346_.m_25373_();
            f_21345_.m_25373_();
        }
        f_21344_.m_7638_();
        m_8024_();
        f_21342_.m_8126_();
        f_21365_.m_8128_();
        f_21343_.m_8124_();
    }

    /** customServerAiStep: dispatches to the official name. */
    protected void m_8024_() {
        customServerAiStep();
    }

    protected void customServerAiStep() {
    }

    /** Mobs steer by speed alone: the move control sets it and the forward input follows it. */
    @Override
    public void m_7910_(float speed) {
        super.m_7910_(speed);
        m_21564_(speed);
    }
}
