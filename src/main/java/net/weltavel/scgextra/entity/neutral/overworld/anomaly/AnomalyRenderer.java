/*
 * Draws the entity through BaseEntityRenderer, then draws a beacon-textured beam from a point just
 * in front of its eyes to the position given by getBeamLoc. When that position is the zero vector,
 * no beam is drawn. The pose stack is pushed once and popped on both exit paths.
 */
package net.weltavel.scgextra.entity.neutral.overworld.anomaly;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BeaconRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.weltavel.scgextra.entity.common.client.BaseEntityRenderer;

import software.bernie.geckolib.model.GeoModel;

public class AnomalyRenderer<T extends AnomalyEntity> extends BaseEntityRenderer<T> {

	public AnomalyRenderer(EntityRendererProvider.Context renderManager, GeoModel<T> model) {
		super(renderManager, model);
	}
	
	@Override
	public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
		super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
		
		renderLaserBeam(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
	}
	
	public static final ResourceLocation BEACON_BEAM_LOCATION = new ResourceLocation("textures/entity/beacon_beam.png");
	
	private void renderLaserBeam(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		poseStack.m_85836_();
		poseStack.m_85837_(0.0, entity.m_20192_() + 0.15, 0.0);
		
		// Rotates a 0.5 forward offset by the yaw. Adding 720 keeps the angle positive before the
		// modulo.
		Vec3 eyePosOffset = new Vec3(0.0, 0.0, 0.5).m_82524_((-entityYaw + 720.0F) % 360 * ((float)Math.PI / 180F));
		poseStack.m_85837_(eyePosOffset.f_82479_, eyePosOffset.f_82480_, eyePosOffset.f_82481_);
		// Builds the same source point in world space, so the direction to the target matches what
		// the pose stack is drawing from.
		Vec3 sourceVec = new Vec3(0.0,
				entity.m_20192_() + 0.15, 0.5)
				.m_82524_((-entityYaw + 720.0F) % 360 * ((float)Math.PI / 180F));
		sourceVec = sourceVec.m_82549_(entity.m_20182_());
		Vec3 targetVec = entity.getBeamLoc();
		if (targetVec.equals(Vec3.f_82478_)) {
			// Pops before the early return so the stack stays balanced.
			poseStack.m_85849_();
			return;
		}
		Vec3 direction = targetVec.m_82546_(sourceVec);
		double distance = direction.m_82553_();
		direction = direction.m_82541_();
		// The beam is drawn along its local vertical axis. Yaw comes from atan2 of x and z, and
		// pitch from asin(-y) plus a quarter turn to tip that axis onto the direction.
		poseStack.m_252781_(Axis.f_252436_.m_252961_((float)Math.atan2(direction.f_82479_, direction.f_82481_)));
		poseStack.m_252781_(Axis.f_252529_
				.m_252961_((float)Math.asin(-direction.f_82480_) + ((float)Math.PI / 2F)));
		poseStack.m_85837_(-0.5, 0.0, -0.5);
		
		// For partialTicks between 0 and 1, partialTimer lies between 36 and 37. With 36.5, (85 -
		// 36.5) / 35 is about 1.39, so outerRadiusMult is capped at 1, and radiusMult is 1 from
		// the branch for values up to 37.
		float partialTimer = 37 - partialTicks;
		float outerRadiusMult = 0.0F;
		if (85 >= partialTimer) {
			outerRadiusMult = Math.min((85 - partialTimer) / 35, 1.0F);
		}
		
		float radiusMult = 0.0F;
		if (partialTimer <= 15.0F) {
			radiusMult = partialTimer / 15.0F;
			outerRadiusMult = radiusMult;
		} else if (partialTimer <= 37.0F) {
			radiusMult = 1.0F;
		} else if (partialTimer <= 40.0F) {
			radiusMult = (41.0F - partialTimer) / 4.0F;
		}
		
		// The beam is white, ceil(distance) blocks long, with inner radius 0.4 and outer radius
		// 0.43 scaled by the multipliers.
		BeaconRenderer.m_112184_(poseStack, buffer, BEACON_BEAM_LOCATION, partialTicks, 1f,
				entity.m_9236_().m_46467_(), 0, (int) Math.ceil(distance), new float[] {1.0F, 1.0F, 1.0F}, 0.4F * radiusMult, 0.43F * outerRadiusMult);
		poseStack.m_85849_();
	}
	
}
