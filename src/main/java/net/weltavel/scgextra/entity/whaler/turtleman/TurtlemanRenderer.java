/*
 * Draws TurtlemanEntity with the shared BaseEntityRenderer, adding a held-gun layer and a
 * gun-flash layer drawn at the fixed offset (0.9, 0.8, -1.9).
 */
package net.weltavel.scgextra.entity.whaler.turtleman;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.phys.Vec3;
import net.weltavel.scgextra.entity.common.client.BaseEntityRenderer;
import net.weltavel.scgextra.entity.common.client.HeldGunGeoLayer;
import net.weltavel.scgextra.entity.common.client.PosOffsetGunFlashGeoLayer;

import software.bernie.geckolib.model.GeoModel;

public class TurtlemanRenderer<T extends TurtlemanEntity> extends BaseEntityRenderer<T> {
	public TurtlemanRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
		super(context, model);
		this.addRenderLayer(new HeldGunGeoLayer<>(this, 3f));
		this.addRenderLayer(PosOffsetGunFlashGeoLayer.fixedPos(this, new Vec3(0.9, 0.8, -1.9)));
	}
}
