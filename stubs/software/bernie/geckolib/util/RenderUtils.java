// Stand-in for GeckoLib 4's RenderUtils: pose-stack moves for drawing at a bone.
package software.bernie.geckolib.util;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import software.bernie.geckolib.cache.object.GeoBone;

public final class RenderUtils {
    private RenderUtils() {
    }

    /** Moves the pose to the bone's pivot (pixels to blocks) and turns it by the bone's rotation, Z then Y then X. */
    public static void translateAndRotateMatrixForBone(PoseStack poseStack, GeoBone bone) {
        poseStack.m_252880_(bone.getPivotX() / 16f, bone.getPivotY() / 16f, bone.getPivotZ() / 16f);
        poseStack.m_252781_(Axis.f_252403_.m_252961_(bone.getRotZ()));
        poseStack.m_252781_(Axis.f_252436_.m_252961_(bone.getRotY()));
        poseStack.m_252781_(Axis.f_252529_.m_252961_(bone.getRotX()));
    }
}
