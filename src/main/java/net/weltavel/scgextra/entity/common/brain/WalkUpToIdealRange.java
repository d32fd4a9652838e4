/*
 * A Mob brain behavior that keeps memory f_26370_ in step with the distance to the f_26372_
 * target. When m_19950_ fails for the max weapon range, it stores a WalkTarget that tracks the
 * target. When m_19950_ holds for the ideal range, it erases that memory. Between those two checks
 * nothing is changed, so a walk already set carries on and no new one is started. Speed comes from
 * a per-mob function that is read each time a walk is stored.
 */
package net.weltavel.scgextra.entity.common.brain;

import com.google.common.collect.ImmutableMap;

import java.util.function.Function;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.behavior.EntityTracker;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.weltavel.scgextra.entity.ModBrainMemories;

//This behavior is triggered when
// A) There is a target
// B) There is an ideal range (for approach distance) in memory
// C) There is a max range in memory (functionally, for their weapon range)
public class WalkUpToIdealRange extends Behavior<Mob>{

    /**
     * This is applied only when a new WalkTarget is stored, so the speed reflects the mob's state
     * at that moment.
     */
    private final Function<Mob, Float> speedModifier;

    //Passing this just a float defaults to a simple lambda
    public WalkUpToIdealRange(float speedModifier){
        this(x -> speedModifier);
    }

    public WalkUpToIdealRange(Function<Mob, Float> speedModifier) {
        // f_26370_ only needs to be registered, not present, because this behavior writes and
        // erases that memory itself. The 20 is the Behavior duration.
        super(ImmutableMap.of(
            MemoryModuleType.f_26370_, MemoryStatus.REGISTERED,
            MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT,
            ModBrainMemories.WEAPON_IDEAL_RANGE.get(), MemoryStatus.VALUE_PRESENT,
            ModBrainMemories.WEAPON_MAX_RANGE.get(), MemoryStatus.VALUE_PRESENT
        ), 20);
        this.speedModifier = speedModifier;
    }

    protected boolean m_6737_(ServerLevel serverLevel, Mob entity, long gameTime) {
        Brain<?> brain = entity.m_6274_();

        return brain.m_21874_(MemoryModuleType.f_26372_) && brain.m_21874_(ModBrainMemories.WEAPON_IDEAL_RANGE.get())
                && brain.m_21874_(ModBrainMemories.WEAPON_MAX_RANGE.get());
    }

    protected void m_6725_(ServerLevel serverLevel, Mob entity, long gameTime) {
        Brain<?> brain = entity.m_6274_();
        LivingEntity target = brain.m_21952_(MemoryModuleType.f_26372_).get();
        float approachDist = brain.m_21952_(ModBrainMemories.WEAPON_IDEAL_RANGE.get()).get();
        float weaponRange = brain.m_21952_(ModBrainMemories.WEAPON_MAX_RANGE.get()).get();
        
        if(!entity.m_19950_(target, weaponRange)){
            // A walk is set only if none exists, so an existing walk target is not replaced on
            // every tick.
            if(!brain.m_21874_(MemoryModuleType.f_26370_)){
                // The ideal range is truncated to an int for the WalkTarget's distance. For
                // example, 7.9 becomes 7.
                brain.m_21879_(MemoryModuleType.f_26370_, (new WalkTarget(new EntityTracker(target, false), speedModifier.apply(entity).floatValue(), (int)approachDist)));
            }
        }
        else if(entity.m_19950_(target, approachDist) && brain.m_21874_(MemoryModuleType.f_26370_)){
            // Both conditions are checked so the memory is erased only when there is a walk to
            // stop.
            brain.m_21936_(MemoryModuleType.f_26370_);
        }
    }
}
