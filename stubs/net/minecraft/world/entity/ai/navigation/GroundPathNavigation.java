// Stand-in for Minecraft's GroundPathNavigation: straight paths along the ground, stepping up one block
// or down a short drop; a taller wall ends the path there.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;

public class GroundPathNavigation extends PathNavigation {
    public GroundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    /** A target above or below the walkable ground is sought where its column meets the mob's level. */
    @Override
    public Path m_7864_(BlockPos target, int accuracy) {
        return super.m_7864_(new BlockPos(target.m_123341_(), mob.m_20183_().m_123342_(), target.m_123343_()), accuracy);
    }

    @Override
    protected int nodeY(int x, int lineY, int z, int previousY) {
        return groundY(x, z, previousY);
    }
}
