package net.weltavel.scgextra.entity.common.brain;

import com.google.common.collect.ImmutableMap;

import java.util.function.BiPredicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Breaks the blocks in the mob's way to its attack target, at most once every interval ticks and
 * only where mob griefing is allowed. The way is the space the mob's box takes one block closer
 * to the target, from its feet up, so the ground it stands on is kept; canBreak picks the blocks
 * that may go.
 */
public class BreakBlocksToTarget extends Behavior<Mob> {
    private final BiPredicate<Level, BlockPos> canBreak;
    private final int interval;
    private long nextBreakTime;

    public BreakBlocksToTarget(BiPredicate<Level, BlockPos> canBreak, int interval) {
        super(ImmutableMap.of(MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT));
        this.canBreak = canBreak;
        this.interval = interval;
    }

    @Override
    protected boolean m_6114_(ServerLevel level, Mob mob) {
        return level.m_46467_() >= nextBreakTime && level.m_46469_().m_46207_(GameRules.f_46132_);
    }

    @Override
    protected void m_6735_(ServerLevel level, Mob mob, long gameTime) {
        nextBreakTime = gameTime + interval;
        breakBlocksToward(level, mob, mob.m_6274_().m_21952_(MemoryModuleType.f_26372_).get(), canBreak);
    }

    /** Breaks the blocks canBreak accepts in the mob's box moved one block toward target. */
    public static void breakBlocksToward(Level level, Mob mob, Entity target, BiPredicate<Level, BlockPos> canBreak) {
        Vec3 step = new Vec3(target.m_20185_() - mob.m_20185_(), 0, target.m_20189_() - mob.m_20189_()).m_82541_();
        AABB way = mob.m_20191_().m_82383_(step);
        // The top and far faces are excluded, so a box ending exactly on a block edge does not
        // reach into the next block.
        for (BlockPos pos : BlockPos.m_121976_((int) Math.floor(way.f_82288_), (int) Math.floor(way.f_82289_), (int) Math.floor(way.f_82290_),
                (int) Math.ceil(way.f_82291_) - 1, (int) Math.ceil(way.f_82292_) - 1, (int) Math.ceil(way.f_82293_) - 1)) {
            if (canBreak.test(level, pos)) {
                level.m_46953_(pos, true, mob);
            }
        }
    }
}
