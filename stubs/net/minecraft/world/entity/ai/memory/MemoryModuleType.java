// Stand-in for Minecraft's MemoryModuleType (skeleton; grown by the brain stand-in).
package net.minecraft.world.entity.ai.memory;

public class MemoryModuleType<U> {
}
