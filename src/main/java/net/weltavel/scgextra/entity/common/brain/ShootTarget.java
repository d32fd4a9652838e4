/*
 * Each tick while it runs, reads the attack target and the SimulatedGun from memory, aims at the
 * target's centre of mass and calls the gun's tickFire with the accuracy from accuracyFunc and
 * whether to pull the trigger. The trigger is pulled only when the sampler says so, AIM_TICKS has
 * reached aimThreshold and canShoot accepts the mob.
 */
package net.weltavel.scgextra.entity.common.brain;

import java.util.function.BiFunction;
import java.util.function.Predicate;

import com.google.common.collect.ImmutableMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.phys.Vec3;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.common.gun.IntervalTriggerSampler;
import net.weltavel.scgextra.entity.common.gun.SimulatedGun;

/**
 * Fires the SimulatedGun from memory at the attack target once the mob has aimed for
 * aimThreshold ticks. The trigger is held or released as the sampler decides, so shots come in
 * spells with pauses between them. AIM_TICKS is counted by another behaviour.
 */
public class ShootTarget extends Behavior<LivingEntity> {
    private final int aimThreshold;
    private final BiFunction<SimulatedGun, LivingEntity, Float> accuracyFunc;
    private final Predicate<? super LivingEntity> canShoot;
    private final IntervalTriggerSampler sampler;

    public ShootTarget(int aimThreshold, BiFunction<SimulatedGun, LivingEntity, Float> accuracyFunc,
            Predicate<? super LivingEntity> canShoot, IntervalTriggerSampler sampler) {
        // Starting needs a target and a gun; AIM_TICKS only has to be registered, and its absence
        // counts as no aim.
        super(ImmutableMap.of(
                MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT,
                ModBrainMemories.AIM_TICKS.get(), MemoryStatus.REGISTERED,
                ModBrainMemories.SIMULATED_GUN.get(), MemoryStatus.VALUE_PRESENT));
        this.aimThreshold = aimThreshold;
        this.accuracyFunc = accuracyFunc;
        this.canShoot = canShoot;
        this.sampler = sampler;
    }

    @Override
    protected boolean m_6737_(ServerLevel level, LivingEntity entity, long gameTime) {
        // Running continues only while both the target and the gun remain in memory.
        Brain<?> brain = entity.m_6274_();
        return brain.m_21874_(MemoryModuleType.f_26372_) && brain.m_21874_(ModBrainMemories.SIMULATED_GUN.get());
    }

    @Override
    protected void m_6725_(ServerLevel level, LivingEntity entity, long gameTime) {
        Brain<?> brain = entity.m_6274_();
        LivingEntity target = brain.m_21952_(MemoryModuleType.f_26372_).get();
        SimulatedGun simGun = brain.m_21952_(ModBrainMemories.SIMULATED_GUN.get()).get();
        Vec3 targetPos = SimulatedGun.getCenterMassPos(target);
        // With aimThreshold 10, an AIM_TICKS of 9, or an absent memory taken as 0, keeps the
        // trigger released.
        boolean aimed = brain.m_21952_(ModBrainMemories.AIM_TICKS.get()).orElse(0) >= aimThreshold;
        // The sampler is asked first on every tick, before the aim and canShoot checks can cut the
        // expression short.
        boolean trigger = sampler.sample(entity.m_217043_()) && aimed && canShoot.test(entity);
        // tickFire is also called while the trigger is released, and accuracyFunc is applied on
        // every tick.
        simGun.tickFire(entity, targetPos, accuracyFunc.apply(simGun, entity), trigger);
    }
}
