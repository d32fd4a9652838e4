/*
 * Builds a GeckoLib mob renderer with one HeldItemGeoLayer, so the main-hand and off-hand stacks
 * draw at the model's hand bones.
 */
package net.weltavel.scgextra.entity.common.client;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Mob;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.model.GeoModel;

/**
 * Renders a mob and the items in its hands, as HeldItemGeoLayer places them.
 */
@ParametersAreNonnullByDefault
public class ItemHoldingMobRenderer<T extends Mob & GeoEntity> extends BaseEntityRenderer<T> {
    public ItemHoldingMobRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context, model);

        // The layer finds stacks only through the bones named right_hand and left_hand, so a model
        // lacking them shows no held items.
        this.addRenderLayer(new HeldItemGeoLayer<>(this));
    }
}
