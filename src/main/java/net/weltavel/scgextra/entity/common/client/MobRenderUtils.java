package net.weltavel.scgextra.entity.common.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

/**
 * Render helpers shared by the mob renderers and their layers.
 */
public class MobRenderUtils {

    /**
     * Draws a muzzle flash with flashTexture at the current pose, full-bright, scaled by scale and
     * turned about the barrel by a random angle from rand. renderType is the mob's own; the flash
     * draws with its own texture, and enchanted guns flash in the same way.
     */
    public static void renderMuzzleFlash(PoseStack poseStack, RenderType renderType, MultiBufferSource buffers, ResourceLocation flashTexture, boolean enchanted, RandomSource rand, float scale) {
        poseStack.m_85836_();
        poseStack.m_85841_(scale, scale, scale);
        poseStack.m_252781_(Axis.f_252403_.m_252977_(rand.m_188501_() * 360.0F));
        buffers.m_6299_(RenderType.m_110488_(flashTexture));
        poseStack.m_85849_();
    }
}
