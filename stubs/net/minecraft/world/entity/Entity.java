// Stand-in for Minecraft's Entity (skeleton; grown by the world stand-in).
package net.minecraft.world.entity;

public abstract class Entity {
}
