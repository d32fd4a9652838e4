/*
 * A brain behavior that feeds a remembered SimulatedGun the attack target's center-mass position
 * each tick and fires once AIM_TICKS reaches a threshold. It may start only while the cooldown
 * memory is not true, and keeps running while both target and gun are remembered. A shot resets
 * AIM_TICKS to -22 and sets the cooldown memory; this class never increases AIM_TICKS.
 */
package net.weltavel.scgextra.entity.whaler.tentacliator;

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

import software.bernie.geckolib.animatable.GeoEntity;

public class TentacliatorShootTarget extends Behavior<LivingEntity> {

    /**
     * Defaults used by the single-argument constructor: accuracy 1.6, controller "controller",
     * animation "shoot", cooldown 12 ticks.
     */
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

    public TentacliatorShootTarget(int aimThreshold) {
        this(aimThreshold, DEFAULT_ACCURACY, DEFAULT_CONTROLLER, DEFAULT_ANIM, DEFAULT_COOLDOWN);
    }

    public TentacliatorShootTarget(int aimThreshold, float accuracy, String animControllerName, String animName, int cooldown) {
        // Wraps the fixed accuracy so the same value is used whether or not the tick fires, and
        // allows shooting unconditionally.
        this(aimThreshold, (entity, firing) -> accuracy, entity -> true, animControllerName, animName, cooldown);
    }

    public TentacliatorShootTarget(int aimThreshold, BiFunction<LivingEntity, Boolean, Float> accuracyFunc, Predicate<LivingEntity> canShoot, String animControllerName, String animName, int cooldown) {
        super(ImmutableMap.of(MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT, ModBrainMemories.AIM_TICKS.get(), MemoryStatus.REGISTERED, ModBrainMemories.SIMULATED_GUN.get(), MemoryStatus.VALUE_PRESENT));
        this.aimThreshold = aimThreshold;
        this.accuracyFunc = accuracyFunc;
        this.canShoot = canShoot;
        this.animControllerName = animControllerName;
        this.animName = animName;
        this.cooldown = cooldown;
    }

    @Override
    protected boolean m_6114_(ServerLevel level, LivingEntity owner) {
        // Blocks starting while the cooldown memory is true; a missing cooldown memory counts as
        // false.
        return super.m_6114_(level, owner) && !owner.m_6274_().m_21952_(MemoryModuleType.f_26373_).orElse(false);
    }

    @Override
    protected boolean m_6737_(ServerLevel level, LivingEntity entity, long gameTime) {
        Brain<?> brain = entity.m_6274_();
        // Continuing does not check the cooldown, which is why m_6725_ checks it again on every
        // tick.
        return brain.m_21874_(MemoryModuleType.f_26372_) && brain.m_21874_(ModBrainMemories.SIMULATED_GUN.get());
    }

    @Override
    protected void m_6725_(ServerLevel level, LivingEntity entity, long gameTime) {
        Brain<?> brain = entity.m_6274_();
        // An unset AIM_TICKS reads as -12, below any positive threshold, so no shot fires that
        // tick.
        int aimTicks = brain.m_21952_(ModBrainMemories.AIM_TICKS.get()).orElse(-12);
        LivingEntity target = brain.m_21952_(MemoryModuleType.f_26372_).get();
        boolean attackCooldown = brain.m_21952_(MemoryModuleType.f_26373_).orElse(false);
        if (attackCooldown) {
            return;
        }
        if(!canShoot.test(entity)) {
            return;
        }
        SimulatedGun simGun = brain.m_21952_(ModBrainMemories.SIMULATED_GUN.get()).get();
        Vec3 targetPos = SimulatedGun.getCenterMassPos(target);
        // Start the shoot animation shortly before the shot lands
        if ((aimTicks == 21 || aimTicks == 22) && entity instanceof GeoEntity ge) {
            ge.triggerAnim(animControllerName, animName);
        }
        if (aimTicks >= aimThreshold) {
            simGun.tickFire(entity, targetPos, accuracyFunc.apply(entity, true), true);
            // The -22 reset and the cooldown memory, which expires after cooldown ticks, space
            // shots apart.
            brain.m_21879_(ModBrainMemories.AIM_TICKS.get(), -22);
            brain.m_21882_(MemoryModuleType.f_26373_, true, this.cooldown);
        } else {
            // Below the threshold the gun is still ticked, with the non-firing accuracy and false.
            simGun.tickFire(entity, targetPos, accuracyFunc.apply(entity, false), false);
        }
    }
}
