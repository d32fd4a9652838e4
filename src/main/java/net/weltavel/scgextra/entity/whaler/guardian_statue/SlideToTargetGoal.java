/*
 * Moves the statue toward its target when the m_142582_ check fails and the guardian laser attack
 * timer is exactly 0.
 */
package net.weltavel.scgextra.entity.whaler.guardian_statue;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class SlideToTargetGoal extends Goal {
    private final GuardianStatueEntity mob;
    private final float speed;

    public SlideToTargetGoal(GuardianStatueEntity mob, float speed) {
        this.mob = mob;
        this.speed = speed;
    }

    public boolean m_8036_() {
        LivingEntity livingentity = this.mob.m_5448_();
        return livingentity != null && livingentity.m_6084_() && !this.mob.m_142582_(livingentity) && this.mob.getGuardianLaserAttackTimer() == 0;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        LivingEntity livingentity = this.mob.m_5448_();

        if (livingentity == null) return;

        // The direction is normalised with the height difference included, so a target far above
        // or below gives less horizontal speed; the vertical motion is kept as is.
        Vec3 vec3 = livingentity.m_20182_().m_82546_(this.mob.m_20182_()).m_82541_();
        this.mob.m_20334_(vec3.f_82479_ * this.speed, this.mob.m_20184_().f_82480_, vec3.f_82481_ * this.speed);
    }
}
