// Stand-in for Minecraft's MemoryAccessor: one memory of the brain a declarative behaviour runs on,
// with the value it had when the behaviour was checked. F marks the requirement (present, absent,
// registered).
package net.minecraft.world.entity.ai.behavior.declarative;

import java.util.Optional;

import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public final class MemoryAccessor<F, Value> {
    private final Brain<?> brain;
    private final MemoryModuleType<Value> memoryType;
    private final Optional<Value> value;

    MemoryAccessor(Brain<?> brain, MemoryModuleType<Value> memoryType, Optional<Value> value) {
        this.brain = brain;
        this.memoryType = memoryType;
        this.value = value;
    }

    Optional<Value> value() {
        return value;
    }

    /** set */
    public void m_257512_(Value newValue) {
        brain.m_21886_(memoryType, Optional.of(newValue));
    }

    /** setOrErase */
    public void m_257564_(Optional<Value> newValue) {
        brain.m_21886_(memoryType, newValue);
    }

    /** setWithExpiry */
    public void m_257465_(Value newValue, long ttl) {
        brain.m_21882_(memoryType, newValue, ttl);
    }

    /** erase */
    public void m_257971_() {
        brain.m_21936_(memoryType);
    }

    /** Marks an accessor whose memory must hold a value. */
    public static final class Present {
        private Present() {
        }
    }

    /** Marks an accessor whose memory must be empty. */
    public static final class Absent {
        private Absent() {
        }
    }

    /** Marks an accessor whose memory need only be registered. */
    public static final class Registered {
        private Registered() {
        }
    }
}
