/*
 * A Goal that moves a PathfinderMob toward the LivingEntity returned by m_5448_. Each m_8037_ call
 * sends it there while it is beyond maxRange or fails the m_148306_ check, and halts navigation
 * once within approachDist; m_8056_ and m_8041_ pass true and false to m_21561_.
 */
package net.weltavel.scgextra.entity.wreckers;

import java.security.InvalidParameterException;
import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

public class ApproachTargetGoal extends Goal {
    protected final PathfinderMob mob;
    protected final double maxRange;
    protected final double approachDist;
    protected final double speedModifier;
    public ApproachTargetGoal(PathfinderMob mob, double maxRange, double approachDist, double speedModifier) {
        this.mob = mob;
        this.maxRange = maxRange;
        this.approachDist = approachDist;
        this.speedModifier = speedModifier;

        // Equal values pass; for example maxRange 10 with approachDist 12 throws and no goal is
        // built.
        if(approachDist > this.maxRange) {
            throw new InvalidParameterException("approachDist must be smaller or equal to maxRange");
        }

        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return this.mob.m_5448_() != null && !this.mob.m_5448_().m_21224_();
    }

    @Override
    public void m_8056_() {
        mob.m_21561_(true);
    }

    @Override
    public void m_8041_() {
        mob.m_21561_(false);
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        // A null here means neither moving nor stopping happens.
        if (target == null) {
            return;
        }

        // The squared result is compared to squared limits, so maxRange 8 means a threshold of 64.
        double distSqr = mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
        boolean lineOfSight = mob.m_21574_().m_148306_(target);

        // Move towards the target when it is out of range or not visible
        if(distSqr > maxRange * maxRange || !lineOfSight) {
            // Between approachDist and maxRange with sight, neither branch runs and any current
            // path continues; inside approachDist without sight, this path is set and then stopped
            // below.
            mob.m_21573_().m_5624_(target, speedModifier);
        }

        // Stop once close enough
        if(distSqr <= approachDist * approachDist) {
            mob.m_21573_().m_26573_();
        }
    }
}
