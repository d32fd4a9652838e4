// Stand-in for Minecraft's BlockEntityWithoutLevelRenderer: the custom item renderer type Forge hands out.
package net.minecraft.client.renderer;

public class BlockEntityWithoutLevelRenderer {
}
