// Stand-in for Minecraft's TargetGoal: keeps the mob's target while it can be attacked, is not allied,
// stays within follow range and (if it must be seen) is not out of sight too long.
package net.minecraft.world.entity.ai.goal.target;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public abstract class TargetGoal extends Goal {
    /** mob */
    protected final Mob f_26135_;
    /** mustSee */
    protected final boolean f_26136_;
    private int unseenTicks;
    /** targetMob */
    @Nullable
    protected LivingEntity f_26137_;
    /** unseenMemoryTicks */
    protected int f_26138_ = 60;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.f_26135_ = mob;
        this.f_26136_ = mustSee;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = f_26135_.m_5448_();
        if (target == null) {
            target = f_26137_;
        }
        if (target == null || !f_26135_.m_6779_(target) || f_26135_.m_7307_(target)) {
            return false;
        }
        double follow = m_7623_();
        if (f_26135_.m_20280_(target) > follow * follow) {
            return false;
        }
        if (f_26136_) {
            if (f_26135_.m_21574_().m_148306_(target)) {
                unseenTicks = 0;
            } else if (++unseenTicks > m_186073_(f_26138_)) {
                return false;
            }
        }
        f_26135_.m_6710_(target);
        return true;
    }

    /** getFollowDistance: the follow-range attribute. */
    protected double m_7623_() {
        return f_26135_.m_21133_(Attributes.f_22277_);
    }

    @Override
    public void m_8056_() {
        unseenTicks = 0;
    }

    @Override
    public void m_8041_() {
        f_26135_.m_6710_(null);
        f_26137_ = null;
    }

    /** canAttack: the target passes the conditions for this mob. */
    protected boolean m_26150_(@Nullable LivingEntity target, TargetingConditions conditions) {
        return target != null && conditions.m_26885_(f_26135_, target);
    }
}
