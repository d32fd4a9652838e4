// Stand-in for Minecraft's SensorType (skeleton; grown by the brain stand-in).
package net.minecraft.world.entity.ai.sensing;

public class SensorType<U> {
}
