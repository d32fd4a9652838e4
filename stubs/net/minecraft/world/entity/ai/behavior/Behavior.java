// Stand-in for Minecraft's Behavior: starts when its memory conditions and its own start check hold,
// runs for a random time between its min and max duration, and ticks until it can no longer run or
// times out. Each hook has its SRG name, which calls the official-name one, so either may be overridden.
package net.minecraft.world.entity.ai.behavior;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

public abstract class Behavior<E extends LivingEntity> implements BehaviorControl<E> {
    protected final Map<MemoryModuleType<?>, MemoryStatus> entryCondition;
    private Status status = Status.STOPPED;
    private long endTimestamp;
    private final int minDuration;
    private final int maxDuration;

    public Behavior(Map<MemoryModuleType<?>, MemoryStatus> entryCondition) {
        this(entryCondition, 60);
    }

    public Behavior(Map<MemoryModuleType<?>, MemoryStatus> entryCondition, int duration) {
        this(entryCondition, duration, duration);
    }

    public Behavior(Map<MemoryModuleType<?>, MemoryStatus> entryCondition, int minDuration, int maxDuration) {
        this.entryCondition = entryCondition;
        this.minDuration = minDuration;
        this.maxDuration = maxDuration;
    }

    @Override
    public Status m_22536_() {
        return status;
    }

    @Override
    public final boolean m_22554_(ServerLevel level, E owner, long gameTime) {
        if (hasRequiredMemories(owner) && m_6114_(level, owner)) {
            status = Status.RUNNING;
            // The random part of the run time comes from the owner's random source here, while
            // Minecraft draws it from the level's random.
            endTimestamp = gameTime + minDuration + owner.m_217043_().m_188503_(maxDuration + 1 - minDuration);
            m_6735_(level, owner, gameTime);
            return true;
        }
        return false;
    }

    @Override
    public final void m_22558_(ServerLevel level, E owner, long gameTime) {
        if (!m_7773_(gameTime) && m_6737_(level, owner, gameTime)) {
            m_6725_(level, owner, gameTime);
        } else {
            m_22562_(level, owner, gameTime);
        }
    }

    @Override
    public final void m_22562_(ServerLevel level, E owner, long gameTime) {
        status = Status.STOPPED;
        m_6732_(level, owner, gameTime);
    }

    private boolean hasRequiredMemories(E owner) {
        for (Map.Entry<MemoryModuleType<?>, MemoryStatus> entry : entryCondition.entrySet()) {
            if (!owner.m_6274_().m_21876_(entry.getKey(), entry.getValue())) {
                return false;
            }
        }
        return true;
    }

    /** start */
    protected void m_6735_(ServerLevel level, E owner, long gameTime) {
        start(level, owner, gameTime);
    }

    protected void start(ServerLevel level, E owner, long gameTime) {
    }

    /** tick */
    protected void m_6725_(ServerLevel level, E owner, long gameTime) {
        tick(level, owner, gameTime);
    }

    protected void tick(ServerLevel level, E owner, long gameTime) {
    }

    /** stop */
    protected void m_6732_(ServerLevel level, E owner, long gameTime) {
        stop(level, owner, gameTime);
    }

    protected void stop(ServerLevel level, E owner, long gameTime) {
    }

    /** canStillUse: false by default, so a behaviour runs one tick unless it says otherwise. */
    protected boolean m_6737_(ServerLevel level, E owner, long gameTime) {
        return canStillUse(level, owner, gameTime);
    }

    protected boolean canStillUse(ServerLevel level, E owner, long gameTime) {
        return false;
    }

    /** timedOut */
    protected boolean m_7773_(long gameTime) {
        return gameTime > endTimestamp;
    }

    /** checkExtraStartConditions */
    protected boolean m_6114_(ServerLevel level, E owner) {
        return checkExtraStartConditions(level, owner);
    }

    protected boolean checkExtraStartConditions(ServerLevel level, E owner) {
        return true;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    public enum Status {
        STOPPED,
        RUNNING
    }
}
