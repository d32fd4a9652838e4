package net.weltavel.scgextra.entity.cog.trenchbleeder;

import com.google.common.collect.ImmutableMap;

import java.util.function.BiFunction;
import java.util.function.Predicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.phys.Vec3;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.common.gun.SimulatedGun;

/**
 * Needs an attack target and a SIMULATED_GUN, plus a registered AIM_TICKS. The gun is ticked on
 * every tick, so a burst goes on by itself; the trigger is pulled once AIM_TICKS reaches
 * aimThreshold, and the gun's own fire rate and reload space the bursts. Unlike
 * TentacliatorShootTarget it leaves AIM_TICKS alone after firing: the entity plays shoot_start at
 * 20 and shoot_end at 48 as the aim keeps climbing, which a reset below 20 would never reach.
 */
public class CogTrenchbleederShootTarget extends Behavior<LivingEntity> {
    private final int aimThreshold;
    private final BiFunction<LivingEntity, Boolean, Float> accuracyFunc;
    private final Predicate<LivingEntity> canShoot;

    public CogTrenchbleederShootTarget(int aimThreshold, BiFunction<LivingEntity, Boolean, Float> accuracyFunc, Predicate<LivingEntity> canShoot) {
        super(ImmutableMap.of(MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT, ModBrainMemories.AIM_TICKS.get(), MemoryStatus.REGISTERED, ModBrainMemories.SIMULATED_GUN.get(), MemoryStatus.VALUE_PRESENT));
        this.aimThreshold = aimThreshold;
        this.accuracyFunc = accuracyFunc;
        this.canShoot = canShoot;
    }

    @Override
    protected boolean m_6737_(ServerLevel level, LivingEntity entity, long gameTime) {
        Brain<?> brain = entity.m_6274_();
        return brain.m_21874_(MemoryModuleType.f_26372_) && brain.m_21874_(ModBrainMemories.SIMULATED_GUN.get());
    }

    @Override
    protected void m_6725_(ServerLevel level, LivingEntity entity, long gameTime) {
        Brain<?> brain = entity.m_6274_();
        int aimTicks = brain.m_21952_(ModBrainMemories.AIM_TICKS.get()).orElse(0);
        LivingEntity target = brain.m_21952_(MemoryModuleType.f_26372_).get();
        SimulatedGun simGun = brain.m_21952_(ModBrainMemories.SIMULATED_GUN.get()).get();
        Vec3 targetPos = SimulatedGun.getCenterMassPos(target);
        // No trigger pull during the melee cooldown (f_26373_), as in TentacliatorShootTarget.
        boolean firing = aimTicks >= aimThreshold && !brain.m_21952_(MemoryModuleType.f_26373_).orElse(false) && canShoot.test(entity);
        simGun.tickFire(entity, targetPos, accuracyFunc.apply(entity, firing), firing);
    }
}
