/*
 * Holds a drone in place and fires a burst of projectiles at its target from a muzzle point offset
 * from its body. The start check counts down the cooldown and needs a target and an unstunned
 * drone. Starting stops navigation, resets the tick counter and sets a 100-tick cooldown. Each
 * tick turns the drone toward the target, fires every other tick and lowers its inaccuracy every
 * 20 ticks.
 */
package net.weltavel.scgextra.entity.rrc.drone;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;
import net.weltavel.scgextra.entity.projectile.ArmoredWhaleProjectileEntity;

import top.ribs.scguns.entity.projectile.EnemyProjectileEntity;
import top.ribs.scguns.init.ModSounds;

public class MountedGunAttackGoal extends Goal {
    protected final float range;
    protected final DroneEntity mob;
    /**
     * Decremented only inside the start check, so it counts down only while that check is being
     * polled.
     */
    private int cooldown = 0;
    private int tick = 0;

    public MountedGunAttackGoal(DroneEntity mob, float range) {
        this.mob = mob;
        this.range = range;
    }

    /**
     * Rotates the fixed offset by the negated yaw in radians (0.017453292 per degree) and then
     * adds the drone's position.
     */
    public Vec3 getProjectileSpawnPos() {
        // Gun muzzle offset relative to the drone
        return new Vec3(-1.3, 1.7, 3.0)
                .m_82524_(-mob.m_146908_() * 0.017453292f) // rotate to face entity direction
                .m_82549_(mob.m_20182_()); // translate to world position
    }

    public void triggerGunFlash() {}

    @Override
    public boolean m_8036_() {
        if (cooldown > 0) {
            this.cooldown--;
        }

        return mob.m_5448_() != null  && cooldown == 0 && !mob.isStunned();
    }

    @Override
    public boolean m_8045_() {
        // With tick reset to 0 on start, this allows ticks 0 through 80, giving 41 shots on the
        // even ticks.
        return tick <= 80 && !mob.isStunned();
    }

    @Override
    public void m_8056_() {
        mob.m_21573_().m_26573_();
        tick = 0;
        cooldown = 100;
        super.m_8056_();
    }

    @Override
    public void m_8041_() {
        super.m_8041_();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();

        if (target != null) {
            mob.m_21573_().m_26573_();
            // Aim at the target
            mob.m_21563_().m_24946_(mob.m_5448_().m_20185_(), mob.m_5448_().m_20186_(), mob.m_5448_().m_20189_());
            double d0 = target.m_20185_() - mob.m_20185_();
            double d2 = target.m_20189_() - mob.m_20189_();
            // For example, a target straight along +z (d0 = 0, d2 > 0) gives 90 - 90 = 0.
            float newYRot = (float) (Math.atan2(d2, d0) * (180 / Math.PI)) - 90;

            // Turn body and head towards the target
            mob.m_5618_(newYRot);
            mob.m_146922_(newYRot);

            // Fire the projectile at the target
            if (tick % 2 == 0) {
                fireGun(target);
            }

            if (tick == 0) {
                mob.triggerAnim("attack", "gun_firing");
            }

            if (tick % 20 == 0) {
                mob.lowerInaccuracy();
            }

        } else {
            m_8041_();
        }
        tick++;
    }

    private void fireGun(LivingEntity target) {
        Vec3 spawnVec = getProjectileSpawnPos();
        EnemyProjectileEntity bolt = new ArmoredWhaleProjectileEntity(mob.m_9236_(), mob);
        bolt.m_146884_(spawnVec);
        // Aims from the muzzle point rather than from the drone's position.
        double d0 = target.m_20185_() - spawnVec.f_82479_;
        double d1 = target.m_20188_() - spawnVec.f_82480_;
        double d2 = target.m_20189_() - spawnVec.f_82481_;

        // Speed is 3.0, and the spread is the drone's inaccuracy, which shrinks as the burst goes
        // on.
        bolt.m_6686_(d0, d1, d2, 3.0f,  mob.getInaccuracy());
        mob.m_9236_().m_7967_(bolt);
        mob.m_9236_().m_6263_(null, spawnVec.f_82479_, spawnVec.f_82480_, spawnVec.f_82481_, ModSounds.BRUISER_SILENCED_FIRE.get(), SoundSource.HOSTILE, 0.8F, 1.2F); // Play firing sound

        triggerGunFlash();
    }

}
