/*
 * Runs a gun fixed to its parent entity. It does not turn toward the target: on each tick it
 * copies the parent's own facing into yaw and pitch. It then hands tickFire a flag that is true
 * only when the target's center-mass point is within getMaxRange and within 50 degrees of that
 * facing on both axes. The isActive predicate on the parent decides whether anything happens at
 * all.
 */
package net.weltavel.scgextra.entity.common.gun;

import java.util.function.Predicate;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class AttachedMountedGun extends MountedGun {

    public final SimulatedGun gun;

    public AttachedMountedGun(LivingEntity parent, SimulatedGun gun, Vec3 spawnOffset, Predicate<LivingEntity> isActive) {
        super(parent, gun, spawnOffset, isActive);
        this.gun = gun;
    }

    @Override
    public boolean tick(LivingEntity target, float inaccuracy) {
        // Returns false at once when the predicate rejects the parent, so yaw, pitch and the gun
        // are left as they were.
        if (!isActive.test(this.parent)) return false;
        Vec3 aimPos = SimulatedGun.getCenterMassPos(target);
        pointToTarget(aimPos);

        return gun.tickFire(parent, aimPos, inaccuracy, shouldShoot(aimPos));
    }

    @Override
    protected void pointToTarget(Vec3 aimPos) {
        this.yaw = this.parent.m_6080_();
        this.pitch = this.parent.m_146909_();
    }

    @Override
    protected Vec3 getGunPos() {

        // Turns spawnOffset by the negated f_20885_, converted from degrees to radians, so the
        // muzzle point moves round with the parent. For example, 90 degrees becomes -1.5708
        // radians.
        return this.parent.m_20182_().m_82549_(spawnOffset.m_82524_(-this.parent.f_20885_ * 0.017453292F));
    }

    @Override
    protected boolean shouldShoot(Vec3 aimPos) {

        if (!getGunPos().m_82509_(aimPos, gun.getMaxRange())) {
            return false;
        }

        Vec3 aimVec = aimPos.m_82546_(getGunPos());
        float expectedYaw = -(float) (Mth.m_14136_(aimVec.f_82479_, aimVec.f_82481_) * 180.0 / Math.PI);
        float expectedPitch = -(float) (Mth.m_14136_(aimVec.f_82480_, aimVec.m_165924_()) * 180.0 / Math.PI);
        // Each difference passes through m_14177_ and must be under 50 degrees either way. A
        // target out of range returns false above and never reaches this check.
        float yawDiff = Mth.m_14177_(expectedYaw - yaw);
        float pitchDiff = Mth.m_14177_(expectedPitch - pitch);

        return Math.abs(yawDiff) < 50 && Math.abs(pitchDiff) < 50;
    }
}
