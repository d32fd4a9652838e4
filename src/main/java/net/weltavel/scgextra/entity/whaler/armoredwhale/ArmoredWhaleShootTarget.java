/*
 * Brain behavior that aims and fires the whale's simulated gun at its attack target. On each
 * update it does nothing while f_26373_ holds true or canShoot rejects the owner; otherwise it
 * calls tickFire, with firing off until AIM_TICKS reaches aimThreshold. When AIM_TICKS reads
 * exactly 1 it triggers the shoot animation. After a firing call it sets AIM_TICKS to -12 and
 * stores f_26373_ as true for cooldown.
 */
package net.weltavel.scgextra.entity.whaler.armoredwhale;

import com.google.common.collect.ImmutableMap;

import java.util.function.BiFunction;
import java.util.function.Predicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.phys.Vec3;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.common.gun.SimulatedGun;

public class ArmoredWhaleShootTarget extends Behavior<Mob> {
    public static final float DEFAULT_ACCURACY = 1.6f;
    public static final String DEFAULT_CONTROLLER = "controller";
    public static final String DEFAULT_ANIM = "shoot";
    public static final int DEFAULT_COOLDOWN = 12;

    private final int aimThreshold;
    private final String animControllerName;
    private final String animName;
    private final int cooldown;

    private final BiFunction<LivingEntity, Boolean, Float> accuracyFunc;
    private final Predicate<LivingEntity> canShoot;

    public ArmoredWhaleShootTarget(int aimThreshold) {
        this(aimThreshold, DEFAULT_ACCURACY, DEFAULT_CONTROLLER, DEFAULT_ANIM, DEFAULT_COOLDOWN);
    }

    /**
     * Accuracy is constant, and canShoot passes every owner.
     */
    public ArmoredWhaleShootTarget(int aimThreshold, float accuracy, String animControllerName, String animName, int cooldown) {
        this(aimThreshold, (e, b) -> accuracy, e -> true, animControllerName, animName, cooldown);
    }

    public ArmoredWhaleShootTarget(int aimThreshold, BiFunction<LivingEntity, Boolean, Float> accuracy, Predicate<LivingEntity> canShoot, String animControllerName, String animName, int cooldown) {
        // Starts only with an attack target and SIMULATED_GUN present; AIM_TICKS only has to be
        // registered, and a missing value reads as -12 in the update.
        super(ImmutableMap.of(MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT, ModBrainMemories.AIM_TICKS.get(), MemoryStatus.REGISTERED, ModBrainMemories.SIMULATED_GUN.get(), MemoryStatus.VALUE_PRESENT));

        this.aimThreshold = aimThreshold;

        this.accuracyFunc = accuracy;
        this.canShoot = canShoot;

        this.animControllerName = animControllerName;
        this.animName = animName;
        this.cooldown = cooldown;
    }

    @Override
    protected boolean m_6737_(ServerLevel level, Mob pMob, long p_22546_) {
        var brain = pMob.m_6274_();
        // Keeps running while both stay present; AIM_TICKS is not checked here.
        return brain.m_21874_(MemoryModuleType.f_26372_) && brain.m_21874_(ModBrainMemories.SIMULATED_GUN.get());
    }

    @Override
    protected void m_6725_(ServerLevel pLevel, Mob mob, long pGameTime) {
        // The Mob is cast to ArmoredWhaleEntity, so this behavior throws ClassCastException on any
        // other mob.
        var owner = (ArmoredWhaleEntity) mob;

        var brain = owner.m_6274_();

        // While f_26373_ holds true there is no aiming either; BiteAttack also sets this memory
        // when a bite stops.
        if (brain.m_21952_(MemoryModuleType.f_26373_).orElse(false))
            return;

        if (!canShoot.test(owner))
            return;

        var target = brain.m_21952_(MemoryModuleType.f_26372_).get();
        int aimTicks = brain.m_21952_(ModBrainMemories.AIM_TICKS.get()).orElse(-DEFAULT_COOLDOWN);
        var simGun = brain.m_21952_(ModBrainMemories.SIMULATED_GUN.get()).get();

        Vec3 targetPos = SimulatedGun.getCenterMassPos(target);

        // Only the update that reads exactly 1 triggers the animation, so a value that skips past
        // 1 plays none.
        if (aimTicks == 1) {
            owner.triggerAnim(this.animControllerName, this.animName);
        }

        if (aimTicks >= this.aimThreshold) {
            // accuracyFunc gets true on this firing call and false on aim-only calls; when
            // tickFire returns true, m_21573_().m_26573_() is called on the owner.
            if (simGun.tickFire(owner, targetPos, accuracyFunc.apply(owner, true), true)) {
                owner.m_21573_().m_26573_();
            }

            // The reset always uses -DEFAULT_COOLDOWN (-12); the cooldown field only sets the
            // third argument for f_26373_.
            brain.m_21879_(ModBrainMemories.AIM_TICKS.get(), -DEFAULT_COOLDOWN);
            brain.m_21882_(MemoryModuleType.f_26373_, true, cooldown);
        } else {
            simGun.tickFire(owner, targetPos, accuracyFunc.apply(owner, false), false);
        }
    }
}
