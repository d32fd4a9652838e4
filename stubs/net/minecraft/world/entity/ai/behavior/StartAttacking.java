// Stand-in for Minecraft's StartAttacking: sets ATTACK_TARGET to what the finder returns, if attackable.
package net.minecraft.world.entity.ai.behavior;

import java.util.Optional;
import java.util.function.Function;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class StartAttacking {
    /** create */
    public static <E extends Mob> BehaviorControl<E> m_257710_(Function<E, Optional<? extends LivingEntity>> targetFinder) {
        return BehaviorBuilder.m_258034_(instance -> instance.group(instance.m_258080_(MemoryModuleType.f_26372_), instance.m_257492_(MemoryModuleType.f_26326_))
                .apply(instance, (attackTarget, cantReachSince) -> (level, mob, gameTime) -> {
                    Optional<? extends LivingEntity> found = targetFinder.apply(mob);
                    if (found.isEmpty() || !mob.m_6779_(found.get())) {
                        return false;
                    }
                    attackTarget.m_257512_(found.get());
                    cantReachSince.m_257971_();
                    return true;
                }));
    }
}
