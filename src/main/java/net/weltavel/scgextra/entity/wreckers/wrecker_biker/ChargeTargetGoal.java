/*
 * Drives the biker's attack in two phases: it circles an anchor point near its target for a random
 * period, then rides straight at the target, throws a molotov, hits it and rides off. Start-up
 * sets the circling flag on the entity, picks a radius, height and end time, and picks the first
 * waypoint. Each later update either moves to the next waypoint on the circle or runs the charge.
 * The goal shares moveTargetPoint, anchorPoint and clockwise with WreckerBikerEntity, which keeps
 * anchorPoint on the target's block position every tick.
 */
package net.weltavel.scgextra.entity.wreckers.wrecker_biker;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.weltavel.scgextra.sounds.WreckersSounds;

import top.ribs.scguns.entity.throwable.ThrowableMolotovCocktailEntity;

/**
 * Claims both MOVE and LOOK, so while it runs, goals that need either flag are held back.
 */
public class ChargeTargetGoal extends Goal {
    private final WreckerBikerEntity biker;
    /**
     * Set once the hit lands; m_8045_ then returns false, which ends the goal and clears circling
     * in m_8041_.
     */
    private boolean charged = false;
    /**
     * Current angle in radians around the anchor. It keeps its value between runs, so the circle
     * resumes where it left off unless circleTarget re-rolls it.
     */
    private float angle;
    /**
     * Radius of the circle around the anchor, kept between 5 and 15 by start-up and by the wrap in
     * circleTarget.
     */
    private float distance;
    private float height;
    /**
     * Game time at which circling stops and the charge begins.
     */
    private long endTime = 0;

    public ChargeTargetGoal(WreckerBikerEntity entity) {
        this.biker = entity;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_(){
        // charge at target
        return this.biker.m_5448_() != null && this.biker.m_20280_(this.biker.m_5448_()) <= 64 && this.biker.m_21573_().m_26571_();
    }

    @Override
    public boolean m_8045_(){
        // charge at target
        return this.biker.m_5448_() != null && !this.charged;
    }

    @Override
    public void m_8056_(){
        super.m_8056_();
        this.charged = false;
        this.biker.setCircling(true);
        // With a random factor of 0.5 this gives a distance of 10 and a height of 0.5.
        this.distance = 5 + this.biker.m_217043_().m_188501_() * 10;
        this.height = -4 + this.biker.m_217043_().m_188501_() * 9;
        this.selectNext();
        // Circling lasts m_216339_(100, 200) game ticks after start; for example, at time 1000
        // with a roll of 150, the charge starts at 1150.
        this.endTime = this.biker.m_9236_().m_46467_() + biker.m_217043_().m_216339_(100, 200);
    }

    @Override
    public void m_8037_(){
        super.m_8037_();

        // Movement and attacks run only where m_5776_ is false; the other side just returns.
        if (this.biker.m_9236_().m_5776_()) return;

        // While game time is before endTime the biker circles, and from endTime on it charges.
        if (this.endTime > this.biker.m_9236_().m_46467_())
            this.circleTarget();
        else
            this.chargeTarget();
        // The goal ticks every other game tick, so the first charging tick falls on endTime or the
        // tick after it.
        if (this.endTime <= this.biker.m_9236_().m_46467_() && this.endTime > this.biker.m_9236_().m_46467_() - 2)
            this.biker.m_5496_(WreckersSounds.WRECKER_BIKER_RIDER_CHARGE.get(), 1.5f, this.biker.m_6100_());
    }

    @Override
    public void m_8041_(){
        super.m_8041_();
        this.biker.setCircling(false);
    }

    private void selectNext() {
        // BlockPos.f_121853_ is the "no anchor" value that the entity sets when it has no target;
        // the biker's own position is then used instead.
        if (BlockPos.f_121853_.equals(this.biker.anchorPoint)) {
            this.biker.anchorPoint = this.biker.m_20183_();
        }
        // Steps the angle 15 degrees (about 0.26 rad) per call, and clockwise (1 or -1) sets the
        // direction.
        this.angle += this.biker.clockwise * 15 * ((float)Math.PI / 180F);
        // The new waypoint is offset from the anchor along x and z by distance times m_14089_ and
        // m_14031_ of the angle, with y left at the anchor's height.
        this.biker.moveTargetPoint = Vec3.m_82528_(this.biker.anchorPoint).m_82520_(this.distance * Mth.m_14089_(this.angle), 0, this.distance * Mth.m_14031_(this.angle));
    }

    public boolean touchingTarget() {
        // Counts the waypoint as reached when m_82531_ to the biker's position is below 8.0, and
        // moves on to the next one.
        return this.biker.moveTargetPoint.m_82531_(this.biker.m_20185_(), this.biker.m_20186_(), this.biker.m_20189_()) < 8.0F;
    }

    private void circleTarget() {
        // Three independent random rolls per tick with different odds: one re-rolls height, one
        // grows the radius, and one jumps to a random angle.
        if (this.biker.m_217043_().m_188503_(m_183277_(350)) == 0) {
            this.height = -4 + this.biker.m_217043_().m_188501_() * 9;
        }

        if (this.biker.m_217043_().m_188503_(m_183277_(250)) == 0) {
            // The radius grows by 1 and wraps from 16 back to 5.
            ++this.distance;
            if (this.distance > 15) {
                this.distance = 5;
            }
        }

        if (this.biker.m_217043_().m_188503_(m_183277_(450)) == 0) {
            this.angle = this.biker.m_217043_().m_188501_() * 2 * (float)Math.PI;
            this.selectNext();
        }

        if (this.touchingTarget()) {
            this.selectNext();
        }

        // When the waypoint lies below and the block under the biker fails m_46859_, or above with
        // the block over it failing, the height is clamped to the other sign and a new waypoint is
        // chosen.
        if (this.biker.moveTargetPoint.f_82480_ < this.biker.m_20186_() && !this.biker.m_9236_().m_46859_(this.biker.m_20183_().m_6625_(1))) {
            this.height = Math.max(1.0F, this.height);
            this.selectNext();
        }

        if (this.biker.moveTargetPoint.f_82480_ > this.biker.m_20186_() && !this.biker.m_9236_().m_46859_(this.biker.m_20183_().m_6630_(1))) {
            this.height = Math.min(-1.0F, this.height);
            this.selectNext();
        }

        this.biker.m_21573_().m_26519_(this.biker.moveTargetPoint.f_82479_, this.biker.moveTargetPoint.f_82480_, this.biker.moveTargetPoint.f_82481_, 1.2);
        this.biker.m_21563_().m_24964_(this.biker.moveTargetPoint);
    }

    private void chargeTarget(){
        // Heads for the target's x and z at speed 1.5, with the y goal raised 300 above the
        // target.
        this.biker.m_21573_().m_26519_(this.biker.m_5448_().m_20185_(), this.biker.m_5448_().m_20186_() + 300, this.biker.m_5448_().m_20189_(), 1.5);
        this.biker.m_21563_().m_148051_(this.biker.m_5448_());
        // Fires once m_20280_ to the target is at most 8, and only once per run because charged
        // ends the goal.
        if (this.biker.m_20280_(this.biker.m_5448_()) <= 8){
            // throw a molotov at the target, hit it and ride off
            LivingEntity target = this.biker.m_5448_();
            ThrowableMolotovCocktailEntity cocktail = new ThrowableMolotovCocktailEntity(this.biker.m_9236_(), this.biker, 20);
            cocktail.m_6686_(target.m_20185_(), target.m_20186_() + 3D, target.m_20189_(), 0.6f, 0);
            double deltaX = target.m_20185_() - this.biker.m_20185_();
            double deltaY = target.m_20227_(2) - this.biker.m_20186_();
            double deltaZ = target.m_20189_() - this.biker.m_20189_();
            double horizontalDistance = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);
            // Re-aims the cocktail straight at the target, lifted by a fifth of the horizontal
            // gap; at 10 blocks away, deltaY grows by 2.
            cocktail.m_6686_(deltaX, deltaY + horizontalDistance * 0.2f, deltaZ, 0.3f, 0.1f);

            this.biker.m_9236_().m_7967_(cocktail);
            this.biker.m_7327_(target);
            this.biker.m_5496_(WreckersSounds.WRECKER_BIKER_BIKE_HIT.get(), 1f, this.biker.m_6100_());
            this.biker.m_5496_(WreckersSounds.WRECKER_BIKER_RIDER_LAUGH.get(), 1.5f, this.biker.m_6100_());
            AABB box = this.biker.m_20191_().m_82400_(20);
            // Rides off to a random x and z within the bounding box grown by 20 on each side, at
            // the biker's current y.
            this.biker.m_21573_().m_26519_(this.biker.m_217043_().m_216339_((int)box.f_82288_, (int)box.f_82291_), this.biker.m_20186_(), this.biker.m_217043_().m_216339_((int)box.f_82290_, (int)box.f_82293_), 1.2);
            this.charged = true;
        }
    }
}
