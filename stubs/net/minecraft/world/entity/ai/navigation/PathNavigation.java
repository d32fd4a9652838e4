// Stand-in for Minecraft's PathNavigation: makes a straight path to its goal, one node per block (no
// pathfinding around blocks), and hands the next node to the move control each tick until the mob
// reaches the end; a mob that moves less than a block in 100 ticks is stuck and stops.
package net.minecraft.world.entity.ai.navigation;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.NodeEvaluator;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public abstract class PathNavigation {
    private static final int MAX_FALL = 3;
    protected final Mob mob;
    protected final Level level;
    protected final NodeEvaluator nodeEvaluator = new NodeEvaluator();
    @Nullable
    protected Path path;
    protected double speedModifier;
    private int tick;
    private int lastStuckCheck;
    private Vec3 lastStuckCheckPos;
    private boolean isStuck;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
        this.lastStuckCheckPos = mob.m_20182_();
    }

    /** The y of the node at column x z, given the previous node's y and the straight line's y; MIN_VALUE if blocked. */
    protected abstract int nodeY(int x, int lineY, int z, int previousY);

    /** The ground height for a walker: one step up onto a block, or down a drop of at most three. */
    protected int groundY(int x, int z, int previousY) {
        if (isSolid(x, previousY, z)) {
            return isSolid(x, previousY + 1, z) ? Integer.MIN_VALUE : previousY + 1;
        }
        int y = previousY;
        while (y > previousY - MAX_FALL && !isSolid(x, y - 1, z)) {
            --y;
        }
        return y;
    }

    /** Blocks a path stops at or stands on: what blocks motion, and lava, which only lava walkers cross on top. */
    protected boolean isSolid(int x, int y, int z) {
        BlockState state = level.m_8055_(new BlockPos(x, y, z));
        return state.m_280555_() || state.m_60713_(Blocks.f_49991_);
    }

    /** createPath(BlockPos, accuracy): a straight path; it stops short where the way is blocked. */
    @Nullable
    public Path m_7864_(BlockPos target, int accuracy) {
        BlockPos start = mob.m_20183_();
        int dx = target.m_123341_() - start.m_123341_();
        int dy = target.m_123342_() - start.m_123342_();
        int dz = target.m_123343_() - start.m_123343_();
        int steps = Math.max(Math.max(Math.abs(dx), Math.abs(dz)), Math.abs(dy));
        List<Node> nodes = new ArrayList<>();
        boolean reached = true;
        int y = start.m_123342_();
        for (int i = 1; i <= steps; i++) {
            int x = start.m_123341_() + Math.round((float) dx * i / steps);
            int z = start.m_123343_() + Math.round((float) dz * i / steps);
            int lineY = start.m_123342_() + Math.round((float) dy * i / steps);
            int nodeY = nodeY(x, lineY, z, y);
            if (nodeY == Integer.MIN_VALUE) {
                reached = false;
                break;
            }
            y = nodeY;
            nodes.add(new Node(x, y, z));
        }
        if (nodes.isEmpty()) {
            nodes.add(new Node(start.m_123341_(), start.m_123342_(), start.m_123343_()));
        }
        return new Path(nodes, target, reached);
    }

    /** createPath(Entity, accuracy) */
    @Nullable
    public Path m_6570_(Entity entity, int accuracy) {
        return m_7864_(entity.m_20183_(), accuracy);
    }

    /** moveTo(x, y, z, speed) */
    public boolean m_26519_(double x, double y, double z, double speed) {
        return m_26536_(m_7864_(BlockPos.m_274446_(new Vec3(x, y, z)), 1), speed);
    }

    /** moveTo(Entity, speed) */
    public boolean m_5624_(Entity entity, double speed) {
        return m_26536_(m_6570_(entity, 1), speed);
    }

    /** moveTo(Path, speed): follows the path; false for none. */
    public boolean m_26536_(@Nullable Path newPath, double speed) {
        if (newPath == null) {
            path = null;
            return false;
        }
        path = newPath;
        speedModifier = speed;
        lastStuckCheck = tick;
        lastStuckCheckPos = mob.m_20182_();
        isStuck = false;
        return true;
    }

    /** getPath */
    @Nullable
    public Path m_26570_() {
        return path;
    }

    /** isDone */
    public boolean m_26571_() {
        return path == null || path.m_77392_();
    }

    /** isInProgress */
    public boolean m_26572_() {
        return !m_26571_();
    }

    /** stop */
    public void m_26573_() {
        path = null;
    }

    public void stop() {
        m_26573_();
    }

    /** isStuck */
    public boolean m_26576_() {
        return isStuck;
    }

    /** getNodeEvaluator */
    public NodeEvaluator m_26575_() {
        return nodeEvaluator;
    }

    /** setCanFloat: swimming up is FloatGoal's jump here, so nothing changes. */
    public void m_7008_(boolean canFloat) {
    }

    /** tick: passes nodes that are reached, checks for being stuck, and aims the move control at the next node. */
    public void m_7638_() {
        ++tick;
        if (m_26571_()) {
            return;
        }
        Vec3 pos = mob.m_20182_();
        float width = mob.m_20205_();
        double reach = width > 0.75F ? width / 2.0F : 0.75F - width / 2.0F;
        Node next = path.m_77401_();
        if (Math.abs(pos.f_82479_ - (next.f_77271_ + 0.5D)) < reach && Math.abs(pos.f_82481_ - (next.f_77273_ + 0.5D)) < reach
                && Math.abs(pos.f_82480_ - next.f_77272_) < 1.0D) {
            path.m_77374_();
        }
        if (tick - lastStuckCheck > 100) {
            if (pos.m_82546_(lastStuckCheckPos).m_82556_() < 1.0D) {
                isStuck = true;
                m_26573_();
            }
            lastStuckCheck = tick;
            lastStuckCheckPos = pos;
        }
        if (!m_26571_()) {
            Node node = path.m_77401_();
            mob.m_21566_().m_6849_(node.f_77271_ + 0.5D, node.f_77272_, node.f_77273_ + 0.5D, speedModifier);
        }
    }
}
