/*
 * Renders the armored whale through BaseEntityRenderer with the given GeckoLib model, and adds a
 * gun-flash layer that pairs gun index 0 with "left_flash" and index 1 with "right_flash".
 */
package net.weltavel.scgextra.entity.whaler.armoredwhale;

import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.weltavel.scgextra.entity.common.client.BaseEntityRenderer;

import software.bernie.geckolib.model.GeoModel;

public class ArmoredWhaleRenderer<T extends ArmoredWhaleEntity> extends BaseEntityRenderer<T> {
    public ArmoredWhaleRenderer(EntityRendererProvider.Context pRenderManager, GeoModel<T> pModel) {
        super(pRenderManager, pModel);

        addRenderLayer(new ArmoredWhaleBoneGunFlashGeoLayer<>(this, Map.of(
            0, "left_flash",
            1, "right_flash"
        )));
    }
}
