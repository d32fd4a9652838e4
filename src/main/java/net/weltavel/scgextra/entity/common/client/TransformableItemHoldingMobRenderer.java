/*
 * Adds one render layer to a GeckoLib mob renderer that draws held items with a fixed translation,
 * a rotation in degrees about X, Y and Z, and a scale, all given to the constructor. Each draw
 * pushes the pose stack, applies these steps, renders the stack and pops. The offsets therefore
 * reach only that one item and not the bone or later layers.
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

public class TransformableItemHoldingMobRenderer<T extends Mob & GeoEntity> extends BaseEntityRenderer<T> {
    public TransformableItemHoldingMobRenderer(EntityRendererProvider.Context context, GeoModel<T> model, Vec3 translation, Vec3 rotation, Vec3 scale) {
        super(context, model);

        this.addRenderLayer(new HeldItemGeoLayer<T>(this) {
            @Override
            protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, T animatable, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
                poseStack.m_85836_();
                poseStack.m_85837_(translation.f_82479_, translation.f_82480_, translation.f_82481_);
                // Rotations are applied in the order X, Y, Z, and scale comes last, so the item is
                // scaled along its own axes before it is turned. Changing the order changes the
                // pose for any uneven scale or rotation about more than one axis.
                poseStack.m_252781_(Axis.f_252529_.m_252977_((float) rotation.f_82479_));
                poseStack.m_252781_(Axis.f_252436_.m_252977_((float) rotation.f_82480_));
                poseStack.m_252781_(Axis.f_252403_.m_252977_((float) rotation.f_82481_));
                poseStack.m_85841_((float) scale.f_82479_, (float) scale.f_82480_, (float) scale.f_82481_);
                // Renders with the layer's display context for the bone, not left-handed, in the
                // entity's level, seeded by the entity id.
                Minecraft.m_91087_().m_91291_().m_269491_(
                    animatable,
                    stack,
                    getTransformTypeForStack(bone, stack, animatable),
                    false, poseStack,
                    bufferSource,
                    animatable.m_9236_(),
                    packedLight,
                    packedOverlay,
                    animatable.m_19879_()
                );
                poseStack.m_85849_();
            }
        });
    }
}
