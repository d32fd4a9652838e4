// Stand-in for Minecraft's NodeEvaluator: classifies a block position for the straight-line paths:
// solid is BLOCKED, air over solid is WALKABLE, air over air is OPEN.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;

public class NodeEvaluator {
    /** getBlockPathType */
    public BlockPathTypes m_8086_(BlockGetter level, int x, int y, int z) {
        if (!level.m_8055_(new BlockPos(x, y, z)).m_60795_()) {
            return BlockPathTypes.BLOCKED;
        }
        return level.m_8055_(new BlockPos(x, y - 1, z)).m_60795_() ? BlockPathTypes.OPEN : BlockPathTypes.WALKABLE;
    }
}
