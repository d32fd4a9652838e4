// Stand-in for Minecraft's PoseStack: a stack of transform matrices (JOML) pushed and popped around draws.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Matrix4f> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.add(new Matrix4f());
    }

    /** pushPose */
    public void m_85836_() {
        poses.addLast(new Matrix4f(poses.getLast()));
    }

    /** popPose */
    public void m_85849_() {
        poses.removeLast();
    }

    /** translate */
    public void m_85837_(double x, double y, double z) {
        m_252880_((float) x, (float) y, (float) z);
    }

    /** translate */
    public void m_252880_(float x, float y, float z) {
        poses.getLast().translate(x, y, z);
    }

    /** scale */
    public void m_85841_(float x, float y, float z) {
        poses.getLast().scale(x, y, z);
    }

    /** last: the transform draws use now */
    public Pose m_85850_() {
        return new Pose(poses.getLast());
    }

    public record Pose(Matrix4f m_252922_) {
    }

    /** mulPose */
    public void m_252781_(Quaternionf rotation) {
        poses.getLast().rotate(rotation);
    }
}
