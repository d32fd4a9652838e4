// Stand-in for Minecraft's EntityType (skeleton; grown by the world stand-in).
package net.minecraft.world.entity;

public class EntityType<T extends Entity> {
}
