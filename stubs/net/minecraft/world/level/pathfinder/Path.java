// Stand-in for Minecraft's Path: the nodes from start to goal and the index of the next one to reach.
package net.minecraft.world.level.pathfinder;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;

public class Path {
    private final List<Node> nodes;
    private final BlockPos target;
    private final boolean reached;
    private int nextNodeIndex;

    public Path(List<Node> nodes, BlockPos target, boolean reached) {
        this.nodes = nodes;
        this.target = target;
        this.reached = reached;
    }

    /** advance */
    public void m_77374_() {
        ++nextNodeIndex;
    }

    /** isDone */
    public boolean m_77392_() {
        return nextNodeIndex >= nodes.size();
    }

    /** getEndNode */
    @Nullable
    public Node m_77395_() {
        return nodes.isEmpty() ? null : nodes.get(nodes.size() - 1);
    }

    /** getNextNode */
    public Node m_77401_() {
        return nodes.get(nextNodeIndex);
    }

    /** getNextNodePos */
    public BlockPos m_77400_() {
        return m_77401_().m_77288_();
    }

    /** canReach: whether the last node is the goal itself. */
    public boolean m_77403_() {
        return reached;
    }

    @Override
    public String toString() {
        return "path to " + target.m_123341_() + " " + target.m_123342_() + " " + target.m_123343_() + " (" + nodes.size() + " nodes)";
    }
}
