// Stand-in for Minecraft's AirAndWaterRandomPos: random positions in air or water within an angle of a
// direction, moved up out of solid blocks.
package net.minecraft.world.entity.ai.util;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class AirAndWaterRandomPos {
    /** getPos */
    @Nullable
    public static Vec3 m_148357_(PathfinderMob mob, int maxDistance, int yRange, int y, double x, double z, double amplifier) {
        return RandomPos.m_148542_(mob, () -> {
            BlockPos offset = RandomPos.m_217855_(mob.m_217043_(), maxDistance, yRange, y, x, z, amplifier);
            return offset == null ? null : RandomPos.m_148545_(mob, RandomPos.m_217863_(mob, offset));
        });
    }
}
