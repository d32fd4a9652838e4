// Stand-in for Minecraft's BlockPosTracker: a fixed block, tracked at its centre; always visible.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class BlockPosTracker implements PositionTracker {
    private final BlockPos pos;
    private final Vec3 centre;

    public BlockPosTracker(BlockPos pos) {
        this.pos = pos;
        this.centre = new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D);
    }

    @Override
    public Vec3 m_7024_() {
        return centre;
    }

    @Override
    public BlockPos m_6675_() {
        return pos;
    }

    @Override
    public boolean m_6826_(LivingEntity entity) {
        return true;
    }

    @Override
    public String toString() {
        // Gives "block x y z", unlike Minecraft, whose toString also lists the centre position.
        return "block " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_();
    }
}
