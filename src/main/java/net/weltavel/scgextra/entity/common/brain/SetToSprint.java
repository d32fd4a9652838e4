/*
 * A brain behavior that runs whenever memory f_26370_ holds a value. It calls m_6858_(true) on the
 * entity when it starts and m_6858_(false) when it stops, so the flag is cleared once the behavior
 * ends.
 */
package net.weltavel.scgextra.entity.common.brain;

import com.google.common.collect.ImmutableMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

//No Args / doesnt check anything
public class SetToSprint extends Behavior<LivingEntity> {
    public SetToSprint(){
        // The 10 is the Behavior duration. Since m_6737_ accepts every entity, this memory
        // requirement is the only start condition.
        super(ImmutableMap.of(MemoryModuleType.f_26370_, MemoryStatus.VALUE_PRESENT), 10);
    }

    @Override
    protected boolean m_6737_(ServerLevel level, LivingEntity entity, long gameTime) {
        return true; //Always run when the walk target memory is present
    }
    
    @Override
    protected void m_6735_(ServerLevel level, LivingEntity entity, long gameTime) {
        entity.m_6858_(true);
    }

    @Override
    protected void m_6732_(ServerLevel level, LivingEntity entity, long gameTime) {
        entity.m_6858_(false);
    }

}
