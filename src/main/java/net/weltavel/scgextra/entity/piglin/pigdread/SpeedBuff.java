/*
 * A brain behavior that gives its mob a speed effect and plays a sound whenever its cooldown has
 * run out. It may only start while memory f_26372_ holds a value. The cooldown is counted down
 * once per start check, not per tick.
 */
package net.weltavel.scgextra.entity.piglin.pigdread;

import com.google.common.collect.ImmutableMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.weltavel.scgextra.sounds.PiglinSounds;

public class SpeedBuff extends Behavior<Mob> {
    /**
     * Held on the behavior object; 0 lets the first check pass at once.
     */
    private int cooldown = 0;
    private final int cooldownDuration;
    private final int speedDuration;

    public SpeedBuff(int cooldownDuration, int speedDuration) {
        super(ImmutableMap.of(
                MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT
        ));
        this.cooldownDuration = cooldownDuration;
        this.speedDuration = speedDuration;
    }


    @Override
    protected boolean m_6114_(ServerLevel level, Mob owner) {
        // Start sets this to cooldownDuration, e.g. 100; the next 99 checks return false and the
        // 100th reaches 0 and passes.
        if (cooldown > 0) cooldown--;
        return cooldown <= 0;
    }

    @Override
    protected void m_6735_(ServerLevel level, Mob entity, long gameTime) {
        super.m_6735_(level, entity, gameTime);
        cooldown = cooldownDuration;
        // Amplifier 1 for speedDuration ticks, with both boolean flags false.
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, speedDuration, 1, false, false));
        entity.m_216990_(PiglinSounds.PIGDREAD_SPEED.get());
    }
}
