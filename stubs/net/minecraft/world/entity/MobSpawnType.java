// Stand-in for Minecraft's MobSpawnType: why a mob was spawned.
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL, COMMAND, MOB_SUMMONED, REINFORCEMENT, SPAWN_EGG
}
