// Stand-in for GeckoLib 4's BlockAndItemGeoLayer: draws item stacks at bones; the hooks subclasses override.
package software.bernie.geckolib.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

public class BlockAndItemGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    public BlockAndItemGeoLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    /** The stack to draw at this bone, or null for none. */
    protected ItemStack getStackForBone(GeoBone bone, T animatable) {
        return null;
    }

    /** How the stack at this bone is held; GeckoLib's default is NONE. */
    protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, T animatable) {
        return ItemDisplayContext.NONE;
    }

    /** Draws the stack at the bone; nothing is drawn here. */
    protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, T animatable, MultiBufferSource bufferSource,
            float partialTick, int packedLight, int packedOverlay) {
    }
}
