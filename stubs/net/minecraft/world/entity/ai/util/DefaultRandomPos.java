// Stand-in for Minecraft's DefaultRandomPos: random reachable positions around a mob, or toward a point.
package net.minecraft.world.entity.ai.util;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class DefaultRandomPos {
    /** getPos */
    @Nullable
    public static Vec3 m_148403_(PathfinderMob mob, int radius, int yRange) {
        return RandomPos.m_148542_(mob, () -> open(mob, RandomPos.m_217863_(mob, RandomPos.m_217851_(mob.m_217043_(), radius, yRange))));
    }

    /** getPosTowards: within amplifier radians of the way to the target. */
    @Nullable
    public static Vec3 m_148412_(PathfinderMob mob, int radius, int yRange, Vec3 target, double amplifier) {
        double dx = target.f_82479_ - mob.m_20185_();
        double dz = target.f_82481_ - mob.m_20189_();
        return RandomPos.m_148542_(mob, () -> {
            BlockPos offset = RandomPos.m_217855_(mob.m_217043_(), radius, yRange, 0, dx, dz, amplifier);
            return offset == null ? null : open(mob, RandomPos.m_217863_(mob, offset));
        });
    }

    /** A candidate inside a solid block is refused. */
    @Nullable
    private static BlockPos open(PathfinderMob mob, BlockPos pos) {
        return RandomPos.isSolid(mob, pos) ? null : pos;
    }
}
