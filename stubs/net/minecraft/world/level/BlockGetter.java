// Stand-in for Minecraft's BlockGetter: reads blocks, and casts rays through them.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter {
    /** getBlockState */
    BlockState m_8055_(BlockPos pos);

    /**
     * clip: walks the ray block by block from its start and stops in the first block the context
     * counts as solid; a miss ends at the ray's end.
     */
    default BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.m_45702_();
        Vec3 to = context.m_45693_();
        Vec3 delta = to.m_82546_(from);
        int x = Mth.m_14107_(from.f_82479_);
        int y = Mth.m_14107_(from.f_82480_);
        int z = Mth.m_14107_(from.f_82481_);
        int stepX = (int) Math.signum(delta.f_82479_);
        int stepY = (int) Math.signum(delta.f_82480_);
        int stepZ = (int) Math.signum(delta.f_82481_);
        // Fraction of the ray per whole block on each axis, and the fraction at the next boundary.
        double tDeltaX = stepX == 0 ? Double.MAX_VALUE : stepX / delta.f_82479_;
        double tDeltaY = stepY == 0 ? Double.MAX_VALUE : stepY / delta.f_82480_;
        double tDeltaZ = stepZ == 0 ? Double.MAX_VALUE : stepZ / delta.f_82481_;
        double tX = tDeltaX * (stepX > 0 ? 1.0 - (from.f_82479_ - x) : from.f_82479_ - x);
        double tY = tDeltaY * (stepY > 0 ? 1.0 - (from.f_82480_ - y) : from.f_82480_ - y);
        double tZ = tDeltaZ * (stepZ > 0 ? 1.0 - (from.f_82481_ - z) : from.f_82481_ - z);
        double t = 0.0;
        while (t <= 1.0) {
            BlockPos pos = new BlockPos(x, y, z);
            if (context.blocks(m_8055_(pos))) {
                return new BlockHitResult(from.m_82549_(delta.m_82490_(t)), pos, false);
            }
            if (tX <= tY && tX <= tZ) {
                t = tX;
                tX += tDeltaX;
                x += stepX;
            } else if (tY <= tZ) {
                t = tY;
                tY += tDeltaY;
                y += stepY;
            } else {
                t = tZ;
                tZ += tDeltaZ;
                z += stepZ;
            }
        }
        return new BlockHitResult(to, BlockPos.m_274446_(to), true);
    }
}
