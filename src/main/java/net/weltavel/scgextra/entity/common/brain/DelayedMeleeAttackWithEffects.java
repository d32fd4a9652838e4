/*
 * A melee behaviour that, on the game tick stored in DELAYED_MELEE, calls m_7327_ on the
 * remembered f_26372_ entity and then gives that entity a list of mob effects. Effects and
 * durations are paired by index, so the timer list must be at least as long as the effect list.
 */
package net.weltavel.scgextra.entity.common.brain;

import java.util.Collections;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.weltavel.scgextra.entity.ModBrainMemories;

public class DelayedMeleeAttackWithEffects extends DelayedMeleeAttack {

    /**
     * Applied in list order after the hit, and entry i uses TIMERS.get(i) as its duration in
     * ticks.
     */
    private final List<MobEffect> EFFECTS;
    private final List<Integer> TIMERS;

    public DelayedMeleeAttackWithEffects(int damageDelay, int meleeDuration, float range, int meleeCooldown, List<MobEffect> effects) {
        super(damageDelay, meleeDuration, range, meleeCooldown);
        this.EFFECTS = effects;
        // Every effect gets a duration of 100. Collections.nCopies returns a fixed-size, immutable
        // list of exactly that length.
        this.TIMERS = Collections.nCopies(effects.size(), 100);
    }

    public DelayedMeleeAttackWithEffects(int damageDelay, int meleeDuration, float range, int meleeCooldown, List<MobEffect> effects, List<Integer> timers) {
        super(damageDelay, meleeDuration, range, meleeCooldown);
        this.EFFECTS = effects;
        // There is no length check here. A timer list shorter than the effect list throws
        // IndexOutOfBoundsException in the loop on the first hit, and extra timers are ignored.
        this.TIMERS = timers;
    }

    @Override
    protected void m_6725_(ServerLevel pLevel, Mob pOwner, long pGameTime) {
        LivingEntity livingentity = pOwner.m_6274_().m_21952_(MemoryModuleType.f_26372_).get();
        // This fires only on the exact tick equal to the stored value, and only if the target is
        // within (half the owner's width plus range) times 1.2. For example, width 1.0 and range 2
        // give (0.5 + 2) * 1.2 = 3.0.
        if (pOwner.m_6274_().m_21952_(ModBrainMemories.DELAYED_MELEE.get()).get() == pGameTime
            && pOwner.m_20182_().m_82509_(livingentity.m_20182_(), (pOwner.m_20205_() / 2f + this.range) * 1.2)) {
                pOwner.m_7327_(livingentity);
                for (int i = 0; i < EFFECTS.size(); i++) {
                    livingentity.m_7292_(new MobEffectInstance(EFFECTS.get(i), TIMERS.get(i)));
                }
        }
    }
}
