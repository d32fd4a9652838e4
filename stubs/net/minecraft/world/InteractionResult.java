// Stand-in for Minecraft's InteractionResult: how a use or an interaction ended.
package net.minecraft.world;

public enum InteractionResult {
    CONSUME, PASS
}
