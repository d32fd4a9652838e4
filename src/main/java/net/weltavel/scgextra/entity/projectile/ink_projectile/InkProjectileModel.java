/*
 * Geckolib model for ink projectiles that keeps the default asset lookup but appends the
 * projectile's variant to the texture path.
 */
package net.weltavel.scgextra.entity.projectile.ink_projectile;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class InkProjectileModel<T extends InkProjectileEntity> extends DefaultedEntityGeoModel<T> {
    public InkProjectileModel(ResourceLocation assetSubpath) {
        super(assetSubpath);
    }

    // Replaces the ".png" suffix with "_<variant>.png".
    @Override
    public ResourceLocation getTextureResource(T animatable) {
        // The lambda drops the last four characters and appends the variant, so "ink.png" with
        // variant 2 becomes "ink_2.png"; it assumes the path ends in a four-character suffix.
        return super.getTextureResource(animatable).m_247266_((s) -> s.substring(0, s.length() - 4) + "_" + animatable.m_28554_() + ".png");
    }
}
