// Stand-in for Minecraft's PathfinderMob: a mob that walks to chosen places.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;

public abstract class PathfinderMob extends Mob {
    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /** getWalkTargetValue: every place is as good as another. */
    public float m_5610_(BlockPos pos, LevelReader level) {
        return 0.0F;
    }

    /** isWithinRestriction: no mob here is restricted to an area. */
    public boolean m_21444_(BlockPos pos) {
        return true;
    }
}
