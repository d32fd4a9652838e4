package net.weltavel.scgextra.entity.common.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;

/**
 * Draws what a mob holds at its hand bones, "right_hand" and "left_hand": the main-hand stack at
 * the hand of its main arm (the left one for a left-handed mob), the off-hand stack at the other.
 */
public class HeldItemGeoLayer<T extends LivingEntity & GeoEntity> extends BlockAndItemGeoLayer<T> {
    protected static final String RIGHT_HAND = "right_hand";
    protected static final String LEFT_HAND = "left_hand";

    public HeldItemGeoLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    protected static boolean isMainHandBone(GeoBone bone, LivingEntity animatable) {
        boolean leftHanded = animatable instanceof Mob mob && mob.m_21526_();
        return bone.getName().equals(leftHanded ? LEFT_HAND : RIGHT_HAND);
    }

    @Override
    protected ItemStack getStackForBone(GeoBone bone, T animatable) {
        if (!bone.getName().equals(RIGHT_HAND) && !bone.getName().equals(LEFT_HAND)) {
            return null;
        }
        return isMainHandBone(bone, animatable) ? animatable.m_21205_() : animatable.m_21206_();
    }

    @Override
    protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, T animatable) {
        return bone.getName().equals(LEFT_HAND) ? ItemDisplayContext.THIRD_PERSON_LEFT_HAND : ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
    }

    /**
     * Turns the item -90 degrees about X, so it lies along the bone, and draws it.
     */
    @Override
    protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, T animatable, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
        poseStack.m_85836_();
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
        Minecraft.m_91087_().m_91291_().m_269491_(animatable, stack, getTransformTypeForStack(bone, stack, animatable), bone.getName().equals(LEFT_HAND), poseStack, bufferSource, animatable.m_9236_(), packedLight, packedOverlay, animatable.m_19879_());
        poseStack.m_85849_();
    }
}
