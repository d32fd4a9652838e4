// Stand-in for Minecraft's AmphibiousPathNavigation: straight paths through the water while in water,
// along the ground otherwise.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class AmphibiousPathNavigation extends PathNavigation {
    public AmphibiousPathNavigation(PathfinderMob mob, Level level) {
        super(mob, level);
    }

    @Override
    protected int nodeY(int x, int lineY, int z, int previousY) {
        if (mob.m_20069_()) {
            return isSolid(x, lineY, z) ? Integer.MIN_VALUE : lineY;
        }
        return groundY(x, z, previousY);
    }
}
