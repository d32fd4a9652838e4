/*
 * Draws one muzzle flash for a mob's main-hand gun while GunFlashHandler holds any flash for the
 * mob's id. It takes the texture, enchantment and scale from the held stack itself, not from the
 * stored FlashData, and ignores the flash's gun index. It returns early when there is no flash, no
 * gun item, no flash definition on the gun, or no hand bone. Otherwise it places the pose like
 * HeldGunGeoLayer and hands off to MobRenderUtils.renderMuzzleFlash.
 */
package net.weltavel.scgextra.entity.common.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.Optional;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;
import software.bernie.geckolib.util.RenderUtils;

import top.ribs.scguns.client.util.PropertyHelper;
import top.ribs.scguns.common.Gun;
import top.ribs.scguns.item.GunItem;
import top.ribs.scguns.util.GunModifierHelper;

/**
 * Draws the muzzle flash of the gun a mob holds in its main hand, at the hand bone and with the
 * same tilt as HeldGunGeoLayer, while GunFlashHandler holds a flash for the mob.
 */
public class HeldGunFlashGeoLayer<T extends LivingEntity & GeoEntity> extends GeoRenderLayer<T> {
    private final float gunTilt;

    public HeldGunFlashGeoLayer(GeoRenderer<T> renderer, float gunTilt) {
        super(renderer);
        this.gunTilt = gunTilt;
    }

    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        // Cheapest check first, so mobs that are not firing skip the gun lookups.
        if (!GunFlashHandler.hasFlashToRender(animatable.m_19879_())) {
            return;
        }
        ItemStack stack = animatable.m_21205_();
        if (!(stack.m_41720_() instanceof GunItem gunItem)) {
            return;
        }
        Gun gun = gunItem.getModifiedGun(stack);
        Gun.Display.Flash flash = gun.getDisplay().getFlash();
        // Same rule as HeldItemGeoLayer.isMainHandBone: a LivingEntity that is not a Mob counts as
        // right-handed.
        boolean leftHanded = animatable instanceof Mob mob && mob.m_21526_();
        Optional<GeoBone> bone = bakedModel.getBone(leftHanded ? HeldItemGeoLayer.LEFT_HAND : HeldItemGeoLayer.RIGHT_HAND);
        if (flash == null || bone.isEmpty()) {
            return;
        }
        // The push and pop pair keeps the bone and tilt transforms from reaching later layers.
        poseStack.m_85836_();
        RenderUtils.translateAndRotateMatrixForBone(poseStack, bone.get());
        // Matches HeldGunGeoLayer's rotation, so the flash lines up with the drawn gun only when
        // both layers are given the same gunTilt.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F + this.gunTilt));
        // The two factors multiply: for example, 1.5 and 0.8 give a scale of 1.2.
        float scale = (float) (PropertyHelper.getMuzzleFlashScale(stack, gun).f_82479_ * GunModifierHelper.getMuzzleFlashScale(stack, 1.0));
        // Built the same way as in SimulatedGun.fire; a location of "flash" gives
        // scguns:textures/effect/flash.png.
        ResourceLocation flashTexture = new ResourceLocation("scguns", "textures/effect/" + flash.getTextureLocation() + ".png");
        // Seeded by game time alone, so every mob drawn in the same tick gets the same random
        // turn.
        MobRenderUtils.renderMuzzleFlash(poseStack, renderType, bufferSource, flashTexture, stack.m_41793_(), RandomSource.m_216335_(animatable.m_9236_().m_46467_()), scale);
        poseStack.m_85849_();
    }
}
