/*
 * Builds a behaviour that, while an f_26372_ entity is remembered, writes a FlyDirectTarget
 * tracking that entity into FLY_DIRECT_TARGET with the given distance band and speed. The entry
 * expires after 100 ticks unless a later run renews it. FlyDirectToTargetSink reads it to keep the
 * mob between minDist and maxDist.
 */
package net.weltavel.scgextra.entity.common.brain;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.EntityTracker;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.weltavel.scgextra.entity.ModBrainMemories;

public class FlyCloseToTarget {
   public static <E extends Mob> BehaviorControl<E> create(float minDist, float maxDist, float speedModifier) {
      return BehaviorBuilder.m_258034_(builder -> builder.group(builder.m_257495_(MemoryModuleType.f_26372_), builder.m_258080_(ModBrainMemories.FLY_DIRECT_TARGET.get())).apply(builder, (targetAcc, flyAcc) -> (level, mob, gameTime) -> {
            flyAcc.m_257465_(new FlyDirectTarget(new EntityTracker(builder.m_258051_(targetAcc), false), speedModifier, minDist, maxDist), 100L);
            return true;
         }));
   }
}
