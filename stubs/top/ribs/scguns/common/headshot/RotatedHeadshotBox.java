// Stand-in for the gun mod's RotatedHeadshotBox: a head box placed forward of the body by an
// offset that turns with the body's yaw. Sizes and offsets are in pixels (1/16 block).
package top.ribs.scguns.common.headshot;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class RotatedHeadshotBox<T extends LivingEntity> implements IHeadshotBox<T> {
    protected final double headWidth;
    protected final double headHeight;
    protected final double headYOffset;
    protected final double headZOffset;
    protected final boolean rotatePitch;
    protected final boolean baby;

    /**
     * @param headYOffset height of the head's bottom above the feet
     * @param headZOffset distance of the head's centre in front of the body's centre
     * @param rotatePitch the forward offset also tilts with the head's pitch
     * @param baby        the box halves for a baby entity
     */
    public RotatedHeadshotBox(double headWidth, double headHeight, double headYOffset, double headZOffset,
                              boolean rotatePitch, boolean baby) {
        this.headWidth = headWidth;
        this.headHeight = headHeight;
        this.headYOffset = headYOffset;
        this.headZOffset = headZOffset;
        this.rotatePitch = rotatePitch;
        this.baby = baby;
    }

    @Override
    public AABB getHeadshotBox(T entity) {
        double scale = baby && entity.m_6162_() ? 0.5 / 16.0 : 1.0 / 16.0;
        double pitch = rotatePitch ? Math.toRadians(entity.m_146909_()) : 0.0;
        double forward = headZOffset * scale * Math.cos(pitch);
        double up = headYOffset * scale - headZOffset * scale * Math.sin(pitch);
        double yaw = Math.toRadians(entity.f_20883_);
        Vec3 base = entity.m_20182_().m_82520_(-Math.sin(yaw) * forward, up, Math.cos(yaw) * forward);
        double half = headWidth * scale / 2.0;
        return new AABB(base.f_82479_ - half, base.f_82480_, base.f_82481_ - half,
                base.f_82479_ + half, base.f_82480_ + headHeight * scale, base.f_82481_ + half);
    }
}
