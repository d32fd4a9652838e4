package net.weltavel.scgextra.entity.neutral.end.end_stone_crab;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

/**
 * The crab's melee goal. The crab's own m_7327_ only starts the attack; the damage and the
 * slowness land MELEE_DAMAGE_DELAY ticks later if the target is then within the crab's reach plus
 * 30%. So the goal starts attacks within that same reach, width² × 2 + target width, in place of
 * Minecraft's (width × 2)² + target width, which would start bites that could never land.
 */
public class EndStoneCrabMeleeAttackGoal extends MeleeAttackGoal {
    private final EndStoneCrabEntity crab;

    public EndStoneCrabMeleeAttackGoal(EndStoneCrabEntity crab, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        super(crab, speedModifier, followingTargetEvenIfNotSeen);
        this.crab = crab;
    }

    @Override
    protected double m_6639_(LivingEntity target) {
        return crab.m_20205_() * crab.m_20205_() * 2.0F + target.m_20205_();
    }
}
