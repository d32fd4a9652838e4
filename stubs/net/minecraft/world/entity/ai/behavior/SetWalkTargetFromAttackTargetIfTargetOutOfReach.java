// Stand-in for Minecraft's SetWalkTargetFromAttackTargetIfTargetOutOfReach: walks to the attack target
// and looks at it, unless it is visible and within melee reach, where it stops walking.
package net.minecraft.world.entity.ai.behavior;

import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.NearestVisibleLivingEntities;
import net.minecraft.world.entity.ai.memory.WalkTarget;

public class SetWalkTargetFromAttackTargetIfTargetOutOfReach {
    /** create */
    public static BehaviorControl<Mob> m_257469_(float speedModifier) {
        return BehaviorBuilder.m_258034_(instance -> instance.group(
                        instance.m_257492_(MemoryModuleType.f_26370_),
                        instance.m_257492_(MemoryModuleType.f_26371_),
                        instance.m_257495_(MemoryModuleType.f_26372_),
                        instance.m_257492_(MemoryModuleType.f_148205_))
                .apply(instance, (walkTarget, lookTarget, attackTarget, visible) -> (level, mob, gameTime) -> {
                    LivingEntity target = instance.m_258051_(attackTarget);
                    Optional<NearestVisibleLivingEntities> seen = instance.tryGet(visible);
                    if (seen.isPresent() && seen.get().m_186107_(target) && withinMeleeReach(mob, target)) {
                        walkTarget.m_257971_();
                    } else {
                        lookTarget.m_257512_(new EntityTracker(target, true));
                        walkTarget.m_257512_(new WalkTarget(new EntityTracker(target, false), speedModifier, 0));
                    }
                    return true;
                }));
    }

    /** Mob.isWithinMeleeAttackRange of 1.20.1: (2 x width)^2 + the target's width. */
    private static boolean withinMeleeReach(Mob mob, LivingEntity target) {
        double reach = mob.m_20205_() * 2.0D;
        return mob.m_262793_(target) <= reach * reach + target.m_20205_();
    }
}
