/*
 * Tracks how steadily a mob has had its attack target in view by keeping a clamped AIM_TICKS count
 * in its brain. Unlike AimWhenNotWalking, it keeps counting while the mob walks, and it asks the
 * mob itself for line of sight rather than its sensing. The start and keep-running checks share
 * the canAim predicate. Each tick it ensures a look target exists before updating the count.
 */
package net.weltavel.scgextra.entity.common.brain;

import com.google.common.collect.ImmutableMap;

import java.util.function.Predicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.weltavel.scgextra.entity.ModBrainMemories;

/**
 * Aims at the attack target, counting aim ticks up while it is in line of sight and down otherwise.
 */
public class AimWhenTargetVisible extends Behavior<Mob> {

    /**
     * Receives the mob itself; the no-argument constructor supplies a predicate that always
     * passes.
     */
    private final Predicate<Mob> canAim;

    public AimWhenTargetVisible() {
        this(mob -> true);
    }

    public AimWhenTargetVisible(Predicate<Mob> canAim) {
        super(ImmutableMap.of(
                MemoryModuleType.f_26371_, MemoryStatus.REGISTERED,
                MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT,
                ModBrainMemories.AIM_TICKS.get(), MemoryStatus.REGISTERED
        ));
        this.canAim = canAim;
    }

    @Override
    protected boolean m_6114_(ServerLevel level, Mob mob) {
        return canAim.test(mob);
    }

    @Override
    protected boolean m_6737_(ServerLevel level, Mob mob, long gameTime) {
        return canAim.test(mob) && mob.m_6274_().m_21874_(MemoryModuleType.f_26372_);
    }

    @Override
    protected void m_6732_(ServerLevel level, Mob mob, long gameTime) {
        // The count goes back to 0 only when m_7773_ is false at this game time.
        if (!m_7773_(gameTime)) {
            mob.m_6274_().m_21879_(ModBrainMemories.AIM_TICKS.get(), 0);
        }
    }

    @Override
    protected void m_6725_(ServerLevel level, Mob mob, long gameTime) {
        Brain<?> brain = mob.m_6274_();
        LivingEntity target = brain.m_21952_(MemoryModuleType.f_26372_).get();
        if (!brain.m_21874_(MemoryModuleType.f_26371_)) {
            // Added only when no look target is stored, so a look target set elsewhere is not
            // replaced.
            brain.m_21879_(MemoryModuleType.f_26371_, new PatchedEntityTracker(target, true));
        }
        int aimTicks = brain.m_21952_(ModBrainMemories.AIM_TICKS.get()).orElse(0);
        // The count moves one step per tick: ten ticks in sight from 0 give 10, and losing sight
        // for the next fifteen ticks gives -5.
        aimTicks += mob.m_142582_(target) ? 1 : -1;
        // With bounds of -20 and 60, a long blind spell cannot push the count below -20, and
        // climbing from the floor to the ceiling takes 80 visible ticks.
        aimTicks = Mth.m_14045_(aimTicks, -20, 60);
        brain.m_21879_(ModBrainMemories.AIM_TICKS.get(), aimTicks);
    }
}
