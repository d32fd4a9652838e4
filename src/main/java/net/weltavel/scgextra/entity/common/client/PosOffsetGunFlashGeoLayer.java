/*
 * A GeckoLib render layer that draws a muzzle flash for the animatable's m_21205_ stack. It draws
 * only while GunFlashHandler reports a flash for the entity's m_19879_ id, and only when the stack
 * is a GunItem whose modified gun defines a flash. Subclasses supply the position through getPos,
 * and fixedPos builds one with a constant position. The pose is rotated by a value interpolated
 * between f_20884_ and f_20883_, then moved to that position plus a small random jitter.
 * MobRenderUtils then draws the flash, scaled from the gun's properties and modifiers.
 */
package net.weltavel.scgextra.entity.common.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

import top.ribs.scguns.client.util.PropertyHelper;
import top.ribs.scguns.common.Gun;
import top.ribs.scguns.item.GunItem;
import top.ribs.scguns.util.GunModifierHelper;

//Same as HeldGunFlashGeoLayer, but ignores most configuration and just uses position.
public abstract class PosOffsetGunFlashGeoLayer<T extends LivingEntity & GeoEntity> extends GeoRenderLayer<T> {

    public PosOffsetGunFlashGeoLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    /**
     * This is called on every render, and its result is applied after the rotation, so an override
     * may return a different position each frame.
     */
    public abstract Vec3 getPos();

    public static <T extends LivingEntity & GeoEntity> PosOffsetGunFlashGeoLayer<T> fixedPos(GeoRenderer<T> renderer, Vec3 pos){
        return new PosOffsetGunFlashGeoLayer<T>(renderer) {
            @Override
            public Vec3 getPos() {
                return pos;
            }
        };
    }
    

    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        if (!GunFlashHandler.hasFlashToRender(animatable.m_19879_())) //Hide muzzle flash when not in use
            return;

        ItemStack stack = animatable.m_21205_();

        if (stack.m_41720_() instanceof GunItem gunItem) {
            Gun gun = gunItem.getModifiedGun(stack);
            Gun.Display.Flash flash = gun.getDisplay().getFlash();

            // A gun with no flash configured draws nothing, and the pose is left untouched because
            // the return comes before any transform.
            if (flash == null)
                return;

            poseStack.m_85836_();

            //Some slop arises when people turn
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180F - Mth.m_14179_(partialTick, animatable.f_20884_, animatable.f_20883_)));

            //Allows custom placement
            Vec3 flashPosition = getPos();

            //Handle randomization
            RandomSource rand = RandomSource.m_216335_(animatable.m_9236_().m_46467_());
            // x and y each shift by (r - 0.5) * 0.07. For example, r = 0.9 moves by 0.028. z is
            // left unchanged.
            flashPosition = flashPosition.m_82520_((rand.m_188501_() - 0.5D) * 0.07D, (rand.m_188501_() - 0.5D) * 0.07D, 0.0D);

            //Not sure why this is needed, or what else I have to do for it to be centered
            poseStack.m_85837_(flashPosition.f_82479_, flashPosition.f_82480_, flashPosition.f_82481_);
            
            // The x component of PropertyHelper's scale is multiplied by the modifier scale, which
            // starts from 1.0. For example, 0.8 times 1.5 gives 1.2.
            float scale = (float) (PropertyHelper.getMuzzleFlashScale(stack, gun).f_82479_ * GunModifierHelper.getMuzzleFlashScale(stack, 1.0));

            // The texture is looked up under the scguns namespace. For example, a texture location
            // of "muzzle" resolves to textures/effect/muzzle.png.
            ResourceLocation flashTexture = new ResourceLocation("scguns", "textures/effect/" + flash.getTextureLocation() + ".png");

            // The stack's m_41793_ flag is passed along with the same rand and the computed scale.
            MobRenderUtils.renderMuzzleFlash(poseStack, renderType, bufferSource, flashTexture, stack.m_41793_(), rand, scale);

            poseStack.m_85849_();
        }
    }
}
