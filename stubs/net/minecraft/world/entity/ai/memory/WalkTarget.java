// Stand-in for Minecraft's WalkTarget: where a brain wants to walk, how fast, and how close is close enough.
package net.minecraft.world.entity.ai.memory;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.behavior.BlockPosTracker;
import net.minecraft.world.entity.ai.behavior.EntityTracker;
import net.minecraft.world.entity.ai.behavior.PositionTracker;
import net.minecraft.world.phys.Vec3;

public class WalkTarget {
    private final PositionTracker target;
    private final float speedModifier;
    private final int closeEnoughDist;

    public WalkTarget(BlockPos pos, float speedModifier, int closeEnoughDist) {
        this(new BlockPosTracker(pos), speedModifier, closeEnoughDist);
    }

    public WalkTarget(Vec3 pos, float speedModifier, int closeEnoughDist) {
        this(new BlockPosTracker(BlockPos.m_274446_(pos)), speedModifier, closeEnoughDist);
    }

    public WalkTarget(Entity entity, float speedModifier, int closeEnoughDist) {
        this(new EntityTracker(entity, false), speedModifier, closeEnoughDist);
    }

    public WalkTarget(PositionTracker target, float speedModifier, int closeEnoughDist) {
        this.target = target;
        this.speedModifier = speedModifier;
        this.closeEnoughDist = closeEnoughDist;
    }

    /** getTarget */
    public PositionTracker m_26420_() {
        return target;
    }

    /** getSpeedModifier */
    public float m_26421_() {
        return speedModifier;
    }

    /** getCloseEnoughDist */
    public int m_26422_() {
        return closeEnoughDist;
    }

    @Override
    public String toString() {
        return "walk to " + target + " x" + speedModifier;
    }
}
