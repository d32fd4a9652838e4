// Stand-in for Minecraft's TargetingConditions: whether one entity may target another (alive, range,
// selector, combat rules, line of sight). Invisibility does not shorten the range here.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class TargetingConditions {
    private final boolean isCombat;
    private double range = -1.0D;
    private boolean checkLineOfSight = true;
    @Nullable
    private Predicate<LivingEntity> selector;

    private TargetingConditions(boolean isCombat) {
        this.isCombat = isCombat;
    }

    /** forCombat */
    public static TargetingConditions m_148352_() {
        return new TargetingConditions(true);
    }

    /** forNonCombat */
    public static TargetingConditions m_148353_() {
        return new TargetingConditions(false);
    }

    /** range */
    public TargetingConditions m_26883_(double range) {
        this.range = range;
        return this;
    }

    /** ignoreLineOfSight */
    public TargetingConditions m_148355_() {
        this.checkLineOfSight = false;
        return this;
    }

    /** ignoreInvisibilityTesting: invisibility is never tested here, so this only keeps the chain. */
    public TargetingConditions m_26893_() {
        return this;
    }

    /** selector */
    public TargetingConditions m_26888_(@Nullable Predicate<LivingEntity> selector) {
        this.selector = selector;
        return this;
    }

    /** test */
    public boolean m_26885_(@Nullable LivingEntity attacker, LivingEntity target) {
        if (attacker == target || !target.m_6084_() || target instanceof Player player && player.m_5833_()) {
            return false;
        }
        if (selector != null && !selector.test(target)) {
            return false;
        }
        // With no attacker this stub passes the target, unlike Minecraft, whose combat conditions
        // still reject a target that cannot be seen as an enemy, and any target in peaceful
        // difficulty.
        if (attacker == null) {
            return true;
        }
        // Minecraft also checks canAttackType here; this stub does not.
        if (isCombat && (!attacker.m_6779_(target) || attacker.m_7307_(target))) {
            return false;
        }
        if (range > 0.0D) {
            double maxDist = Math.max(range, 2.0D);
            if (attacker.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_()) > maxDist * maxDist) {
                return false;
            }
        }
        return !checkLineOfSight || !(attacker instanceof Mob mob) || mob.m_21574_().m_148306_(target);
    }
}
