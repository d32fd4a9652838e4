/*
 * Renders the salmonsaur through the shared GeckoLib-based renderer and adds a held-item layer
 * that draws each stack with a fixed offset and rotation. The inherited field set at the end is
 * set to 1.
 */
package net.weltavel.scgextra.entity.whaler.salmonsaur;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.item.ItemStack;
import net.weltavel.scgextra.entity.common.client.BaseEntityRenderer;
import net.weltavel.scgextra.entity.common.client.HeldItemGeoLayer;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class SalmonsaurRenderer<T extends SalmonsaurEntity> extends BaseEntityRenderer<T> {

    public SalmonsaurRenderer(EntityRendererProvider.Context pContext, GeoModel<T> model) {
        super(pContext, model);

        // Replaces the layer's item placement: every held stack is shifted by (0.5, -1, -0.5) and
        // turned -90 degrees about one axis before being drawn.
        this.addRenderLayer(new HeldItemGeoLayer<>(this) {
            @Override
            protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, T animatable, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
                poseStack.m_85836_();
                poseStack.m_252880_(0.5f, -1f, -0.5f);
                poseStack.m_252781_(Axis.f_252529_.m_252977_(-90));

                // The entity's level, light values and entity id are passed through so the item is
                // drawn with the mob's lighting.
                Minecraft.m_91087_().m_91291_().m_269491_(
                        animatable,
                        stack,
                        getTransformTypeForStack(bone, stack, animatable),
                        false,
                        poseStack,
                        bufferSource,
                        animatable.m_9236_(),
                        packedLight,
                        packedOverlay,
                        animatable.m_19879_()
                );

                poseStack.m_85849_();
            }
        });

        this.f_114477_ = 1f;
    }
}
