// Stand-in for GeckoLib 4's DefaultedGeoModel: asset paths built from one sub-path, by asset kind.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public abstract class DefaultedGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final ResourceLocation texturePath;

    /** E.g. scgextra:piglin/piglin_nob gives the texture scgextra:textures/entity/piglin/piglin_nob.png. */
    protected DefaultedGeoModel(ResourceLocation assetSubpath) {
        this.texturePath = new ResourceLocation(assetSubpath.m_135827_(), "textures/" + subtype() + "/" + assetSubpath.m_135815_() + ".png");
    }

    /** The asset folder for this kind of animatable: "entity" or "item". */
    protected abstract String subtype();

    @Override
    public ResourceLocation getTextureResource(T animatable) {
        return texturePath;
    }
}
