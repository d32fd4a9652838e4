/*
 * Renders the blaze kopter with the shared base renderer plus a layer that draws gun flashes at
 * named bones.
 */
package net.weltavel.scgextra.entity.piglin.piglin_blaze_kopter;

import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.weltavel.scgextra.entity.common.client.BaseEntityRenderer;
import net.weltavel.scgextra.entity.common.client.BoneGunFlashGeoLayer;

import software.bernie.geckolib.model.GeoModel;

public class PiglinBlazeKopterRenderer <T extends PiglinBlazeKopterEntity>
        extends BaseEntityRenderer<T> {
    public PiglinBlazeKopterRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context, model);
        // The keys must match the flash index the entity sends: 0 maps to flash_left and 1 maps to
        // flash_right.
        this.addRenderLayer(new BoneGunFlashGeoLayer<>(this, Map.of(0, "flash_left", 1, "flash_right")));
    }
}
