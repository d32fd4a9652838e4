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

/**
 * Walks towards the attack target while it is out of weapon range or has been out of sight for too long,
 * and stops walking once it is close enough and visible so the mob can aim.
 */
public class ApproachTargetIfCannotAim extends Behavior<Mob> {

    /**
     * Applied each time a walk target is created, so the speed can follow the mob's current state.
     */
    private final Function<Mob, Float> speedModifier;

    public ApproachTargetIfCannotAim(Function<Mob, Float> speedModifier) {
        // Each run lasts up to 20 ticks. AIM_TICKS is only REGISTERED, so a missing count reads as
        // 0.
        super(ImmutableMap.of(
                MemoryModuleType.f_26370_, MemoryStatus.REGISTERED,
                MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT,
                ModBrainMemories.AIM_TICKS.get(), MemoryStatus.REGISTERED,
                ModBrainMemories.WEAPON_IDEAL_RANGE.get(), MemoryStatus.VALUE_PRESENT,
                ModBrainMemories.WEAPON_MAX_RANGE.get(), MemoryStatus.VALUE_PRESENT
        ), 20);
        this.speedModifier = speedModifier;
    }

    public ApproachTargetIfCannotAim(float speedModifier) {
        this(mob -> speedModifier);
    }

    @Override
    protected boolean m_6737_(ServerLevel level, Mob mob, long gameTime) {
        Brain<?> brain = mob.m_6274_();
        return brain.m_21874_(MemoryModuleType.f_26372_) &&
                brain.m_21874_(ModBrainMemories.WEAPON_IDEAL_RANGE.get()) &&
                brain.m_21874_(ModBrainMemories.WEAPON_MAX_RANGE.get());
    }

    @Override
    protected void m_6725_(ServerLevel level, Mob mob, long gameTime) {
        Brain<?> brain = mob.m_6274_();
        LivingEntity target = brain.m_21952_(MemoryModuleType.f_26372_).get();
        float approachDist = brain.m_21952_(ModBrainMemories.WEAPON_IDEAL_RANGE.get()).get();
        float weaponRange = brain.m_21952_(ModBrainMemories.WEAPON_MAX_RANGE.get()).get();
        int aimTicks = brain.m_21952_(ModBrainMemories.AIM_TICKS.get()).orElse(0);
        // The aim behaviors clamp the count at -20, so this fails once sight has been lost long
        // enough to bottom it out.
        if(mob.m_19950_(target, weaponRange) && aimTicks > -20) {
            // In weapon range and has not been out of sight for too long
            if(mob.m_19950_(target, approachDist) && mob.m_21574_().m_148306_(target) && brain.m_21874_(MemoryModuleType.f_26370_)) {
                // Within the ideal range, has line of sight, and is actively moving

                // Stop moving so it can aim
                brain.m_21936_(MemoryModuleType.f_26370_);
            }
            // Inside weapon range the walk target is never replaced. An existing walk goes on
            // until the ideal-range check removes it.
            return;
        }
        // An existing walk target is left alone, so a new one is not created on every tick.
        if(!brain.m_21874_(MemoryModuleType.f_26370_)) {
            // Out of weapon range or out of sight for too long and not moving, head towards the target
            brain.m_21879_(MemoryModuleType.f_26370_, new WalkTarget(new EntityTracker(target, false), speedModifier.apply(mob), 0));
        }
    }
}
