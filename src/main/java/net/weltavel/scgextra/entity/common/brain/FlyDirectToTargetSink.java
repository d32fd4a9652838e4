/*
 * A brain behaviour that flies a mob toward or away from the FlyDirectTarget held in
 * FLY_DIRECT_TARGET. It starts and keeps running only while that memory has a value. Each tick it
 * sets a move-control position on the line between mob and target, so the mob settles at maxDist
 * or minDist. Stopping erases the memory, so a fresh target must be written before the next run.
 */
package net.weltavel.scgextra.entity.common.brain;

import com.google.common.collect.ImmutableMap;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.phys.Vec3;
import net.weltavel.scgextra.entity.ModBrainMemories;

@ParametersAreNonnullByDefault
public class FlyDirectToTargetSink extends Behavior<Mob> {
    public FlyDirectToTargetSink() {
        // The default run time bounds are 150 and 250 ticks.
        this(150, 250);
    }

    public FlyDirectToTargetSink(int pMinRunTime, int pMaxRunTime) {
        super(ImmutableMap.of(ModBrainMemories.FLY_DIRECT_TARGET.get(), MemoryStatus.VALUE_PRESENT), pMinRunTime, pMaxRunTime);
    }

    @Override
    protected boolean m_6737_(ServerLevel pLevel, Mob pEntity, long pGameTime) {
        return pEntity.m_6274_().m_21874_(ModBrainMemories.FLY_DIRECT_TARGET.get());
    }

    @Override
    protected void m_6725_(ServerLevel pLevel, Mob pOwner, long pGameTime) {
        FlyDirectTarget target = pOwner.m_6274_().m_21952_(ModBrainMemories.FLY_DIRECT_TARGET.get()).get();
        Vec3 targetPos = target.getTarget().m_7024_();

        Vec3 currentPos = pOwner.m_20182_();

        // dirVector points from the mob to the target. Its squared length is compared with the
        // squared bounds, and when it lies inside the band no new position is set this tick.
        Vec3 dirVector = targetPos.m_82546_(currentPos);

        // Keep the distance to the target between minDist and maxDist, moving along the line to it
        if (dirVector.m_82556_() > target.getMaxDist() * target.getMaxDist()) {
        
            // Reversing and normalizing gives the unit vector from the target toward the mob, and
            // scaling it by maxDist and adding targetPos gives the point maxDist away on the mob's
            // side. For example, with the mob at (0,0,0), the target at (10,0,0) and maxDist 4,
            // the squared distance is 100 > 16. The wanted position is then (-1,0,0) * 4 +
            // (10,0,0) = (6,0,0).
            Vec3 targetCloserPos = dirVector.m_82548_().m_82541_().m_82490_(target.getMaxDist()).m_82549_(targetPos);

            pOwner.m_21566_().m_6849_(targetCloserPos.f_82479_, targetCloserPos.f_82480_, targetCloserPos.f_82481_, target.getSpeedModifier());

        } else if (dirVector.m_82556_() < target.getMinDist() * target.getMinDist()) {
        
            // The same construction with minDist moves the mob outward. With minDist 3 and the mob
            // 1 block from the target, the wanted point is 3 blocks from the target on the mob's
            // side.
            Vec3 targetCloserPos = dirVector.m_82548_().m_82541_().m_82490_(target.getMinDist()).m_82549_(targetPos);

            pOwner.m_21566_().m_6849_(targetCloserPos.f_82479_, targetCloserPos.f_82480_, targetCloserPos.f_82481_, target.getSpeedModifier());

        }
    }

    @Override
    protected void m_6732_(ServerLevel pLevel, Mob pEntity, long pGameTime) {
        // Because the memory is erased here, the next start needs a newly written target.
        // FlyCloseToTarget writes one on each of its runs.
        pEntity.m_6274_().m_21936_(ModBrainMemories.FLY_DIRECT_TARGET.get());
    }
}
