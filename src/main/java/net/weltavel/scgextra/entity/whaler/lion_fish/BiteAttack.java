/*
 * Implements the lion fish bite as a delayed melee attack. It refuses to start while a
 * splash-poison run is active, and on its damage tick it hits the target and poisons it.
 */
package net.weltavel.scgextra.entity.whaler.lion_fish;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.common.brain.DelayedMeleeAttack;

public class BiteAttack extends DelayedMeleeAttack {

    public BiteAttack(int damageDelay, int meleeDuration, float range, int meleeCooldown) {
        super(damageDelay, meleeDuration, range, meleeCooldown);
    }

    @Override
    protected boolean m_6114_(ServerLevel pLevel, Mob mob) {
        // SplashPoison holds ATTACK_RUN_FOR for the length of its run, so a bite cannot start
        // while that memory is present.
        if (mob.m_6274_().m_21874_(ModBrainMemories.ATTACK_RUN_FOR.get())) return false;
        return super.m_6114_(pLevel, mob);
    }

    @Override
    protected void m_6725_(ServerLevel level, Mob mob, long gameTime) {
        LivingEntity target = mob.m_6274_().m_21952_(MemoryModuleType.f_26372_).get();
        // Damage lands only on the tick equal to the game time stored in DELAYED_MELEE, and only
        // if the target is within (half width + range) × 1.2. With range 5 and a width of 2, that
        // is (1 + 5) × 1.2 = 7.2 blocks.
        if (mob.m_6274_().m_21952_(ModBrainMemories.DELAYED_MELEE.get()).get() == gameTime
                && mob.m_20182_().m_82509_(target.m_20182_(), (mob.m_20205_() / 2f + range) * 1.2
        )) {
            mob.m_7327_(target);
            // 8 * 20 is 160 ticks, which is eight seconds at 20 ticks per second.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 8 * 20));
        }
    }
    
}
