/*
 * A brain behavior that spawns every listed entity type at its mob's block position once its
 * cooldown runs out. It may only start while memory f_26372_ holds a value. The cooldown is
 * counted down once per start check.
 */
package net.weltavel.scgextra.entity.piglin.pigdread;

import com.google.common.collect.ImmutableMap;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

public class Summon extends Behavior<Mob> {
    /**
     * Each entry spawns once per start, so a type listed twice spawns twice; an empty list spawns
     * nothing but still resets the cooldown.
     */
    private final List<EntityType<?>> ENTITES;
    private int cooldown = 0;

    private final int cooldownDuration;

    public Summon(int cooldown, List<EntityType<?>> entities) {
        super(ImmutableMap.of(
                MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT
        ));
        this.ENTITES = entities;
        this.cooldownDuration = cooldown;
    }


    @Override
    protected boolean m_6114_(ServerLevel level, Mob owner) {
        // E.g. a cooldown of 60 fails the next 59 checks after a start and passes on the 60th.
        if (cooldown > 0) cooldown--;
        return cooldown <= 0;
    }

    @Override
    protected void m_6735_(ServerLevel level, Mob entity, long gameTime) {
        this.cooldown = cooldownDuration;
        // Each spawn uses MOB_SUMMONED at the mob's block position.
        for (EntityType<?> en : ENTITES) {
            en.m_262496_(level, entity.m_20183_(), MobSpawnType.MOB_SUMMONED);
        }
    }
}
