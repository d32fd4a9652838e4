/*
 * Copies the attack target into the avoid-target memory with a 60-tick expiry when the target
 * comes within avoidDist of the mob. Starting requires an attack target and no avoid target, so
 * after one start the behavior can start again only once that memory expires or is erased.
 */
package net.weltavel.scgextra.entity.common.brain;

import com.google.common.collect.ImmutableMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

/**
 * Stores the attack target as the avoid target for a short time when it is within the avoid distance.
 */
public class AvoidTargetIfClose extends Behavior<Mob> {

    /**
     * Expiry in ticks for the avoid-target memory set in m_6735_.
     */
    public static final int AVOID_TARGET_TTL = 60;

    private final float avoidDist;

    public AvoidTargetIfClose(float avoidDist) {
        super(ImmutableMap.of(
                MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT,
                MemoryModuleType.f_26383_, MemoryStatus.VALUE_ABSENT
        ), 120);
        this.avoidDist = avoidDist;
    }

    @Override
    protected boolean m_6114_(ServerLevel level, Mob mob) {
        LivingEntity target = mob.m_6274_().m_21952_(MemoryModuleType.f_26372_).get();
        // Compares the target's distance with avoidDist; with an avoidDist of 4, a target 3 blocks
        // away starts the behavior and one 5 blocks away does not.
        return mob.m_19950_(target, avoidDist);
    }

    @Override
    protected void m_6735_(ServerLevel level, Mob mob, long gameTime) {
        LivingEntity target = mob.m_6274_().m_21952_(MemoryModuleType.f_26372_).get();
        mob.m_6274_().m_21882_(MemoryModuleType.f_26383_, target, AVOID_TARGET_TTL);
    }
}
