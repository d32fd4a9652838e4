/*
 * Renders the trenchbleeder through the shared GeoModel renderer and adds a muzzle flash layer
 * drawn at the barrel bone.
 */
package net.weltavel.scgextra.entity.cog.trenchbleeder;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.weltavel.scgextra.entity.common.client.BaseEntityRenderer;
import net.weltavel.scgextra.entity.common.client.BoneGunFlashGeoLayer;

import software.bernie.geckolib.model.GeoModel;

public class CogTrenchbleederRenderer extends BaseEntityRenderer<CogTrenchbleederEntity> {
    public CogTrenchbleederRenderer(EntityRendererProvider.Context renderManager, GeoModel<CogTrenchbleederEntity> model) {
        super(renderManager, model);
        // The bone name must exist in the model for the flash to have an anchor.
        this.addRenderLayer(new BoneGunFlashGeoLayer<>(this, "barrel_end"));
    }
}
