/*
 * Runs the guardian statue's beam attack as a cycle driven by ticks. A cooldown counts down, then
 * the mob's beam timer is started at 100 and the laser sound plays. The goal reads that timer
 * rather than owning it: at 60 it flashes a warning animation if the config allows it, and at 35
 * it deals 20 damage. Every tick it passes an aim point to the mob through setBeamLookPos.
 */
package net.weltavel.scgextra.entity.whaler.guardian_statue;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;
import net.weltavel.scgextra.CommonConfig;
import net.weltavel.scgextra.SCGExtra;
import net.weltavel.scgextra.sounds.WhalerSounds;

public class BeamLaserAttackGoal extends Goal {
    private final GuardianStatueEntity mob;

    protected final int maxInterval;
    protected final float range;

    protected int cooldown = 0;

    /**
     * Aim point last sent to the mob; it is kept whenever no new point is taken.
     */
    private Vec3 lastPos;

    public BeamLaserAttackGoal(GuardianStatueEntity mob, int maxInterval, float range) {
        this.mob = mob;
        this.maxInterval = maxInterval;
        this.range = range;

        // Starts one m_20154_ step ahead of the mob, so an aim point exists before any target is
        // seen.
        this.lastPos = this.mob.m_20182_().m_82549_(this.mob.m_20154_());
    }

    @Override
    public boolean m_8036_() {
        LivingEntity livingentity = this.mob.m_5448_();
        return livingentity != null && livingentity.m_6084_();
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
        // A fresh start waits the full interval and clears any beam still running.
        this.cooldown = this.maxInterval;
        this.mob.startBeamActiveTimer(0);
        SCGExtra.LOGGER.debug("restarted");
    }

     @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        if (target == null) return;

        int timer = this.mob.getBeamActiveTimer();

        if (timer > 0) {
            if (timer == 60 && CommonConfig.enableAbilityWarning) {
                this.mob.triggerAnim("effects", "eye_flash");

            } else if (timer == 35 && this.mob.m_142582_(target) && target.m_6084_()) {
                target.m_6469_(this.mob.m_269291_().m_269333_(this.mob), 20.0f);
            }

        } else if (this.cooldown > 0 && this.mob.m_142582_(target)) {
            // The cooldown drains only on ticks where the m_142582_ check passes, e.g. with
            // maxInterval 40 the beam starts after 40 such ticks.
            this.cooldown--;

        } else if (this.cooldown == 0 && this.mob.getGuardianLaserAttackTimer() <= 0) {
            this.cooldown = maxInterval;
            this.mob.startBeamActiveTimer(100);
            timer = 100;
            this.mob.m_9236_().m_245803_(this.mob, this.mob.m_20183_(), WhalerSounds.GUARDIAN_STATUE_LASER.get(), SoundSource.HOSTILE, 2.0f, 1.0f);
        }

        // The aim point stays fixed during the last ticks of an active beam
        if (this.mob.m_142582_(target) && !(timer > 0 && timer < 25)) {
            // Aims at half the target's m_20206_ height above its position.
            lastPos = target.m_20182_().m_82520_(0, target.m_20206_() / 2.0f, 0);
        }

        mob.setBeamLookPos(lastPos);

    }
}
