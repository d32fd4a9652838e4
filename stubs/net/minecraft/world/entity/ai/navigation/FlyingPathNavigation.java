// Stand-in for Minecraft's FlyingPathNavigation: straight paths through the air; a solid block ends the path.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class FlyingPathNavigation extends PathNavigation {
    public FlyingPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override
    protected int nodeY(int x, int lineY, int z, int previousY) {
        return isSolid(x, lineY, z) ? Integer.MIN_VALUE : lineY;
    }

    /** setCanOpenDoors: doors are not modelled, so nothing changes. */
    public void m_26440_(boolean canOpenDoors) {
    }

    /** setCanPassDoors: doors are not modelled, so nothing changes. */
    public void m_26443_(boolean canPassDoors) {
    }
}
