/*
 * Renders the end pod through the shared GeckoLib base renderer. The only change is that when the
 * entity's m_6162_() check holds, the pose is halved on every axis before the base draw runs.
 */
package net.weltavel.scgextra.entity.neutral.end.end_pod;

import com.mojang.blaze3d.vertex.PoseStack;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.weltavel.scgextra.entity.common.client.BaseEntityRenderer;

import software.bernie.geckolib.model.GeoModel;

@ParametersAreNonnullByDefault
public class EndPodRenderer<T extends EndPodEntity> extends BaseEntityRenderer<T> {
	public EndPodRenderer(EntityRendererProvider.Context pContext, GeoModel<T> model) {
		super(pContext, model);
	}

	@Override
	public void m_7392_(T pEntity, float pEntityYaw, float pPartialTick, PoseStack pPoseStack,
						MultiBufferSource pBuffer, int pPackedLight) {

		// The scale is pushed onto the caller's pose stack, so it applies to everything the super
		// call draws for this entity.
		if( pEntity.m_6162_() )
			pPoseStack.m_85841_(0.5f, 0.5f, 0.5f);

		super.m_7392_(pEntity, pEntityYaw, pPartialTick, pPoseStack, pBuffer, pPackedLight);
	}
}
