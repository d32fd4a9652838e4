/*
 * Draws an armored whale's muzzle flashes as a GeckoLib render layer. GunFlashHandler supplies the
 * flashes for the animatable. For each flash the pose stack is pushed, rotated and moved to a bone
 * of the baked model, then popped after MobRenderUtils.renderMuzzleFlash has drawn it. Bone names
 * come from the map given at construction.
 */
package net.weltavel.scgextra.entity.whaler.armoredwhale;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.weltavel.scgextra.entity.common.client.GunFlashHandler;
import net.weltavel.scgextra.entity.common.client.MobRenderUtils;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;
import software.bernie.geckolib.util.RenderUtils;

public class ArmoredWhaleBoneGunFlashGeoLayer<T extends ArmoredWhaleEntity & GeoEntity> extends GeoRenderLayer<T> {
    /**
     * Keys are flash position indices and values are bone names in the baked model.
     */
    private final Map<Integer, String> flashBones;

    public ArmoredWhaleBoneGunFlashGeoLayer(GeoRenderer<T> renderer, Map<Integer, String> boneMap) {
        super(renderer);
        this.flashBones = boneMap;
    }

    public ArmoredWhaleBoneGunFlashGeoLayer(GeoRenderer<T> renderer, String bone) {
        super(renderer);
        // With this constructor only key 0 exists, so render skips every flash whose posIndex is
        // not 0.
        this.flashBones = Map.of(0, bone);
    }

    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        Set<GunFlashHandler.FlashData> flashes = GunFlashHandler.getFlashesToRender(animatable.m_19879_());
        // With no flashes the method returns here, and super.render is not reached either.
        if (flashes.isEmpty()) {
            return;
        }
        // The seed is the level value multiplied by m_19879_, so the same pair of values gives the
        // same random sequence on every frame.
        RandomSource rand = RandomSource.m_216335_(animatable.m_9236_().m_46467_() * animatable.m_19879_());
        // Advance the seeded random once before it is used for the flashes
        rand.m_188501_();
        // Each path through the loop pops exactly once after its push. This keeps the pose stack
        // balanced for the next flash and for super.render.
        for (GunFlashHandler.FlashData flashData : flashes) {
            poseStack.m_85836_();
            // Rotates by 180 minus the value m_14179_ derives from partialTick, f_20884_ and
            // f_20883_.
            poseStack.m_252781_(Axis.f_252436_.m_252977_((180 - Mth.m_14179_(partialTick, animatable.f_20884_, animatable.f_20883_))));
            // posIndex only decides whether a flash is drawn; the bone it uses is picked by
            // isLeft() below.
            if (!flashBones.containsKey(flashData.posIndex())) {
                poseStack.m_85849_();
                continue;
            }
            // Example: with the map {0: a, 1: b}, a flash at posIndex 1 on a whale whose isLeft()
            // is true is drawn at bone a.
            Optional<GeoBone> bone = bakedModel.getBone(animatable.isLeft()
                    ? flashBones.get(0) : flashBones.get(1));
            // A bone name the model lacks skips that flash and leaves the rest to draw.
            if (bone.isEmpty()) {
                poseStack.m_85849_();
                continue;
            }
            RenderUtils.translateAndRotateMatrixForBone(poseStack, bone.get());
            MobRenderUtils.renderMuzzleFlash(poseStack, renderType, bufferSource, flashData.flashLoc(),
                    flashData.enchanted(), rand, flashData.scale());
            poseStack.m_85849_();
        }
        super.render(poseStack, animatable, bakedModel, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);
    }
}
