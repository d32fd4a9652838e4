// Stand-in for Minecraft's AmphibiousPathNavigation: straight paths through the water while in water,
// up a block onto the shore, and along the ground otherwise.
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
            // A block in the way is climbed, as onto the shore, when the one above it is free.
            if (!isSolid(x, lineY, z)) {
                return lineY;
            }
            return isSolid(x, lineY + 1, z) ? Integer.MIN_VALUE : lineY + 1;
        }
        return groundY(x, z, previousY);
    }
}
