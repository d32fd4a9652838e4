/*
 * Describes where a flying mob should go: a PositionTracker, a speed modifier and a distance band
 * around the tracked position. Each constructor funnels into the PositionTracker one.
 * FlyDirectToTargetSink reads the tracker's current position every tick and moves the mob only
 * when it is outside the band.
 */
package net.weltavel.scgextra.entity.common.brain;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.behavior.BlockPosTracker;
import net.minecraft.world.entity.ai.behavior.EntityTracker;
import net.minecraft.world.entity.ai.behavior.PositionTracker;
import net.minecraft.world.phys.Vec3;

public class FlyDirectTarget {
    private final PositionTracker target;
    private final float speedModifier;
    private final float minDist;
    private final float maxDist;

      public FlyDirectTarget(BlockPos blockPos, float speedModifier, float minDist, float maxDist) {
         this(new BlockPosTracker(blockPos), speedModifier, minDist, maxDist);
      }
   
      public FlyDirectTarget(Vec3 vectorPos, float speedModifier, float minDist, float maxDist) {
         // The vector becomes the block containing it, so (3.7, 64.2, -1.5) turns into the fixed
         // block (3, 64, -2).
         this(new BlockPosTracker(BlockPos.m_274446_(vectorPos)), speedModifier, minDist, maxDist);
      }
   
      public FlyDirectTarget(Entity targetEntity, float speedModifier, float minDist, float maxDist) {
         // An entity tracker reports the entity's position each time it is read, so the target
         // follows the entity, unlike the block trackers above.
         this(new EntityTracker(targetEntity, false), speedModifier, minDist, maxDist);
      }
   
      public FlyDirectTarget(PositionTracker target, float speedModifier, float minDist, float maxDist) {
         this.target = target;
         this.speedModifier = speedModifier;
         // A minDist of 0 means the sink's push-away branch never runs, since a squared distance
         // can't be below 0.
         this.minDist = minDist;
         this.maxDist = maxDist;

      }
   
      public PositionTracker getTarget() {
         return this.target;
      }
   
      public float getSpeedModifier() {
         return this.speedModifier;
      }

      public float getMinDist() {
         return this.minDist;
      }

      public float getMaxDist() {
         return this.maxDist;
      }
}
