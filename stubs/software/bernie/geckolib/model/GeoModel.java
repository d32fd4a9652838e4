// Stand-in for GeckoLib 4's GeoModel: where an animatable's assets are (only the texture is asked for here).
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public abstract class GeoModel<T extends GeoAnimatable> {
    public abstract ResourceLocation getTextureResource(T animatable);
}
