// Stand-in for GeckoLib 4's AutoGlowingGeoLayer: a full-bright pass with the texture's _glowmask twin.
package software.bernie.geckolib.renderer.layer;

import net.minecraft.client.renderer.RenderType;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

public class AutoGlowingGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    public AutoGlowingGeoLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    /** Eyes render type of the glow mask: textures/entity/x.png gives textures/entity/x_glowmask.png. */
    protected RenderType getRenderType(T animatable) {
        return RenderType.m_110488_(getRenderer().getTextureLocation(animatable).m_247266_(path -> path.replace(".png", "_glowmask.png")));
    }
}
