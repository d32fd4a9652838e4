// Stand-in for Minecraft's RenderType: how a texture is drawn; nothing is drawn here.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    /** eyes: drawn full-bright, as glow masks are. */
    public static RenderType m_110488_(ResourceLocation texture) {
        return new RenderType();
    }
}
