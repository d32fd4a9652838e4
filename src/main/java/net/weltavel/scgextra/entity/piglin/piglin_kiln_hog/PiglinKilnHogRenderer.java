package net.weltavel.scgextra.entity.piglin.piglin_kiln_hog;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.weltavel.scgextra.entity.common.client.BaseEntityRenderer;

import software.bernie.geckolib.model.GeoModel;

/**
 * Draws the kiln hog with the frame of its flowing lava given by the synced lava phase (1 to 20,
 * one frame per tick), so the glow layer shows the matching glow mask frame.
 */
public class PiglinKilnHogRenderer<T extends PiglinKilnHogEntity> extends BaseEntityRenderer<T> {
    public PiglinKilnHogRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context, model);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        // "piglin_kiln_hog.png" in phase 7 becomes "piglin_kiln_hog_7.png".
        return super.m_5478_(entity).m_247266_(s -> s.substring(0, s.length() - 4) + "_" + entity.getLavaPhase() + ".png");
    }
}
