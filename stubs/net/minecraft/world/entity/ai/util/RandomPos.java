// Stand-in for Minecraft's RandomPos: the shared steps of the random-position helpers: random offsets,
// offsets within an angle of a direction, moving out of solid blocks, and keeping the best of ten tries
// by the mob's walk-target value.
package net.minecraft.world.entity.ai.util;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class RandomPos {
    /** generateRandomDirection: an offset within the horizontal and vertical ranges. */
    public static BlockPos m_217851_(RandomSource random, int horizontal, int vertical) {
        return new BlockPos(random.m_188503_(2 * horizontal + 1) - horizontal, random.m_188503_(2 * vertical + 1) - vertical,
                random.m_188503_(2 * horizontal + 1) - horizontal);
    }

    /** generateRandomDirectionWithinRadians: an offset toward (x, z) within maxAngleDelta; null if out of range. */
    @Nullable
    public static BlockPos m_217855_(RandomSource random, int maxHorizontal, int yRange, int y, double x, double z, double maxAngleDelta) {
        double heading = Mth.m_14136_(z, x) - Math.PI / 2.0D;
        double angle = heading + (2.0F * random.m_188501_() - 1.0F) * maxAngleDelta;
        double dist = Math.sqrt(random.m_188500_()) * Math.sqrt(2.0D) * maxHorizontal;
        double dx = -dist * Math.sin(angle);
        double dz = dist * Math.cos(angle);
        if (Math.abs(dx) > maxHorizontal || Math.abs(dz) > maxHorizontal) {
            return null;
        }
        int dy = random.m_188503_(2 * yRange + 1) - yRange + y;
        return BlockPos.m_274561_(dx, dy, dz);
    }

    /** generateRandomPosTowardDirection: the mob's position plus the offset. */
    public static BlockPos m_217863_(PathfinderMob mob, BlockPos offset) {
        return BlockPos.m_274561_(offset.m_123341_() + mob.m_20185_(), offset.m_123342_() + mob.m_20186_(), offset.m_123343_() + mob.m_20189_());
    }

    /** isSolid: not air. */
    static boolean isSolid(PathfinderMob mob, BlockPos pos) {
        return !mob.m_9236_().m_8055_(pos).m_60795_();
    }

    /** moveUpOutOfSolid: the first non-solid position at or above pos. */
    public static BlockPos m_148545_(PathfinderMob mob, BlockPos pos) {
        BlockPos result = pos;
        while (isSolid(mob, result)) {
            result = result.m_7494_();
        }
        return result;
    }

    /** moveUpToAboveSolid: out of solid blocks, then up to extra more while the way is clear. */
    public static BlockPos m_148539_(PathfinderMob mob, BlockPos pos, int extra) {
        if (!isSolid(mob, pos)) {
            return pos;
        }
        BlockPos result = m_148545_(mob, pos);
        for (int i = 0; i < extra && !isSolid(mob, result.m_7494_()); i++) {
            result = result.m_7494_();
        }
        return result;
    }

    /** generateRandomPos: the best of ten candidates by walk-target value, at its bottom centre; null if none. */
    @Nullable
    public static Vec3 m_148542_(PathfinderMob mob, Supplier<BlockPos> candidates) {
        float bestValue = Float.NEGATIVE_INFINITY;
        BlockPos best = null;
        for (int i = 0; i < 10; i++) {
            BlockPos pos = candidates.get();
            if (pos != null) {
                float value = mob.m_5610_(pos, mob.m_9236_());
                if (value > bestValue) {
                    bestValue = value;
                    best = pos;
                }
            }
        }
        return best == null ? null : new Vec3(best.m_123341_() + 0.5D, best.m_123342_(), best.m_123343_() + 0.5D);
    }
}
