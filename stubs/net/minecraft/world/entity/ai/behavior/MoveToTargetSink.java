// Stand-in for Minecraft's MoveToTargetSink: walks the navigation's path to WALK_TARGET until close
// enough, recomputing when the target moves more than two blocks, and records when it cannot reach it.
package net.minecraft.world.entity.ai.behavior;

import javax.annotation.Nullable;

import com.google.common.collect.ImmutableMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.level.pathfinder.Path;

public class MoveToTargetSink extends Behavior<Mob> {
    private int remainingCooldown;
    @Nullable
    private Path path;
    @Nullable
    private BlockPos lastTargetPos;
    private float speedModifier;

    public MoveToTargetSink() {
        this(150, 250);
    }

    public MoveToTargetSink(int minDuration, int maxDuration) {
        super(ImmutableMap.of(
                MemoryModuleType.f_26326_, MemoryStatus.REGISTERED,
                MemoryModuleType.f_26377_, MemoryStatus.VALUE_ABSENT,
                MemoryModuleType.f_26370_, MemoryStatus.VALUE_PRESENT), minDuration, maxDuration);
    }

    @Override
    protected boolean m_6114_(ServerLevel level, Mob mob) {
        if (remainingCooldown > 0) {
            --remainingCooldown;
            return false;
        }
        Brain<?> brain = mob.m_6274_();
        WalkTarget target = brain.m_21952_(MemoryModuleType.f_26370_).get();
        boolean reached = reachedTarget(mob, target);
        if (!reached && tryComputePath(mob, target, level.m_46467_())) {
            lastTargetPos = target.m_26420_().m_6675_();
            return true;
        }
        brain.m_21936_(MemoryModuleType.f_26370_);
        if (reached) {
            brain.m_21936_(MemoryModuleType.f_26326_);
        }
        return false;
    }

    @Override
    protected boolean m_6737_(ServerLevel level, Mob mob, long gameTime) {
        if (path == null || lastTargetPos == null) {
            return false;
        }
        // Keeps walking when the walk target tracks a spectator, unlike Minecraft, which also
        // stops in that case.
        return mob.m_6274_().m_21952_(MemoryModuleType.f_26370_)
                .filter(target -> !mob.m_21573_().m_26571_() && !reachedTarget(mob, target)).isPresent();
    }

    @Override
    protected void m_6732_(ServerLevel level, Mob mob, long gameTime) {
        Brain<?> brain = mob.m_6274_();
        if (brain.m_21874_(MemoryModuleType.f_26370_) && !reachedTarget(mob, brain.m_21952_(MemoryModuleType.f_26370_).get())
                && mob.m_21573_().m_26576_()) {
            remainingCooldown = mob.m_217043_().m_188503_(40);
        }
        mob.m_21573_().m_26573_();
        brain.m_21936_(MemoryModuleType.f_26370_);
        brain.m_21936_(MemoryModuleType.f_26377_);
        path = null;
    }

    @Override
    protected void m_6735_(ServerLevel level, Mob mob, long gameTime) {
        mob.m_6274_().m_21879_(MemoryModuleType.f_26377_, path);
        mob.m_21573_().m_26536_(path, speedModifier);
    }

    @Override
    protected void m_6725_(ServerLevel level, Mob mob, long gameTime) {
        Path current = mob.m_21573_().m_26570_();
        Brain<?> brain = mob.m_6274_();
        if (path != current) {
            path = current;
            brain.m_21879_(MemoryModuleType.f_26377_, current);
        }
        if (current != null && lastTargetPos != null) {
            WalkTarget target = brain.m_21952_(MemoryModuleType.f_26370_).get();
            BlockPos pos = target.m_26420_().m_6675_();
            if (distSqr(pos, lastTargetPos) > 4.0D && tryComputePath(mob, target, gameTime)) {
                lastTargetPos = pos;
                m_6735_(level, mob, gameTime);
            }
        }
    }

    private boolean tryComputePath(Mob mob, WalkTarget target, long gameTime) {
        path = mob.m_21573_().m_7864_(target.m_26420_().m_6675_(), 0);
        speedModifier = target.m_26421_();
        Brain<?> brain = mob.m_6274_();
        if (reachedTarget(mob, target)) {
            brain.m_21936_(MemoryModuleType.f_26326_);
        } else if (path != null && path.m_77403_()) {
            brain.m_21936_(MemoryModuleType.f_26326_);
        } else if (!brain.m_21874_(MemoryModuleType.f_26326_)) {
            brain.m_21879_(MemoryModuleType.f_26326_, gameTime);
        }
        // When no path to the target exists it simply fails, unlike Minecraft, which then tries a
        // path to a random spot within 10 blocks heading toward the target.
        return path != null;
    }

    private static boolean reachedTarget(Mob mob, WalkTarget target) {
        BlockPos a = target.m_26420_().m_6675_();
        BlockPos b = mob.m_20183_();
        int manhattan = Math.abs(a.m_123341_() - b.m_123341_()) + Math.abs(a.m_123342_() - b.m_123342_()) + Math.abs(a.m_123343_() - b.m_123343_());
        return manhattan <= target.m_26422_();
    }

    private static double distSqr(BlockPos a, BlockPos b) {
        double dx = a.m_123341_() - b.m_123341_();
        double dy = a.m_123342_() - b.m_123342_();
        double dz = a.m_123343_() - b.m_123343_();
        return dx * dx + dy * dy + dz * dz;
    }
}
