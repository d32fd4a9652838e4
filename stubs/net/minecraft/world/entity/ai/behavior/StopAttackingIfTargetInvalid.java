// Stand-in for Minecraft's StopAttackingIfTargetInvalid: forgets ATTACK_TARGET when it can no longer be
// attacked, is dead or elsewhere, could not be reached for 200 ticks, or the predicate says so.
package net.minecraft.world.entity.ai.behavior;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class StopAttackingIfTargetInvalid {
    /** create */
    public static <E extends Mob> BehaviorControl<E> m_257990_(Predicate<LivingEntity> stopAttacking) {
        return BehaviorBuilder.m_258034_(instance -> instance.group(instance.m_257495_(MemoryModuleType.f_26372_), instance.m_257492_(MemoryModuleType.f_26326_))
                .apply(instance, (attackTarget, cantReachSince) -> (level, mob, gameTime) -> {
                    LivingEntity target = instance.m_258051_(attackTarget);
                    if (!mob.m_6779_(target) || isTiredOfTryingToReachTarget(mob, instance.tryGet(cantReachSince))
                            || !target.m_6084_() || target.m_9236_() != mob.m_9236_() || stopAttacking.test(target)) {
                        attackTarget.m_257971_();
                    }
                    return true;
                }));
    }

    private static boolean isTiredOfTryingToReachTarget(LivingEntity entity, Optional<Long> since) {
        return since.isPresent() && entity.m_9236_().m_46467_() - since.get() > 200L;
    }
}
