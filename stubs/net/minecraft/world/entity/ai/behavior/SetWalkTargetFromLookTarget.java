// Stand-in for Minecraft's SetWalkTargetFromLookTarget: walks to what it looks at.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;

public class SetWalkTargetFromLookTarget {
    /** create */
    public static OneShot<LivingEntity> m_257764_(float speedModifier, int closeEnoughDist) {
        return BehaviorBuilder.m_258034_(instance -> instance.group(instance.m_258080_(MemoryModuleType.f_26370_), instance.m_257495_(MemoryModuleType.f_26371_))
                .apply(instance, (walkTarget, lookTarget) -> (level, entity, gameTime) -> {
                    walkTarget.m_257512_(new WalkTarget(instance.m_258051_(lookTarget), speedModifier, closeEnoughDist));
                    return true;
                }));
    }
}
