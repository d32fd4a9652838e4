/*
 * Target goal that makes a mob target whatever last hurt it. It does not do so when that attacker
 * is a creative or spectator player, a faction friendly, a player while universal anger is on, or
 * an instance of an ignored class. On start it sets that target and can alert nearby mobs of the
 * exact same class to attack it too. The stored timestamp makes each hit trigger the goal at most
 * once. setAlertOthers must be called while building the goal for alerts to happen.
 */
package net.weltavel.scgextra.entity.common.goal;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.phys.AABB;
import net.weltavel.scgextra.entity.Faction;

public class MobHurtByNonFactionGoal extends TargetGoal {
    /**
     * Combat conditions that skip line-of-sight and invisibility tests, so a hidden attacker can
     * still be targeted.
     */
    private static final TargetingConditions HURT_BY_TARGETING = TargetingConditions.m_148352_().m_148355_().m_26893_();
    private boolean alertSameType;
    /**
     * Last-hurt time recorded when the goal started. The goal can only start again once the mob's
     * last-hurt timestamp differs from it.
     */
    private int timestamp;
    /**
     * Attackers of these classes or their subclasses never become targets.
     */
    private final Class<?>[] toIgnoreDamage;
    @Nullable
    private Class<?>[] toIgnoreAlert;

    public MobHurtByNonFactionGoal(Mob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    public boolean m_8036_() {
        if (f_26135_.m_21188_() instanceof Player player && (player.m_7500_() || player.m_5833_()))
            return false;

        if (f_26135_.m_21188_() != null)
            if (Faction.isFriendlies(f_26135_, f_26135_.m_21188_()))
                return false;

        int i = this.f_26135_.m_21213_();
        LivingEntity livingentity = this.f_26135_.m_21188_();
        // Only react to a new hit
        if (i != this.timestamp && livingentity != null) {
            // While the universal anger game rule is on, player attackers are never targeted by
            // this goal.
            if (livingentity.m_6095_() == EntityType.f_20532_ && this.f_26135_.m_9236_().m_46469_().m_46207_(GameRules.f_46127_))
                return false;

            for (Class<?> oclass : this.toIgnoreDamage)
                if (oclass.isAssignableFrom(livingentity.getClass()))
                    return false;

            return this.m_26150_(livingentity, HURT_BY_TARGETING);
        }
        return false;
    }

    /**
     * Turns on alerts and sets the exact classes that alerts skip, then returns this so the call
     * can be chained when the goal is built. Called with no arguments, it alerts every same-class
     * mob that qualifies.
     */
    public MobHurtByNonFactionGoal setAlertOthers(Class<?>... reinforcementTypes) {
        this.alertSameType = true;
        this.toIgnoreAlert = reinforcementTypes;
        return this;
    }

    @Override
    public void m_8056_() {
        this.f_26135_.m_6710_(this.f_26135_.m_21188_());
        this.f_26137_ = this.f_26135_.m_5448_();
        this.timestamp = this.f_26135_.m_21213_();
        // Keeps the target for 300 ticks after losing sight of it.
        this.f_26138_ = 300;
        if (this.alertSameType)
            this.alertOthers();

        super.m_8056_();
    }

    protected void alertOthers() {
        double d0 = this.m_7623_();
        // The box is a one-block cube at the mob's position, grown by the follow distance sideways
        // and by 10 up and down. A follow distance of 16 gives a box 33 wide and 21 tall.
        AABB aabb = AABB.m_82333_(this.f_26135_.m_20182_()).m_82377_(d0, 10.0D, d0);
        List<? extends Mob> list = this.f_26135_.m_9236_().m_6443_(this.f_26135_.getClass(), aabb, EntitySelector.f_20408_);
        Iterator<? extends Mob> iterator = list.iterator();

        while (iterator.hasNext()) {
            Mob mob = iterator.next();
            // A mob is alerted only if it is not this mob and has no target. When this mob is
            // tamable, it must also share its owner. It must not be allied to the attacker.
            if (this.f_26135_ != mob && mob.m_5448_() == null
                    && (!(this.f_26135_ instanceof TamableAnimal) || ((TamableAnimal) this.f_26135_).m_269323_() == ((TamableAnimal) mob).m_269323_())
                    && !mob.m_7307_(this.f_26135_.m_21188_())) {
                if (this.toIgnoreAlert != null) {
                    // Skip mobs whose exact class is excluded from alerts
                    boolean flag = false;

                    for (Class<?> oclass : this.toIgnoreAlert)
                        if (mob.getClass() == oclass) {
                            flag = true;
                            break;
                        }

                    if (flag)
                        continue;
                }

                this.alertOther(mob, this.f_26135_.m_21188_());
            }
        }
    }

    /**
     * Override point for subclasses that handle alerts differently. By default it only sets the
     * target.
     */
    protected void alertOther(Mob mob, LivingEntity target) {
        mob.m_6710_(target);
    }
}
