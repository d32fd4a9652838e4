/*
 * Spawns a set number of FISH_FOLK at the owner's block position as a one-shot Behavior: all the
 * work happens in the start step, and m_6737_ returning false ends it straight away. It needs the
 * f_26372_ memory to hold a value, waits out its cooldown, and will not start while STARTED_SLAM
 * is set on the ArmoredWhaleEntity.
 */
package net.weltavel.scgextra.entity.whaler.armoredwhale;

import com.google.common.collect.ImmutableMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.weltavel.scgextra.entity.whaler.WhalerEntities;

public class SummonInfantry<T extends Mob> extends Behavior<T> {
    private final int cooldownDuration;
    private final int reinforcementsN;
    /**
     * Decremented once per m_6114_ call and reset to cooldownDuration on each summon.
     */
    private int cooldown = 0;

    public SummonInfantry(int cooldownDuration, int numberOfReinforcements) {
        super(ImmutableMap.of(MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT));
        this.cooldownDuration = cooldownDuration;
        reinforcementsN = numberOfReinforcements;
    }

    @Override
    protected boolean m_6114_(ServerLevel level, T mob) {
        if (cooldown > 0) {
            cooldown--;
        }
        ArmoredWhaleEntity owner = (ArmoredWhaleEntity) mob;
        return cooldown <= 0 && !owner.STARTED_SLAM;
    }

    @Override
    protected boolean m_6737_(ServerLevel level, T entity, long gameTime) {
        return false;
    }

    @Override
    protected void m_6735_(ServerLevel level, T entity, long gameTime) {
        cooldown = cooldownDuration;
        // A reinforcementsN of zero or less spawns nothing, but the cooldown is still started.
        for (int i = 0; i < reinforcementsN; i++) {
            WhalerEntities.FISH_FOLK.get().m_262496_(level, entity.m_20183_(), MobSpawnType.REINFORCEMENT);
        }
    }
}
