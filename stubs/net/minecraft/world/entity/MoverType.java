// Stand-in for Minecraft's MoverType: what moved an entity.
package net.minecraft.world.entity;

public enum MoverType {
    SELF
}
