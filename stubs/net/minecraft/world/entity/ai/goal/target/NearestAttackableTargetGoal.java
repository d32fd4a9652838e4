// Stand-in for Minecraft's NearestAttackableTargetGoal: about once per 10 ticks (5 when halved) picks the
// nearest entity of a type within follow range that passes the combat conditions and the predicate.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;
    protected final int randomInterval;
    @Nullable
    protected LivingEntity target;
    protected TargetingConditions targetConditions;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, 10, mustSee, false, null);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, Predicate<LivingEntity> predicate) {
        this(mob, targetType, 10, mustSee, false, predicate);
    }

    /** mustReach is accepted as in vanilla; straight paths reach everything, so it changes nothing. */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach,
            @Nullable Predicate<LivingEntity> predicate) {
        super(mob, mustSee);
        this.targetType = targetType;
        this.randomInterval = m_186073_(randomInterval);
        m_7021_(EnumSet.of(Flag.TARGET));
        this.targetConditions = TargetingConditions.m_148352_().m_26883_(m_7623_()).m_26888_(predicate);
    }

    @Override
    public boolean m_8036_() {
        if (randomInterval > 0 && f_26135_.m_217043_().m_188503_(randomInterval) != 0) {
            return false;
        }
        findTarget();
        return target != null;
    }

    protected void findTarget() {
        double range = m_7623_();
        // For player targets, Minecraft's goal asks the level for the nearest player that passes
        // the conditions, measured from the mob's eye height; this stub instead searches a box
        // grown by the follow range on every axis and measures from the mob's position.
        AABB area = targetType == Player.class ? f_26135_.m_20191_().m_82400_(range) : f_26135_.m_20191_().m_82377_(range, 4.0D, range);
        target = null;
        double best = Double.MAX_VALUE;
        for (T candidate : f_26135_.m_9236_().m_6443_(targetType, area, e -> targetConditions.m_26885_(f_26135_, e))) {
            double dist = f_26135_.m_20280_(candidate);
            if (dist < best) {
                best = dist;
                target = candidate;
            }
        }
    }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(target);
        super.m_8056_();
    }
}
