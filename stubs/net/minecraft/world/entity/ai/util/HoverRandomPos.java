// Stand-in for Minecraft's HoverRandomPos: random positions for a flier within an angle of a direction,
// lifted above the ground by between minSwimUp and maxSwimUp blocks when they fall in a block.
package net.minecraft.world.entity.ai.util;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class HoverRandomPos {
    /** getPos */
    @Nullable
    public static Vec3 m_148465_(PathfinderMob mob, int radius, int yRange, double x, double z, float amplifier, int maxSwimUp, int minSwimUp) {
        return RandomPos.m_148542_(mob, () -> {
            BlockPos offset = RandomPos.m_217855_(mob.m_217043_(), radius, yRange, 0, x, z, amplifier);
            if (offset == null) {
                return null;
            }
            int lift = mob.m_217043_().m_188503_(maxSwimUp - minSwimUp + 1) + minSwimUp;
            return RandomPos.m_148539_(mob, RandomPos.m_217863_(mob, offset), lift);
        });
    }
}
