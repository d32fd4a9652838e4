/*
 * Delayed melee attack that, on the tick scheduled in the DELAYED_MELEE memory, hits the attack
 * target if it is in reach. It then gives the target each listed effect, paired by index with a
 * duration, and plays the claw sound. Scheduling and reach come from DelayedMeleeAttack.
 */
package net.weltavel.scgextra.entity.piglin.pigdread;

import java.util.Collections;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.common.brain.DelayedMeleeAttack;
import net.weltavel.scgextra.sounds.PiglinSounds;

public class DelayedMeleeAttackWithEffects extends DelayedMeleeAttack {
    private final List<MobEffect> EFFECTS;
    private final List<Integer> TIMERS;

    public DelayedMeleeAttackWithEffects(int damageDelay, int meleeDuration, float range, int meleeCooldown, List<MobEffect> effects) {
        super(damageDelay, meleeDuration, range, meleeCooldown);
        this.EFFECTS = effects;
        // Without explicit durations, every effect lasts 100 ticks; nCopies yields a list exactly
        // as long as effects.
        this.TIMERS = Collections.nCopies(effects.size(), 100);
    }

    /**
     * timers must hold at least as many entries as effects, because the loop reads both lists by
     * the same index.
     */
    public DelayedMeleeAttackWithEffects(int damageDelay, int meleeDuration, float range, int meleeCooldown, List<MobEffect> effects, List<Integer> timers) {
        super(damageDelay, meleeDuration, range, meleeCooldown);
        this.EFFECTS = effects;
        this.TIMERS = timers;
    }

    @Override
    protected void m_6725_(ServerLevel level, Mob mob, long gameTime) {
        LivingEntity target = mob.m_6274_().m_21952_(MemoryModuleType.f_26372_).get();
        // Hits only on the exact tick stored in DELAYED_MELEE, and only when the target is within
        // (half of m_20205_ plus range) times 1.2. For example, m_20205_ 2.0 and range 4.0 give a
        // reach of (1.0 + 4.0) × 1.2 = 6.0.
        if (mob.m_6274_().m_21952_(ModBrainMemories.DELAYED_MELEE.get()).get() == gameTime && mob.m_20182_().m_82509_(target.m_20182_(), (mob.m_20205_() / 2.0F + this.range) * 1.2)) {
            mob.m_7327_(target);

            for(int i = 0; i < EFFECTS.size(); i++) {
                target.m_7292_(new MobEffectInstance(this.EFFECTS.get(i), this.TIMERS.get(i)));
            }

            mob.m_216990_(PiglinSounds.GENERAL_CLAW.get());
        }
    }
}
