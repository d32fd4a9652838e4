// Stand-in for Minecraft's GoalSelector: each tick stops goals that can no longer run, starts goals that
// can run whose flags are free or held by a goal of higher priority number (which is stopped), then ticks
// the running goals; on the in-between ticks only goals that need every tick are ticked.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class GoalSelector {
    private static final WrappedGoal NO_GOAL = new WrappedGoal(Integer.MAX_VALUE, new Goal() {
        @Override
        public boolean m_8036_() {
            return false;
        }
    });
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    /** addGoal */
    public void m_25352_(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    /** tick */
    public void m_25373_() {
        for (WrappedGoal goal : availableGoals) {
            if (goal.m_7620_() && !goal.m_8045_()) {
                goal.m_8041_();
            }
        }
        Iterator<Map.Entry<Goal.Flag, WrappedGoal>> locked = lockedFlags.entrySet().iterator();
        while (locked.hasNext()) {
            if (!locked.next().getValue().m_7620_()) {
                locked.remove();
            }
        }
        for (WrappedGoal goal : availableGoals) {
            if (!goal.m_7620_() && canReplaceAll(goal) && goal.m_8036_()) {
                for (Goal.Flag flag : goal.m_7684_()) {
                    lockedFlags.getOrDefault(flag, NO_GOAL).m_8041_();
                    lockedFlags.put(flag, goal);
                }
                goal.m_8056_();
            }
        }
        m_186081_(true);
    }

    private boolean canReplaceAll(WrappedGoal goal) {
        for (Goal.Flag flag : goal.m_7684_()) {
            if (!lockedFlags.getOrDefault(flag, NO_GOAL).m_26002_(goal)) {
                return false;
            }
        }
        return true;
    }

    /** tickRunningGoals */
    public void m_186081_(boolean tickAllRunning) {
        for (WrappedGoal goal : availableGoals) {
            if (goal.m_7620_() && (tickAllRunning || goal.m_183429_())) {
                goal.m_8037_();
            }
        }
    }

    /** getAvailableGoals: the live set. */
    public Set<WrappedGoal> m_148105_() {
        return availableGoals;
    }
}
