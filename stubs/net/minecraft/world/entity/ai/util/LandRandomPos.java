// Stand-in for Minecraft's LandRandomPos: random positions around a mob that it can stand on: moved up
// out of solid blocks and down onto the ground within the vertical range.
package net.minecraft.world.entity.ai.util;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class LandRandomPos {
    /** getPos */
    @Nullable
    public static Vec3 m_148488_(PathfinderMob mob, int radius, int yRange) {
        return RandomPos.m_148542_(mob, () -> {
            BlockPos pos = RandomPos.m_148545_(mob, RandomPos.m_217863_(mob, RandomPos.m_217851_(mob.m_217043_(), radius, yRange)));
            for (int i = 0; i < yRange && !RandomPos.isSolid(mob, pos.m_7495_()); i++) {
                pos = pos.m_7495_();
            }
            return RandomPos.isSolid(mob, pos.m_7495_()) ? pos : null;
        });
    }
}
