// Stand-in for Minecraft's BlockPathTypes: kinds of path positions (paths here go straight, so no
// pathfinding malus is kept).
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
    BLOCKED,
    OPEN,
    WALKABLE,
    LAVA,
    WATER,
    DANGER_FIRE,
    DAMAGE_FIRE
}
