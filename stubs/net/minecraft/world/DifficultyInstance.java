// Stand-in for Minecraft's DifficultyInstance: the difficulty in force at one place and time (nothing
// reads it here).
package net.minecraft.world;

public class DifficultyInstance {
}
