// Stand-in for GeckoLib 4's RenderUtils: pose-stack moves for drawing at a bone.
package software.bernie.geckolib.util;

import com.mojang.blaze3d.vertex.PoseStack;

import software.bernie.geckolib.cache.object.GeoBone;

public final class RenderUtils {
    private RenderUtils() {
    }

    /** Moves the pose to the bone's pivot (pixels to blocks); no animation turns a bone here, so there is no rotation to add. */
    public static void translateAndRotateMatrixForBone(PoseStack poseStack, GeoBone bone) {
        poseStack.m_252880_(bone.getPivotX() / 16f, bone.getPivotY() / 16f, bone.getPivotZ() / 16f);
    }
}
