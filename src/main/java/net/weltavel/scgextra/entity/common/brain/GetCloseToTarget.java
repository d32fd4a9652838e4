/*
 * Builds a behaviour that walks a mob toward its remembered f_26372_ entity. If the mob is already
 * within approachDist, the run returns false and writes nothing. Otherwise it stores a WalkTarget
 * tracking that entity in f_26370_ with a 100-tick expiry.
 */
package net.weltavel.scgextra.entity.common.brain;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.EntityTracker;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;

public class GetCloseToTarget {
   public static <E extends Mob> BehaviorControl<E> create(float approachDist, float speedModifier) {
      return BehaviorBuilder.m_258034_(builder -> builder.group(builder.m_257495_(MemoryModuleType.f_26372_), builder.m_258080_(MemoryModuleType.f_26370_)).apply(builder, (targetAcc, walkAcc) -> (level, mob, gameTime) -> {
            LivingEntity livingentity = builder.m_258051_(targetAcc);
            if (mob.m_19950_(livingentity, approachDist)) {
               return false;
            } else {
               // The close-enough distance is approachDist truncated to int. With 2.9, the walk
               // aims for 2 blocks while the check above uses 2.9, and any value below 1 becomes
               // 0.
               walkAcc.m_257465_(new WalkTarget(new EntityTracker(livingentity, false), speedModifier, (int) approachDist), 100L);
               return true;
            }
         }));
   }
}
