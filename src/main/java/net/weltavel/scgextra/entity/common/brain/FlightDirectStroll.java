/*
 * Builds a one-shot brain behaviour that sends a mob to a random nearby point and makes it look
 * there. Each run calls getStrollPos and stores the point twice: as a FlyDirectTarget in
 * FLY_DIRECT_TARGET and as a block tracker in f_26371_. FlyDirectToTargetSink then reads the first
 * memory and does the actual movement.
 */
package net.weltavel.scgextra.entity.common.brain;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.BlockPosTracker;
import net.minecraft.world.entity.ai.behavior.OneShot;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.weltavel.scgextra.entity.ModBrainMemories;

public class FlightDirectStroll {
    public static OneShot<Mob> create(float range, float speedModifier) {
        return BehaviorBuilder.m_258034_(instance -> instance.group(instance.m_258080_(ModBrainMemories.FLY_DIRECT_TARGET.get()), instance.m_257492_(MemoryModuleType.f_26371_))
                     .apply(instance, (flyAcc, lookAcc) -> (level, mob, gameTime) -> {
                     // Optional.of is never empty, so both accessors below always set their memory
                     // rather than erase it, and every run reports success.
                     Optional<Vec3> optional = Optional.of(getStrollPos(mob, range));
                      // With minDist 0 and maxDist 1, the sink steers until the mob is within one
                      // block of the point and never pushes it away.
                      flyAcc.m_257564_(optional.map(pos -> new FlyDirectTarget(pos, speedModifier, 0f, 1f)));
                        // The look target is the block containing the point, so it is rounded down
                        // from the exact stroll position.
                        lookAcc.m_257564_(optional.map(pos -> new BlockPosTracker(BlockPos.m_274446_(pos))));
                        return true;
                     })
        );
    }

    // Picks a random point in the upper hemisphere around the eyes, stopping short at the first block in the way
    public static Vec3 getStrollPos(Mob mob, float range) {
        RandomSource rand = mob.m_217043_();
            rand.m_188501_();
            float yaw = rand.m_188501_() * Mth.TWO_PI;
            float pitch = (float) (rand.m_216328_(0, 0.5) * Math.PI);
            // This sets how far along the unit direction the point lies. With a draw of 0.5 and
            // range 10, dist = (0.5 * 0.66 + 0.33) * 10 = 6.6.
            float dist = (rand.m_188501_() * 0.66f + 0.33f) * range;

            double cosPitch = Math.cos(pitch);
            // These are spherical-to-Cartesian formulas, so the vector has length 1 for any yaw
            // and pitch and only dist decides the distance from the eyes.
            double px = Math.sin(yaw) * cosPitch;
            double py = Math.sin(pitch);
            double pz = Math.cos(yaw) * cosPitch;

            Vec3 pos = new Vec3(px, py, pz);
            Vec3 start = mob.m_146892_();
            Vec3 pos2 = start.m_82549_(pos.m_82490_(dist));
            // The ray is cast from the eye position. COLLIDER with Fluid.NONE means only block
            // collision shapes stop it, and fluids are passed through.
            BlockHitResult potentialHit = mob.m_9236_().m_45547_(new ClipContext(start, pos2, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, mob));
                    
            return potentialHit.m_6662_() != HitResult.Type.MISS ? potentialHit.m_82450_() : pos2;
    }
}
