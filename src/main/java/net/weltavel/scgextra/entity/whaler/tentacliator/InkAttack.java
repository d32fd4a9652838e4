/*
 * Implements a timed brain behavior that lobs one ink projectile at the current target. It may
 * start only after its cooldown has passed and while the target memory holds a value. On start it
 * stores the start tick and sets an ability state lasting 60 ticks. While running it keeps the mob
 * looking at the target, triggers an animation one tick after start, and fires at the aimThreshold
 * tick. On stop it sets the next cooldown end and clears the ability state.
 */
package net.weltavel.scgextra.entity.whaler.tentacliator;

import com.google.common.collect.ImmutableMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.phys.Vec3;
import net.weltavel.scgextra.entity.AbilityState;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.common.brain.PatchedEntityTracker;
import net.weltavel.scgextra.entity.projectile.ink_projectile.InkProjectileEntity;

import software.bernie.geckolib.animatable.GeoEntity;

public class InkAttack extends Behavior<LivingEntity> {

    private final int cooldown;
    private final String animController;
    private final String animName;
    private final int aimThreshold;

    public static final String ABILITY_ID = "tentacliator_ink_attack";

    /**
     * startTime is the game time when the behavior last began; the tick method measures its
     * animation and shot timings from it.
     */
    private long startTime = 0L;
    /**
     * cooldownEnd is the game time after which the behavior may start again; it is 0 until the
     * first run ends, so the first attempt is never blocked.
     */
    private long cooldownEnd = 0L;

    public InkAttack(int cooldown, String animController, String animName, int aimThreshold) {
        // Needs a target memory with a value and a registered ability-state slot; the 15 is passed
        // on to the base Behavior.
        super(ImmutableMap.of(MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT, ModBrainMemories.ABILITY_STATE.get(), MemoryStatus.REGISTERED), 15);
        this.cooldown = cooldown;
        this.animController = animController;
        this.animName = animName;
        this.aimThreshold = aimThreshold;
    }

    @Override
    protected boolean m_6114_(ServerLevel pLevel, LivingEntity pOwner) {
        // A strict comparison, so a cooldown ending at tick 1600 allows a new start only from tick
        // 1601.
        return this.cooldownEnd < pLevel.m_46467_();
    }

    @Override
    protected boolean m_6737_(ServerLevel pLevel, LivingEntity pEntity, long pGameTime) {
        Brain<?> brain = pEntity.m_6274_();
        return brain.m_21874_(MemoryModuleType.f_26372_) && brain.m_21874_(ModBrainMemories.ABILITY_STATE.get());
    }

    @Override
    protected void m_6725_(ServerLevel pLevel, LivingEntity pOwner, long pGameTime) {
        Brain<?> brain = pOwner.m_6274_();

        LivingEntity target = brain.m_21952_(MemoryModuleType.f_26372_).get();
        // Past this distance value the whole tick is skipped, so no look, animation or shot
        // happens on that tick.
        if(pOwner.m_20280_(target) > 256.0D) return;

        // Look in direction of target
        if(!brain.m_21874_(MemoryModuleType.f_26371_)) {
            // Sets a look target only when none is present, leaving an existing one untouched.
            brain.m_21879_(MemoryModuleType.f_26371_, new PatchedEntityTracker(target, true));
        }

        // Ability start
        if (pGameTime - startTime == 1L && pOwner instanceof GeoEntity ge) {
            ge.triggerAnim(this.animController, this.animName);
        }

        // Shoot once, aimThreshold ticks after the start
        if(pGameTime - startTime == this.aimThreshold && pOwner instanceof TentacliatorEntity) {
            InkProjectileEntity inkProjectile = new InkProjectileEntity(pOwner, pLevel);

            // Rotates the mouth offset by the mob's body yaw, converted from degrees to radians,
            // so the shot leaves from the same side of the body at any facing.
            Vec3 vec = pOwner.m_20182_().m_82549_(new Vec3(-0.34375f, 1.25f, 0.125f).m_82524_(-pOwner.f_20883_ * (float) (Math.PI / 180.0)));

            inkProjectile.m_6027_(vec.f_82479_, vec.f_82480_ - 1, vec.f_82481_);
            double d0 = target.m_20185_() - vec.f_82479_;
            double d1 = target.m_20227_(0.333333333D) - inkProjectile.m_20186_();
            double d2 = target.m_20189_() - vec.f_82481_;
            // d3 is the horizontal distance to the target; adding twice that to the vertical part
            // lobs the shot upward, so a target 6 blocks away adds 12.
            double d3 = Math.sqrt(d0 * d0 + d2 * d2);
            // Speed is 0.6, and the spread argument drops by 4 for each step of the level's value,
            // so a value of 2 gives 14 - 8 = 6.
            inkProjectile.m_6686_(d0, d1 + d3 * 2, d2, 0.6F, 14 - pLevel.m_46791_().m_19028_() * 4);
            pLevel.m_7967_(inkProjectile);
        }
    }

    @Override
    protected void m_6735_(ServerLevel pLevel, LivingEntity pOwner, long pGameTime) {
        startTime = pGameTime;
        // Set the ability state for the length of the ability
        pOwner.m_6274_().m_21882_(ModBrainMemories.ABILITY_STATE.get(), new AbilityState(ABILITY_ID, pGameTime, pGameTime + 60L), 60L);
    }

    @Override
    protected void m_6732_(ServerLevel pLevel, LivingEntity pMob, long pGameTime) {
        Brain<?> brain = pMob.m_6274_();

        // The cooldown counts from the stop tick, not the start tick; with 600 ticks, a stop at
        // tick 1015 blocks new starts until after tick 1615.
        cooldownEnd = pGameTime + cooldown;

        // Reset state after behavior ends
        brain.m_21936_(ModBrainMemories.ABILITY_STATE.get());
    }
}
