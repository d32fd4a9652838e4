package net.weltavel.scgextra.entity.common.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.weltavel.scgextra.entity.common.brain.BreakBlocksToTarget;

/**
 * The goal form of BreakBlocksToTarget: while the mob has a target, it breaks the blocks in its way
 * to it at most once every interval ticks, where mob griefing is allowed. It takes no goal flags,
 * so it runs beside the movement goals.
 */
public class BreakBlocksGoal extends Goal {
    private final Mob mob;
    private final int interval;
    private long nextBreakTime;

    public BreakBlocksGoal(Mob mob, int interval) {
        this.mob = mob;
        this.interval = interval;
    }

    @Override
    public boolean m_8036_() {
        Level level = mob.m_9236_();
        return mob.m_5448_() != null && level.m_46467_() >= nextBreakTime && level.m_46469_().m_46207_(GameRules.f_46132_);
    }

    @Override
    public void m_8056_() {
        LivingEntity target = mob.m_5448_();
        nextBreakTime = mob.m_9236_().m_46467_() + interval;
        BreakBlocksToTarget.breakBlocksToward(mob.m_9236_(), mob, target, BreakBlocksGoal::canBreak);
    }

    /**
     * Blocks softer than 5 that do not need a diamond tool; for example, 4.9 passes and 5.0 (or an
     * unbreakable negative hardness) does not.
     */
    private static boolean canBreak(Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) return false;
        float hardness = state.m_60800_(level, pos);
        return hardness >= 0 && hardness < 5 && !state.m_204336_(BlockTags.f_144284_);
    }
}
