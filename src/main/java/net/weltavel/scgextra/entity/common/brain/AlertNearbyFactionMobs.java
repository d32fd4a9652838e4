/*
 * Hands the mob's attack target to every entity listed in its TO_ALERT memory in a single start,
 * then records an AbilityState under ABILITY_ID to mark the alert as active. It starts only when
 * an attack target and TO_ALERT are present and no ABILITY_STATE exists, and it keeps running
 * while TO_ALERT remains. On stop it erases both memories, so a later TO_ALERT list can trigger it
 * again.
 */
package net.weltavel.scgextra.entity.common.brain;

import com.google.common.collect.ImmutableMap;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.weltavel.scgextra.entity.AbilityState;
import net.weltavel.scgextra.entity.ModBrainMemories;

public class AlertNearbyFactionMobs extends Behavior<Mob> {

    public static final String ABILITY_ID = "alert_faction_mobs";

    public AlertNearbyFactionMobs() {
        super(ImmutableMap.of(
                MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT,
                ModBrainMemories.ABILITY_STATE.get(), MemoryStatus.VALUE_ABSENT,
                ModBrainMemories.TO_ALERT.get(), MemoryStatus.VALUE_PRESENT
        ), 600);
    }

    @Override
    protected boolean m_6737_(ServerLevel level, Mob mob, long gameTime) {
        return mob.m_6274_().m_21874_(ModBrainMemories.TO_ALERT.get());
    }

    @Override
    protected void m_6735_(ServerLevel level, Mob mob, long gameTime) {
        Brain<?> brain = mob.m_6274_();
        List<LivingEntity> entities = brain.m_21952_(ModBrainMemories.TO_ALERT.get()).get();
        // An empty list alerts nobody, but the ability state below is still recorded.
        for(LivingEntity other : entities) {
            LivingEntity target = brain.m_21952_(MemoryModuleType.f_26372_).get();
            BrainUtils.setTarget(other, target);
        }
        // This value serves both as the AbilityState's end offset and as its expiry; at gameTime
        // 1000 with a duration of 40, the state spans 1000 to 1040.
        long duration = brain.m_147341_(ModBrainMemories.TO_ALERT.get());
        brain.m_21882_(ModBrainMemories.ABILITY_STATE.get(), new AbilityState(ABILITY_ID, gameTime, gameTime + duration), duration);
    }

    @Override
    protected void m_6732_(ServerLevel level, Mob mob, long gameTime) {
        // Both memories are erased so that the VALUE_ABSENT requirement on ABILITY_STATE holds
        // again and only a fresh TO_ALERT list can restart the behavior.
        mob.m_6274_().m_21936_(ModBrainMemories.TO_ALERT.get());
        mob.m_6274_().m_21936_(ModBrainMemories.ABILITY_STATE.get());
    }
}
