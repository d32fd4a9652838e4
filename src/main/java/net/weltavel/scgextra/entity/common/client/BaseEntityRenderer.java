/*
 * A GeckoLib entity renderer base whose options are set through chained calls after construction.
 * f_114477_ starts at 0. Unless shadowRadius was called, the first m_7392_ call replaces it with
 * half the m_20205_ of the entity being drawn, and that value is kept afterwards. noDeathTilt
 * makes getDeathMaxRotation return 0 instead of 90. hasGlowLayer adds a layer that redraws the
 * model with its emissive render type.
 */
package net.weltavel.scgextra.entity.common.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/*
 * A base model renderer that includes the following features:
 * - The death rotation can be disabled
 * - The sadowRadius of an entity can be customized, or defaults to half the entity's width
 * - An optional glow layer can be added
 */
@ParametersAreNonnullByDefault
public class BaseEntityRenderer<T extends LivingEntity & GeoEntity> extends GeoEntityRenderer<T>{

    protected boolean noDeathTilt = false;
    protected boolean noDeathRedTint = false;
    /**
     * This is set only by shadowRadius. It stops m_7392_ from overwriting a radius that was chosen
     * on purpose.
     */
    protected boolean hasCustomShadowRadius = false;

    public BaseEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context, model);
        // Zero marks the radius as not yet worked out, and m_7392_ fills it in on first render.
        this.f_114477_ = 0.0f;
    }

    public BaseEntityRenderer(EntityRendererProvider.Context context, ResourceLocation modelLoc) {
        this(context, new DefaultedEntityGeoModel<>(modelLoc));
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        //Set the shadow radius to entity radius if that's not worked out already
        if(!this.hasCustomShadowRadius && this.f_114477_ == 0.0f)
            this.f_114477_ = entity.m_20205_() / 2.0f; 

        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }
    

    @Override
    protected float getDeathMaxRotation(T animatable) {
        //Return no rotation if that seems best
        if(this.noDeathTilt)
            return 0.0f;
        
        return 90f;
    }

    /**
     * Each option returns this, so calls chain, as in new BaseEntityRenderer<>(ctx,
     * model).noDeathTilt().shadowRadius(0.5f).
     */
    public BaseEntityRenderer<T> noDeathTilt(){
        this.noDeathTilt = true;
        return this;
    }

    public BaseEntityRenderer<T> noDeathRedTint(){
        this.noDeathRedTint = true;
        return this;
    }

    public BaseEntityRenderer<T> shadowRadius(float shadowRadius){
        this.hasCustomShadowRadius = true;
        // Because the flag is set, a radius of 0 given here stays 0 and is not replaced in
        // m_7392_.
        this.f_114477_ = shadowRadius;
        return this;
    }

    //Add my ultra-simple glow layer
    public BaseEntityRenderer<T> hasGlowLayer(){
        // Each call adds another layer, so calling hasGlowLayer twice draws the emissive pass
        // twice.
        this.addRenderLayer(new AutoGlowingGeoLayer<T>(this){
            @Override
            public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
                RenderType emissiveRenderType = getRenderType(animatable);
                // The layer's own emissive render type replaces the one passed in and gets its own
                // buffer from bufferSource. It uses a fixed packed light, the OverlayTexture
                // constant and all four colour factors at 1.
                getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, emissiveRenderType, bufferSource.m_6299_(emissiveRenderType), partialTick, 15728880, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);
            }
        });
        return this;
    }
    
}
