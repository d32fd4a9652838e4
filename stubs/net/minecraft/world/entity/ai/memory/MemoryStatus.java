// Stand-in for Minecraft's MemoryStatus: what a behaviour or activity requires of a memory.
package net.minecraft.world.entity.ai.memory;

public enum MemoryStatus {
    VALUE_PRESENT,
    VALUE_ABSENT,
    REGISTERED
}
