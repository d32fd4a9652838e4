/*
 * Picks the texture by appending the entity's variant to the default texture path.
 */
package net.weltavel.scgextra.entity.whaler.fishfolk;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class FishFolkModel<T extends FishFolkEntity> extends DefaultedEntityGeoModel<T> {

    public FishFolkModel(ResourceLocation assetSubpath) {
        super(assetSubpath);
    }

    @Override
    public ResourceLocation getTextureResource(T animatable) {
        // Before m_9236_() exists or while f_19797_ is 0, variant 1 is used. The lambda cuts the
        // last four characters, so fish_folk.png with variant 3 becomes fish_folk_3.png.
        if (animatable.m_9236_() == null || animatable.f_19797_ == 0)
            return super.getTextureResource(animatable).m_247266_(s -> s.substring(0, s.length() - 4) + "_" + 1 + ".png");
        return super.getTextureResource(animatable).m_247266_(s -> s.substring(0, s.length() - 4) + "_" + animatable.m_28554_() + ".png");
    }

}
