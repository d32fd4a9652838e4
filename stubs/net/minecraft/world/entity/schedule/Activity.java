// Stand-in for Minecraft's Activity (skeleton; grown by the brain stand-in).
package net.minecraft.world.entity.schedule;

public class Activity {
}
