package net.weltavel.scgextra.entity.common.brain;

import com.google.common.collect.ImmutableMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.weltavel.scgextra.entity.ModBrainMemories;

import top.ribs.scguns.init.ModEffects;

public class CheckShockCellOrGrenadeStun extends Behavior<Mob> {

    private final int shockCellThreshold;
    private final int stunDuration;
    private final int stunCooldown;

    private int shockCellCount = 0;
    private int lastShockCellCount = 0;

    public CheckShockCellOrGrenadeStun(int shockCellThreshold, int stunDuration, int stunCooldown) {
        super(ImmutableMap.of(
            ModBrainMemories.SHOCK_CELL_COUNT.get(), MemoryStatus.REGISTERED,
            ModBrainMemories.STUNNED.get(), MemoryStatus.VALUE_ABSENT,
            ModBrainMemories.STUNNED_COOLING_DOWN.get(), MemoryStatus.REGISTERED
        ));
        this.shockCellThreshold = shockCellThreshold;
        this.stunDuration = stunDuration;
        this.stunCooldown = stunCooldown;
    }

    @Override
    protected boolean m_6114_(ServerLevel level, Mob mob) {
        Brain<?> brain = mob.m_6274_();

        // Update the accumulated shock cell count if the memory value has changed.
        int currentShockCellCount = brain.m_21952_(ModBrainMemories.SHOCK_CELL_COUNT.get()).orElse(0);
        // Only increases in the memory value are added, so a count that drops and rises again is
        // not double-counted. For example, memory values 0, 3, 1, 4 add 3, 0 and 3, for a total of
        // 6.
        if (currentShockCellCount != lastShockCellCount) {
            // Add the difference between the memory count and the previous count to the shock cell count.
            // Only increases are counted; a decrease adds nothing.
            shockCellCount += Math.max(0, currentShockCellCount - lastShockCellCount);
            lastShockCellCount = currentShockCellCount;

            // Increases made during the cooldown still accumulate, so the first change after it
            // ends can trigger at once.
            if (!brain.m_21874_(ModBrainMemories.STUNNED_COOLING_DOWN.get())) {
                if (shockCellCount >= shockCellThreshold) {
                    return true;
                }
            }
        }

        // This path ignores STUNNED_COOLING_DOWN, so either effect can stun again during the
        // cooldown.
        return mob.m_21023_(ModEffects.BLINDED.get()) || mob.m_21023_(ModEffects.DEAFENED.get());
    }

    @Override
    protected void m_6735_(ServerLevel level, Mob mob, long gameTime) {
        Brain<?> brain = mob.m_6274_();

        // Add the STUNNED memory to the brain for the stun duration.
        brain.m_21882_(ModBrainMemories.STUNNED.get(), true, stunDuration);

        // Add the STUNNED_COOLING_DOWN memory to the brain, which prevents the mob from being stunned again; it lasts for the stun duration plus the cooldown.
        brain.m_21882_(ModBrainMemories.STUNNED_COOLING_DOWN.get(), true, stunDuration + stunCooldown);
        // lastShockCellCount is kept so the current memory value is not counted again.
        shockCellCount = 0;

        mob.m_21195_(ModEffects.BLINDED.get());
        mob.m_21195_(ModEffects.DEAFENED.get());
    }
}
