/*
 * Attaches two render layers to a GeckoLib mob renderer: one draws the held gun, the other its
 * flash. The gun is posed by a configurable X rotation, translation and scale. The gun layer's
 * per-bone hook wraps each draw in a push and pop of the pose stack, so its offsets touch only
 * that one item. The flash layer is given the same xRot as the gun layer.
 */
package net.weltavel.scgextra.entity.common.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class TransformableGunHoldingMobRenderer<T extends Mob & GeoEntity> extends BaseEntityRenderer<T> {
    public TransformableGunHoldingMobRenderer(EntityRendererProvider.Context renderManager, GeoModel<T> model) {
        // Delegates with xRot 0, so the gun is drawn at -90 degrees, with no translation and a
        // scale of one.
        this(renderManager, model, 0, Vec3.f_82478_, new Vec3(1, 1, 1));
    }

    /**
     * xRot is added to a base of -90 degrees about the X axis. The anonymous layer captures
     * translation and scale and reads them each time it draws.
     */
    public TransformableGunHoldingMobRenderer(EntityRendererProvider.Context renderManager, GeoModel<T> model, float xRot, Vec3 translation, Vec3 scale) {
        super(renderManager, model);

        this.addRenderLayer(new HeldGunGeoLayer<T>(this, xRot) {
            @Override
            protected void renderStackForBone(PoseStack poseStack, GeoBone gunBone, ItemStack stack, T animatable, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
                poseStack.m_85836_();
                poseStack.m_85837_(translation.f_82479_, translation.f_82480_, translation.f_82481_);
                poseStack.m_85841_((float) scale.f_82479_, (float) scale.f_82480_, (float) scale.f_82481_);
                // Scale was set before this rotation, so the item is turned first and then
                // stretched along the bone's axes. An xRot of 30 gives a net turn of -60 degrees.
                poseStack.m_252781_(Axis.f_252529_.m_252977_(-90f + xRot));
                // Draws the stack in the entity's level with the layer's display context for this
                // bone, not left-handed, seeded by the entity id.
                Minecraft.m_91087_().m_91291_().m_269491_(animatable, stack, this.getTransformTypeForStack(gunBone, stack, animatable), false, poseStack, bufferSource, animatable.m_9236_(), packedLight, packedOverlay, animatable.m_19879_());
                // Popping undoes the translate, scale and rotation, so later bones and layers
                // start from the bone's own pose.
                poseStack.m_85849_();
            }
        });
        this.addRenderLayer(new HeldGunFlashGeoLayer<>(this, xRot));
    }
}
