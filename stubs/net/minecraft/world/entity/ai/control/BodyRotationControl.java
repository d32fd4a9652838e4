// Stand-in for Minecraft's BodyRotationControl: while moving the body faces the way the mob faces; when
// still it turns after the head once the head has turned far or held still for 10 ticks.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class BodyRotationControl {
    private static final float MAX_HEAD_Y_ROT = 75.0F;
    private final Mob mob;
    private int headStableTime;
    private float lastStableYHeadRot;

    public BodyRotationControl(Mob mob) {
        this.mob = mob;
    }

    /** clientTick: called from the mob's head-turn step each tick. */
    public void m_8121_() {
        Vec3 motion = mob.m_20184_();
        if (motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_ > 2.5000003E-7F) {
            mob.f_20883_ = mob.m_146908_();
            mob.f_20885_ = follow(mob.f_20885_, mob.f_20883_, MAX_HEAD_Y_ROT);
            lastStableYHeadRot = mob.f_20885_;
            headStableTime = 0;
        } else if (Math.abs(mob.f_20885_ - lastStableYHeadRot) > 15.0F) {
            headStableTime = 0;
            lastStableYHeadRot = mob.f_20885_;
            mob.f_20883_ = follow(mob.f_20883_, mob.f_20885_, MAX_HEAD_Y_ROT);
        } else if (++headStableTime > 10) {
            float allowed = MAX_HEAD_Y_ROT * (1.0F - Mth.m_14036_((headStableTime - 10) / 10.0F, 0.0F, 1.0F));
            mob.f_20883_ = follow(mob.f_20883_, mob.f_20885_, allowed);
        }
    }

    /** Mth.rotateIfNecessary: keeps an angle within max degrees of another. */
    private static float follow(float angle, float other, float max) {
        float diff = Mth.m_14036_(Mth.m_14177_(angle - other), -max, max);
        return other + diff;
    }
}
