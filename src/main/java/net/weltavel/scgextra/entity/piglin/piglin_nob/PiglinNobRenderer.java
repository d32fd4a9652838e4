/*
 * Renders the piglin nob through BaseEntityRenderer with two extra GeckoLib layers. One draws held
 * item stacks on their bones; the other is HeldGunFlashGeoLayer, given 0F. The held-item layer
 * gives the netherite chain axe its own offset and rotation, and gives every other stack a single
 * -90 degree turn.
 */
package net.weltavel.scgextra.entity.piglin.piglin_nob;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.weltavel.scgextra.entity.common.client.BaseEntityRenderer;
import net.weltavel.scgextra.entity.common.client.HeldGunFlashGeoLayer;
import net.weltavel.scgextra.entity.common.client.HeldItemGeoLayer;
import net.weltavel.scgextra.item.ModItems;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class PiglinNobRenderer<T extends Mob & GeoEntity> extends BaseEntityRenderer<T> {
	public PiglinNobRenderer(EntityRendererProvider.Context ctx, GeoModel<T> model) {
		super(ctx, model);

		addRenderLayer(new HeldItemGeoLayer<>(this) {
			@Override
			protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, T animatable, MultiBufferSource bufferSource, float partialTicks, int packedLight, int packedOverlay) {
				// Any stack other than the chain axe is turned -90 degrees about Axis.f_252529_.
				// It is then drawn with the transform type the layer picks for this bone and
				// stack.
				if (!stack.m_150930_(ModItems.NETHERITE_CHAIN_AXE.get())) {
					poseStack.m_85836_();
					poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
					Minecraft.m_91087_().m_91291_().m_269491_(animatable, stack, this.getTransformTypeForStack(bone, stack, animatable), false, poseStack, bufferSource, animatable.m_9236_(), packedLight, packedOverlay, animatable.m_19879_());
					poseStack.m_85849_();
				} else {
					// The chain axe is moved by (0, -0.5, 0.2125) and turned 180 degrees about
					// Axis.f_252403_. The m_269491_ call is the same as in the other branch; only
					// the transforms differ. Each branch pairs m_85836_ with m_85849_ around its
					// own transform and draw.
					poseStack.m_85836_();
					poseStack.m_252880_(0F, -0.5F, 0.2125F);
					poseStack.m_252781_(Axis.f_252403_.m_252977_(180.0F));
					Minecraft.m_91087_().m_91291_().m_269491_(animatable, stack, this.getTransformTypeForStack(bone, stack, animatable), false, poseStack, bufferSource, animatable.m_9236_(), packedLight, packedOverlay, animatable.m_19879_());
					poseStack.m_85849_();
				}
			}
		});
		// Added after the held-item layer, with 0F as its second argument.
		addRenderLayer(new HeldGunFlashGeoLayer<>(this, 0F));
	}
}
