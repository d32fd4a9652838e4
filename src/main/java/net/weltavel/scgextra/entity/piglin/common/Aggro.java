/*
 * Brain behavior that puts a mob implementing AggroableMob into aggro for a set number of ticks
 * when it is not already aggro. While it runs, each tick clears memory f_26370_ and halts motion
 * through m_21573_ and m_20256_.
 */
package net.weltavel.scgextra.entity.piglin.common;

import com.google.common.collect.ImmutableMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.phys.Vec3;

public class Aggro extends Behavior<Mob> {
    private final int ticks;

    public Aggro(int ticks) {
        // One ticks value serves as both the run length passed to super and the duration given to
        // setAggro. The behavior needs memory f_26372_ to hold a value.
        super(ImmutableMap.of(MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT), ticks);
        this.ticks = ticks;
    }

    @Override
    protected boolean m_6114_(ServerLevel pLevel, Mob owner) {
        // Mobs that do not implement AggroableMob never start this behavior.
        if (owner instanceof AggroableMob am) {
            return !am.isAggro();
        }
        return false;
    }

    @Override
    protected void m_6735_(ServerLevel serverLevel, Mob entity, long gameTime) {
        if (entity instanceof AggroableMob am) {
            am.setAggro(this.ticks);
        }

    }

    @Override
    protected boolean m_6737_(ServerLevel pLevel, Mob pEntity, long pGameTime) {
        // Never asks to stop, so the run lasts the full duration the base class allows.
        return true;
    }

    @Override
    protected void m_6725_(ServerLevel level, Mob owner, long gameTime) {
        owner.m_6274_().m_21936_(MemoryModuleType.f_26370_);
        owner.m_21573_().m_26573_();
        owner.m_20256_(Vec3.f_82478_);
    }
}
