// Stand-in for Minecraft's LookControl: turns the head (yaw and pitch) toward a point for two ticks after
// each request, else back toward the body; vanilla's default limits (10 deg/tick, pitch 40, head 75 off body).
package net.minecraft.world.entity.ai.control;

import java.util.Optional;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    private static final float HEAD_ROT_SPEED = 10.0F;
    private static final float MAX_HEAD_X_ROT = 40.0F;
    private static final float MAX_HEAD_Y_ROT = 75.0F;
    protected final Mob mob;
    protected float yMaxRotSpeed;
    protected float xMaxRotAngle;
    protected int lookAtCooldown;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    /** setLookAt(Vec3) */
    public void m_24964_(Vec3 pos) {
        m_24946_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    /** setLookAt(Entity): at its eyes. */
    public void m_148051_(Entity entity) {
        m_24946_(entity.m_20185_(), wantedY(entity), entity.m_20189_());
    }

    /** setLookAt(Entity, deltaYaw, deltaPitch) */
    public void m_24960_(Entity entity, float deltaYaw, float deltaPitch) {
        m_24950_(entity.m_20185_(), wantedY(entity), entity.m_20189_(), deltaYaw, deltaPitch);
    }

    /** setLookAt(x, y, z) */
    public void m_24946_(double x, double y, double z) {
        // The fixed 10 and 40 are used here, whereas vanilla asks the mob (getHeadRotSpeed,
        // getMaxHeadXRot), so a subclass overriding those has no effect in this stub.
        m_24950_(x, y, z, HEAD_ROT_SPEED, MAX_HEAD_X_ROT);
    }

    /** setLookAt(x, y, z, deltaYaw, deltaPitch) */
    public void m_24950_(double x, double y, double z, float deltaYaw, float deltaPitch) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        yMaxRotSpeed = deltaYaw;
        xMaxRotAngle = deltaPitch;
        lookAtCooldown = 2;
    }

    /** tick */
    public void m_8128_() {
        mob.m_146926_(0.0F);
        if (lookAtCooldown > 0) {
            --lookAtCooldown;
            getYRotD().ifPresent(yaw -> mob.f_20885_ = rotateTowards(mob.f_20885_, yaw, yMaxRotSpeed));
            getXRotD().ifPresent(pitch -> mob.m_146926_(rotateTowards(mob.m_146909_(), pitch, xMaxRotAngle)));
        } else {
            mob.f_20885_ = rotateTowards(mob.f_20885_, mob.f_20883_, HEAD_ROT_SPEED);
        }
        if (!mob.m_21573_().m_26571_()) {
            float offset = Mth.m_14177_(mob.f_20885_ - mob.f_20883_);
            // The clamp uses a fixed 75 degrees; vanilla uses the mob's getMaxHeadYRot.
            mob.f_20885_ = mob.f_20883_ + Mth.m_14036_(offset, -MAX_HEAD_Y_ROT, MAX_HEAD_Y_ROT);
        }
    }

    private Optional<Float> getXRotD() {
        double dx = wantedX - mob.m_20185_();
        double dy = wantedY - mob.m_20188_();
        double dz = wantedZ - mob.m_20189_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        return Math.abs(dy) <= 1.0E-5F && Math.abs(horizontal) <= 1.0E-5F ? Optional.empty()
                : Optional.of((float) -(Mth.m_14136_(dy, horizontal) * (180.0F / (float) Math.PI)));
    }

    private Optional<Float> getYRotD() {
        double dx = wantedX - mob.m_20185_();
        double dz = wantedZ - mob.m_20189_();
        return Math.abs(dz) <= 1.0E-5F && Math.abs(dx) <= 1.0E-5F ? Optional.empty()
                : Optional.of((float) (Mth.m_14136_(dz, dx) * (180.0F / (float) Math.PI)) - 90.0F);
    }

    protected float rotateTowards(float from, float to, float maxDelta) {
        return from + Mth.m_14036_(Mth.m_14177_(to - from), -maxDelta, maxDelta);
    }

    private static double wantedY(Entity entity) {
        return entity instanceof LivingEntity ? entity.m_20188_() : entity.m_20186_() + entity.m_20206_() / 2.0D;
    }
}
