/*
 * Goal that keeps steering a brain-driven mob toward one living entity by writing a walk-target
 * memory each tick. It runs only while both entities are present and alive and the mob has no
 * attack-target memory.
 */
package net.weltavel.scgextra.entity.common.goal;

import java.lang.ref.WeakReference;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;

public class MoveToRaidTargetGoal extends Goal {
    private final Mob mob;
    /**
     * Held weakly so the goal does not keep a removed target in memory.
     */
    private final WeakReference<LivingEntity> targetRef;

    public MoveToRaidTargetGoal(Mob mob, LivingEntity target) {
        this.mob = mob;
        this.targetRef = new WeakReference<>(target);
    }

    public boolean m_8036_() {
        if (this.mob.m_213877_() || this.mob.m_21224_()) {
            return false;
        }

        LivingEntity target = this.targetRef.get();
        if (target == null || target.m_213877_() || target.m_21224_()) {
            return false;
        }
        return !this.mob.m_6274_().m_21874_(MemoryModuleType.f_26372_);
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.targetRef.get();
        if (target == null) {
            return;
        }
        this.mob.m_6274_().m_21879_(
            MemoryModuleType.f_26370_,
            new WalkTarget(target, 1.0f, 4)
        );
    }

    /**
     * Runs every tick so the walk target keeps up with a moving target.
     */
    public boolean m_183429_() {
        return true;
    }
}
