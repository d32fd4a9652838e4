/*
 * Geckolib renderer for the net that turns the model to face along the entity's yaw and pitch,
 * blended by partialTick, adds a fixed tilt and doubles its size before the standard render.
 * m_85836_ and m_85849_ wrap all of it, so the transforms stay within this entity's render.
 */
package net.weltavel.scgextra.entity.projectile.net;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.util.Mth;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class NetEntityRenderer extends GeoEntityRenderer<NetEntity> {

    public NetEntityRenderer(EntityRendererProvider.Context renderManager, GeoModel<NetEntity> model) {
        super(renderManager, model);
    }

    @Override
    public void m_7392_(NetEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.m_85836_();
        // Yaw is blended by partialTick between f_19859_ and m_146908_().
        poseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTick, entity.f_19859_, entity.m_146908_())));
        // Pitch is blended the same way from f_19860_ and m_146909_(), then offset by 10 degrees.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(partialTick, entity.f_19860_, entity.m_146909_()) - 10.0F));
        // A fixed 90-degree turn on a third axis, applied after yaw and pitch.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(90));
        float scale = 2.0F;
        // Uniform scale of 2 doubles the model on every axis.
        poseStack.m_85841_(scale, scale, scale);
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.m_85849_();
    }
}
