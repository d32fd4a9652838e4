package net.weltavel.scgextra.entity.common;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

import top.ribs.scguns.common.headshot.RotatedHeadshotBox;

/**
 * A RotatedHeadshotBox whose head also sits to one side of the body's centre line. The side offset
 * is in pixels (1/16 block) like the other values and positive toward the body's left. With
 * rotateOffset it turns with the body's yaw; without, it is a fixed offset along the world's x.
 *
 * @param <T> the entity
 */
public class OffsetRotatedHeadshotBox<T extends LivingEntity> extends RotatedHeadshotBox<T> {
    private final double headXOffset;
    private final boolean rotateOffset;

    public OffsetRotatedHeadshotBox(double headWidth, double headHeight, double headYOffset, double headZOffset, double headXOffset,
                                    boolean rotatePitch, boolean baby, boolean rotateOffset) {
        super(headWidth, headHeight, headYOffset, headZOffset, rotatePitch, baby);
        this.headXOffset = headXOffset;
        this.rotateOffset = rotateOffset;
    }

    @Override
    public AABB getHeadshotBox(T entity) {
        double scale = baby && entity.m_6162_() ? 0.5 / 16.0 : 1.0 / 16.0;
        double side = headXOffset * scale;
        // The body's left is its forward vector (-sin, cos) turned a quarter to the left: (cos, sin).
        // For example, a body facing +z (yaw 0) has its left toward +x.
        double yaw = rotateOffset ? Math.toRadians(entity.f_20883_) : 0.0;
        return super.getHeadshotBox(entity).m_82386_(Math.cos(yaw) * side, 0.0, Math.sin(yaw) * side);
    }
}
