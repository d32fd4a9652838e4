// Stand-in for Minecraft's LookAtTargetSink: turns the head to LOOK_TARGET while it stays visible, and
// forgets it when done.
package net.minecraft.world.entity.ai.behavior;

import com.google.common.collect.ImmutableMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

public class LookAtTargetSink extends Behavior<Mob> {
    public LookAtTargetSink(int minDuration, int maxDuration) {
        super(ImmutableMap.of(MemoryModuleType.f_26371_, MemoryStatus.VALUE_PRESENT), minDuration, maxDuration);
    }

    @Override
    protected boolean m_6737_(ServerLevel level, Mob mob, long gameTime) {
        return mob.m_6274_().m_21952_(MemoryModuleType.f_26371_).filter(target -> target.m_6826_(mob)).isPresent();
    }

    @Override
    protected void m_6732_(ServerLevel level, Mob mob, long gameTime) {
        mob.m_6274_().m_21936_(MemoryModuleType.f_26371_);
    }

    @Override
    protected void m_6725_(ServerLevel level, Mob mob, long gameTime) {
        mob.m_6274_().m_21952_(MemoryModuleType.f_26371_).ifPresent(target -> mob.m_21563_().m_24964_(target.m_7024_()));
    }
}
