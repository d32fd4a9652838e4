// Stand-in for Minecraft's BeaconRenderer: only its static beam drawing, which draws nothing here.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;

public class BeaconRenderer {
    /** renderBeaconBeam: only pushes and pops the pose. */
    public static void m_112184_(PoseStack poseStack, MultiBufferSource buffer, ResourceLocation texture, float partialTick, float textureScale,
            long gameTime, int yOffset, int height, float[] colors, float beamRadius, float glowRadius) {
        poseStack.m_85836_();
        poseStack.m_85849_();
    }
}
