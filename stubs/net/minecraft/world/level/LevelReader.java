// Stand-in for Minecraft's LevelReader: reads a level's blocks.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelReader extends BlockGetter {
    /** isEmptyBlock */
    default boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }

    /** isClientSide */
    boolean m_5776_();
}
