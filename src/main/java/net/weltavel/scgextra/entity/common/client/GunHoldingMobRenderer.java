/*
 * A final renderer for gun-holding Mobs. On top of BaseEntityRenderer it adds a HeldGunGeoLayer
 * and then a HeldGunFlashGeoLayer, both given the same gunTilt. The two-argument constructor
 * passes a tilt of 0.
 */
package net.weltavel.scgextra.entity.common.client;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Mob;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.model.GeoModel;

@ParametersAreNonnullByDefault
public final class GunHoldingMobRenderer<T extends Mob & GeoEntity> extends BaseEntityRenderer<T>{
    public GunHoldingMobRenderer(EntityRendererProvider.Context renderManager, GeoModel<T> model) {
        this(renderManager, model, 0.0F);
    }

    public GunHoldingMobRenderer(EntityRendererProvider.Context renderManager, GeoModel<T> model, float gunTilt) {
        super(renderManager, model);
        
        this.addRenderLayer(new HeldGunGeoLayer<T>(this, gunTilt));
        this.addRenderLayer(new HeldGunFlashGeoLayer<T>(this, gunTilt));
    }
}
