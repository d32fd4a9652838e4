package net.weltavel.scgextra.entity.piglin.piglin_hog_rider;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.weltavel.scgextra.entity.common.client.BaseEntityRenderer;

import software.bernie.geckolib.model.GeoModel;

/**
 * Draws the hog rider with the texture of its synced variant, so the glow layer picks the
 * matching glow mask as well.
 */
public class PiglinHogRiderRenderer<T extends PiglinHogRiderEntity> extends BaseEntityRenderer<T> {
    public PiglinHogRiderRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context, model);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        // "piglin_hog_rider.png" with variant 2 becomes "piglin_hog_rider_2.png".
        return super.m_5478_(entity).m_247266_(s -> s.substring(0, s.length() - 4) + "_" + entity.m_28554_() + ".png");
    }
}
