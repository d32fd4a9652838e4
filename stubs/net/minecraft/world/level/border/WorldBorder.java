// Stand-in for Minecraft's WorldBorder: the square edge of the world, centred on 0 0.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
    /** The vanilla default: 29999984 blocks each way. */
    private final double size = 5.9999968E7;

    /** isWithinBounds */
    public boolean m_61937_(BlockPos pos) {
        return Math.abs(pos.m_123341_() + 0.5) < size / 2 && Math.abs(pos.m_123343_() + 0.5) < size / 2;
    }
}
