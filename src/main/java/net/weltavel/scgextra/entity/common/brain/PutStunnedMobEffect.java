package net.weltavel.scgextra.entity.common.brain;

import com.google.common.collect.ImmutableMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.weltavel.scgextra.effects.ModEffects;
import net.weltavel.scgextra.entity.ModBrainMemories;

/*
 * This behavior works simply by mirroring the existence of the Stunned memory in an entity's brain.
 * If the memory isn't cleared (via running out of ticks or by other actions like being struck),
 * this behavior will make sure their memory appears effected.
 * 
 * This solution is simple, but ensures that Stunned is always in line with the actual mob effect.
 */
public class PutStunnedMobEffect extends Behavior<LivingEntity>{

    /**
     * The behavior only starts while the STUNNED memory holds a value, so the effect can exist
     * only as long as that memory does.
     */
    public PutStunnedMobEffect(){
        super(ImmutableMap.of(ModBrainMemories.STUNNED.get(), MemoryStatus.VALUE_PRESENT));
    }

    @Override
    protected boolean m_6737_(ServerLevel level, LivingEntity entity, long gameTime) {
        return entity.m_6274_().m_21874_(ModBrainMemories.STUNNED.get());
    }

    @Override
    protected void m_6735_(ServerLevel level, LivingEntity entity, long gameTime) {
        // The effect duration is the STUNNED memory's m_147341_ value, cast to int.
        entity.m_7292_(new MobEffectInstance(ModEffects.STUNNED_EFFECT.get(), (int)(entity.m_6274_().m_147341_(ModBrainMemories.STUNNED.get())))); //Set the stunned effect equal to the stunned memory
    }

    @Override
    protected void m_6732_(ServerLevel level, LivingEntity entity, long gameTime) {
        // Clearing the effect on stop keeps it from outliving the memory once the memory expires
        // or is erased.
        entity.m_21195_(ModEffects.STUNNED_EFFECT.get()); //Remove the effect when the behavior stops
    }

    @Override
    protected void m_6725_(ServerLevel level, LivingEntity entity, long gameTime) {
        // The effect is re-added only when it is missing, so a running effect is not restarted
        // with a fresh duration every tick.
        if(!entity.m_21023_(ModEffects.STUNNED_EFFECT.get())){ //Trigger the behavior again if they no longer have the effect, because of something like getting hit
            entity.m_7292_(new MobEffectInstance(ModEffects.STUNNED_EFFECT.get(), (int)(entity.m_6274_().m_147341_(ModBrainMemories.STUNNED.get())))); //Set the stunned effect equal to the stunned memory
        }
    }
    
}
