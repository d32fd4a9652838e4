package net.weltavel.scgextra.entity.common.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.Map;
import java.util.Optional;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;
import software.bernie.geckolib.util.RenderUtils;

/**
 * Draws each muzzle flash GunFlashHandler holds for the entity at a model bone: the bone mapped
 * to the flash's gun index. A flash whose index has no bone, or whose bone the model lacks, is
 * skipped.
 */
public class BoneGunFlashGeoLayer<T extends LivingEntity & GeoEntity> extends GeoRenderLayer<T> {
    private final Map<Integer, String> flashBones;

    public BoneGunFlashGeoLayer(GeoRenderer<T> renderer, Map<Integer, String> boneByIndex) {
        super(renderer);
        this.flashBones = boneByIndex;
    }

    /** A single gun: its flash, index 0, is drawn at bone. */
    public BoneGunFlashGeoLayer(GeoRenderer<T> renderer, String bone) {
        this(renderer, Map.of(0, bone));
    }

    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        // Same seed for the same tick and entity, so a flash keeps its look within a tick.
        RandomSource rand = RandomSource.m_216335_(animatable.m_9236_().m_46467_() * animatable.m_19879_());
        for (GunFlashHandler.FlashData flashData : GunFlashHandler.getFlashesToRender(animatable.m_19879_())) {
            String boneName = flashBones.get(flashData.posIndex());
            Optional<GeoBone> bone = boneName == null ? Optional.empty() : bakedModel.getBone(boneName);
            if (bone.isEmpty()) {
                continue;
            }
            poseStack.m_85836_();
            // Layers draw in entity space, so the body's turn is applied before the bone's.
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180 - Mth.m_14179_(partialTick, animatable.f_20884_, animatable.f_20883_)));
            RenderUtils.translateAndRotateMatrixForBone(poseStack, bone.get());
            MobRenderUtils.renderMuzzleFlash(poseStack, renderType, bufferSource, flashData.flashLoc(), flashData.enchanted(), rand, flashData.scale());
            poseStack.m_85849_();
        }
    }
}
