// Stand-in for Minecraft's BlockPathTypes: kinds of path positions, with their default pathfinding malus
// (-1 means impassable).
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
    BLOCKED(-1.0F),
    OPEN(0.0F),
    WALKABLE(0.0F),
    LAVA(-1.0F),
    WATER(8.0F),
    DANGER_FIRE(8.0F),
    DAMAGE_FIRE(16.0F);

    private final float malus;

    BlockPathTypes(float malus) {
        this.malus = malus;
    }

    /** getMalus */
    public float m_77124_() {
        return malus;
    }
}
