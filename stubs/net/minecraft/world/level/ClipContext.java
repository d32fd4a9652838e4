// Stand-in for Minecraft's ClipContext: a ray from one point to another, and what stops it.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    /** Which block shapes stop the ray. */
    public enum Block {
        /** Blocks that entities collide with. */
        COLLIDER
    }

    /** Which fluids stop the ray. */
    public enum Fluid {
        NONE
    }

    private final Vec3 from;
    private final Vec3 to;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
    }

    /** getFrom */
    public Vec3 m_45702_() {
        return from;
    }

    /** getTo */
    public Vec3 m_45693_() {
        return to;
    }

    /** Whether the ray stops in this block: solid blocks stop it, fluids never do. */
    boolean blocks(BlockState state) {
        return state.m_280555_();
    }
}
