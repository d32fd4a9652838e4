/*
 * Drives an AnomalyEntity toward its current target and fires its attack once the target is within
 * reach. m_8036_ decides whether the goal may start: it counts down a start cooldown, runs its
 * full check at most once per 20 game ticks, and needs a living target that either has a path or
 * is already in range. m_8056_ hands the stored path to navigation, resets the timers and arms the
 * cooldown. m_8037_ then keeps re-pathing with growing delays and calls checkAndPerformAttack each
 * tick. m_8041_ clears the mob's attacking flag, which the entity's own wander goal reads.
 */
package net.weltavel.scgextra.entity.neutral.overworld.anomaly;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;

public class AnomalyAttackGoal extends Goal {

    protected final AnomalyEntity mob;
    private final double speedModifier;
    private final boolean followingTargetEvenIfNotSeen;

    /**
     * Path computed in m_8036_ and passed to navigation in m_8056_, so m_8056_ relies on m_8036_
     * having run just before it.
     */
    private Path path;
    /**
     * Target position at the last re-path in m_8037_. While all three stay zero, m_8037_ treats
     * the goal as never having pathed and re-paths as soon as the countdown allows.
     */
    private double pathedTargetX;
    private double pathedTargetY;
    private double pathedTargetZ;
    /**
     * Shared by m_8036_ (only when canPenalize is set) and m_8037_. m_8056_ zeroes it so the first
     * tick re-paths at once.
     */
    private int ticksUntilNextPathRecalculation;
    private int ticksUntilNextAttack;
    /**
     * Game time of the last full m_8036_ check, used for the 20-tick throttle.
     */
    private long lastCanUseCheck;
    /**
     * Extra re-path delay that grows by 10 for each re-path whose route misses the target. It only
     * applies while canPenalize is true.
     */
    private int failedPathFindingPenalty = 0;
    private boolean canPenalize = false;

    /**
     * Copied into cooldown on each start. cooldown drops by one per m_8036_ call, so with the 40
     * used by AnomalyEntity, 40 calls must pass before the goal can start again.
     */
    private final int cooldownDuration;
    private int cooldown = 0;

    /**
     * Set by checkAndPerformAttack and cleared in m_8056_. In m_8045_ it ends the goal after a
     * hit, except for non-player targets under long memory.
     */
    private boolean attacked = false;

    public AnomalyAttackGoal(AnomalyEntity mob, double speedIn, boolean useLongMemory, int cooldown) {
        this.mob = mob;
        this.speedModifier = speedIn;
        this.followingTargetEvenIfNotSeen = useLongMemory;
        this.cooldownDuration = cooldown;
        m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // Decremented before the throttle check, so throttled calls still use up the cooldown.
        if (cooldown > 0) {cooldown--;}

        long gameTime = this.mob.m_9236_().m_46467_();
        // Example: after a full check at game time 100, calls at 101 to 119 return false and the
        // next full check happens at 120.
        if (gameTime - this.lastCanUseCheck < 20L) return false;

        this.lastCanUseCheck = gameTime;
        LivingEntity livingentity = this.mob.m_5448_();
        if (livingentity == null) return false;

        if (!livingentity.m_6084_()) {
            return false;
        } else if (this.canPenalize) {
            // In this branch the path is rebuilt only when the countdown runs out; in between,
            // only the cooldown decides.
            if (--this.ticksUntilNextPathRecalculation <= 0) {
                this.path = this.mob.m_21573_().m_6570_(livingentity, 0);
                this.ticksUntilNextPathRecalculation = 4 + this.mob.m_217043_().m_188503_(7);
                return this.path != null && cooldown <= 0;
            } else {
                return cooldown <= 0;
            }
        } else {
            // Without canPenalize a fresh path is built on every full check.
            this.path = this.mob.m_21573_().m_6570_(livingentity, 0);

            if (this.path != null) {
                return cooldown <= 0;
            } else {
                // With no path, the goal can still start if the target is close. The reach is 64
                // squared, so a target 7 blocks away (49) passes and one 9 blocks away (81) does
                // not.
                return this.getAttackReachSqr(livingentity) >= this.mob.m_20275_(livingentity.m_20185_(), livingentity.m_20186_(), livingentity.m_20189_()) && 
                		cooldown <= 0;
            }
        }
    }

    @Override
    public boolean m_8045_() {
        LivingEntity livingentity = this.mob.m_5448_();
        if (livingentity == null) return false;

        if (!livingentity.m_6084_()) {
            return false;
        } else if (!this.followingTargetEvenIfNotSeen) {
            // Without long memory the goal lasts only while m_26571_ reports false and no attack
            // has landed.
            return !this.mob.m_21573_().m_26571_() && !this.attacked;
        } else if (!this.mob.m_21444_(livingentity.m_20183_())) {
            return false;
        } else {
            // Non-player targets keep the goal running. Player targets keep it running only while
            // both m_5833_ and m_7500_ are false and no hit has landed yet.
            return !(livingentity instanceof Player) || !livingentity.m_5833_() && !((Player)livingentity).m_7500_() && !this.attacked;
        }
    }

    @Override
    public void m_8056_() {
        // m_8056_ starts navigation with the path stored by m_8036_. Zeroing both timers lets the
        // first tick re-path and attack at once.
        this.mob.m_21573_().m_26536_(this.path, this.speedModifier);
        this.mob.m_21561_(true);
        this.ticksUntilNextPathRecalculation = 0;
        this.ticksUntilNextAttack = 0;
        this.mob.setAttacking(true);
        this.cooldown = this.cooldownDuration;
        this.attacked = false;
    }

    @Override
    public void m_8041_() {
        LivingEntity livingentity = this.mob.m_5448_();
        // The target is cleared only when it fails the EntitySelector.f_20406_ test. The goal then
        // stops navigation and resets the attacking flag.
        if (!EntitySelector.f_20406_.test(livingentity)) {
            this.mob.m_6710_(null);
        }

        this.mob.m_21561_(false);
        this.mob.m_21573_().m_26573_();
        this.mob.setAttacking(false);
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        LivingEntity livingentity = this.mob.m_5448_();
        if (livingentity != null) {
            this.mob.m_21563_().m_24960_(livingentity, 30.0F, 30.0F);
            double distToTargetSqr = this.mob.m_262793_(livingentity);
            this.ticksUntilNextPathRecalculation = Math.max(this.ticksUntilNextPathRecalculation - 1, 0);
            // A re-path needs long memory or a m_148306_ check on the target, plus an expired
            // countdown. On top of that it needs one of three things: no earlier path point, the
            // target having moved at least 1 squared unit, or a 5% random roll.
            if ((this.followingTargetEvenIfNotSeen
                    || this.mob.m_21574_().m_148306_(livingentity))
                    && this.ticksUntilNextPathRecalculation <= 0
                    && (
                    this.pathedTargetX == 0.0D && this.pathedTargetY == 0.0D && this.pathedTargetZ == 0.0D
                            || livingentity.m_20275_(this.pathedTargetX, this.pathedTargetY, this.pathedTargetZ) >= 1.0D
                            || this.mob.m_217043_().m_188501_() < 0.05F)) {
                this.pathedTargetX = livingentity.m_20185_();
                this.pathedTargetY = livingentity.m_20186_();
                this.pathedTargetZ = livingentity.m_20189_();
                this.ticksUntilNextPathRecalculation = 4 + this.mob.m_217043_().m_188503_(7);
                // The penalty is cleared when the route's final node ends within 1 squared unit of
                // the target. It grows when the route misses or no path exists.
                if (this.canPenalize) {
                    this.ticksUntilNextPathRecalculation += this.failedPathFindingPenalty;
                    if (this.mob.m_21573_().m_26570_() != null) {
                        Node finalPathPoint = this.mob.m_21573_().m_26570_().m_77395_();
                        if (finalPathPoint != null && livingentity.m_20275_(finalPathPoint.f_77271_, finalPathPoint.f_77272_, finalPathPoint.f_77273_) < 1.0D) {
                            this.failedPathFindingPenalty = 0;
                        } else {
                            this.failedPathFindingPenalty += 10;
                        }
                    } else {
                        this.failedPathFindingPenalty += 10;
                    }
                }
                // These limits are squared distances: 1024 is 32 blocks and 256 is 16 blocks. A
                // target 20 blocks away (400) adds 5 ticks.
                if (distToTargetSqr > 1024.0D) {
                    this.ticksUntilNextPathRecalculation += 10;
                } else if (distToTargetSqr > 256.0D) {
                    this.ticksUntilNextPathRecalculation += 5;
                }
                // When m_5624_ reports failure, the next attempt waits a further 15 ticks.
                if (!this.mob.m_21573_().m_5624_(livingentity, this.speedModifier)) {
                    this.ticksUntilNextPathRecalculation += 15;
                }
                this.ticksUntilNextPathRecalculation = m_183277_(this.ticksUntilNextPathRecalculation);
            }
            this.ticksUntilNextAttack = Math.max(this.ticksUntilNextAttack - 1, 0);
            // The attack check runs every tick whether or not a re-path happened.
            this.checkAndPerformAttack(livingentity, distToTargetSqr);
        }
    }

    /**
     * Fires only inside the squared reach and when the attack countdown is at 0. m_7327_ on
     * AnomalyEntity starts the delayed beam rather than dealing damage here, and setting attacked
     * can end the goal through m_8045_.
     */
    protected void checkAndPerformAttack(LivingEntity enemy, double distToEnemySqr) {
        double reachSqr = this.getAttackReachSqr(enemy);
        if (distToEnemySqr <= reachSqr && this.ticksUntilNextAttack <= 0) {
            this.resetAttackCooldown();
            this.mob.m_6674_(InteractionHand.MAIN_HAND);
            this.mob.m_7327_(enemy);
            this.attacked = true;
        }
    }

    protected void resetAttackCooldown() {
        // Spaces out attack attempts by m_183277_(20) ticks.
        this.ticksUntilNextAttack = m_183277_(20);
    }

    protected boolean isTimeToAttack() {
        return this.ticksUntilNextAttack <= 0;
    }

    protected int getTicksUntilNextAttack() {
        return this.ticksUntilNextAttack;
    }

    protected int getAttackInterval() {
        return m_183277_(20);
    }

    /**
     * Fixed at 64, so an 8-block reach whatever the target's size. It is compared with squared
     * distances.
     */
    protected double getAttackReachSqr(LivingEntity attackTarget) {
        return 64.0D;
    }

}
