// Stand-in for Minecraft's ServerLevelAccessor: a level accessor on the server side.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.DifficultyInstance;

public interface ServerLevelAccessor extends LevelAccessor {
    /** getCurrentDifficultyAt */
    DifficultyInstance m_6436_(BlockPos pos);
}
