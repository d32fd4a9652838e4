// Stand-in for Minecraft's PositionTracker: a position a brain looks or walks at.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public interface PositionTracker {
    /** currentPosition */
    Vec3 m_7024_();

    /** currentBlockPosition */
    BlockPos m_6675_();

    /** isVisibleBy */
    boolean m_6826_(LivingEntity entity);
}
