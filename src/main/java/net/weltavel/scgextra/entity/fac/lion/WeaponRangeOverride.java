/*
 * A brain behaviour that writes two fixed floats, idealRange and maxRange, into WEAPON_IDEAL_RANGE
 * and WEAPON_MAX_RANGE, replacing whatever other code last stored there.
 */
package net.weltavel.scgextra.entity.fac.lion;

import com.google.common.collect.ImmutableMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.weltavel.scgextra.entity.ModBrainMemories;

/**
 * Keeps the weapon ranges at fixed values, over what the gun sensors write, for as long as its
 * activity runs.
 */
public class WeaponRangeOverride extends Behavior<LivingEntity> {
    private final float idealRange;
    private final float maxRange;

    public WeaponRangeOverride(float idealRange, float maxRange) {
        // Both memories only have to be registered in the brain, present or absent, for the
        // behaviour to start.
        super(ImmutableMap.of(
                ModBrainMemories.WEAPON_IDEAL_RANGE.get(), MemoryStatus.REGISTERED,
                ModBrainMemories.WEAPON_MAX_RANGE.get(), MemoryStatus.REGISTERED));
        this.idealRange = idealRange;
        this.maxRange = maxRange;
    }

    /**
     * Returns true in every case, so the memory map passed to super is the only start gate.
     */
    @Override
    protected boolean m_6737_(ServerLevel level, LivingEntity entity, long gameTime) {
        return true;
    }

    /**
     * m_6735_ hands straight to m_6725_, so both write the same two values.
     */
    @Override
    protected void m_6735_(ServerLevel level, LivingEntity entity, long gameTime) {
        m_6725_(level, entity, gameTime);
    }

    @Override
    protected void m_6725_(ServerLevel level, LivingEntity entity, long gameTime) {
        entity.m_6274_().m_21879_(ModBrainMemories.WEAPON_IDEAL_RANGE.get(), idealRange);
        entity.m_6274_().m_21879_(ModBrainMemories.WEAPON_MAX_RANGE.get(), maxRange);
    }
}
