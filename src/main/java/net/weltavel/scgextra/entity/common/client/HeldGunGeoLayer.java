package net.weltavel.scgextra.entity.common.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;

import top.ribs.scguns.item.GunItem;

/**
 * Draws the gun a mob holds in its main hand at the hand bone, tilted by gunTilt degrees about X.
 */
public class HeldGunGeoLayer<T extends LivingEntity & GeoEntity> extends HeldItemGeoLayer<T> {
    private final float gunTilt;

    public HeldGunGeoLayer(GeoRenderer<T> renderer, float gunTilt) {
        super(renderer);
        this.gunTilt = gunTilt;
    }

    @Override
    protected ItemStack getStackForBone(GeoBone bone, T animatable) {
        return isMainHandBone(bone, animatable) && animatable.m_21205_().m_41720_() instanceof GunItem ? animatable.m_21205_() : null;
    }

    /**
     * The -90 base turns the gun to lie along the bone; gunTilt is added on top.
     */
    @Override
    protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, T animatable, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
        poseStack.m_85836_();
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F + this.gunTilt));
        Minecraft.m_91087_().m_91291_().m_269491_(animatable, stack, getTransformTypeForStack(bone, stack, animatable), bone.getName().equals(LEFT_HAND), poseStack, bufferSource, animatable.m_9236_(), packedLight, packedOverlay, animatable.m_19879_());
        poseStack.m_85849_();
    }
}
