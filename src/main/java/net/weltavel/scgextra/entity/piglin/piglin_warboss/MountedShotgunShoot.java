/*
 * Brain behavior that fires a two-barrel gun at the target in a short burst. It may start once the
 * cooldown is spent, a target is held and neither a delayed melee nor an ability state is stored.
 * The same memory checks, without the cooldown, keep it running. Starting triggers the shoot
 * animation on a PiglinWarbossEntity and resets the counters. Ticks then wait out the wind-up, and
 * the gun fires every shootEvery ticks, alternating barrels, until four shots are fired.
 */
package net.weltavel.scgextra.entity.piglin.piglin_warboss;

import com.google.common.collect.ImmutableMap;

import java.util.function.BiFunction;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.common.brain.AccuracyBuildup;

public class MountedShotgunShoot extends Behavior<Mob> {
    private int ticks = 0;
    private int cooldown = 0;
    private final int cooldownDuration;
    private final int startAnimDuration;
    private final int shootEvery;
    private int numberOfShots = 0;
    private int timer = 0;
    private boolean left = false;
    /**
     * A single instance is built per behavior and used for every run and both barrels; each shot
     * asks it for an accuracy, passing true.
     */
    private final BiFunction<LivingEntity, Boolean, Float> accuracyFunc = new AccuracyBuildup(0.8f, 2.4f, 0.05f);

    public MountedShotgunShoot(int cooldownDuration, int startAnimDuration, int shootEvery) {
        // 60 is the run limit in ticks; the burst stops earlier only if the continue check fails.
        super(ImmutableMap.of(MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT), 60);
        this.cooldownDuration = cooldownDuration;
        this.startAnimDuration = startAnimDuration;
        this.shootEvery = shootEvery;
    }

    @Override
    protected boolean m_6114_(ServerLevel level, Mob entity) {
        // The cooldown decrements only in this start check, so it counts checks made while the
        // behavior is idle, beginning from the value set when the last burst started.
        if (cooldown > 0) {
            cooldown -= 1;
        }

        Brain<?> brain = entity.m_6274_();
        return cooldown <= 0 && !brain.m_21874_(ModBrainMemories.DELAYED_MELEE.get()) && brain.m_21874_(MemoryModuleType.f_26372_)
                && !brain.m_21874_(ModBrainMemories.ABILITY_STATE.get());
    }

    @Override
    protected boolean m_6737_(ServerLevel level, Mob entity, long gameTime) {
        Brain<?> brain = entity.m_6274_();
        return brain.m_21874_(MemoryModuleType.f_26372_) && !brain.m_21874_(ModBrainMemories.DELAYED_MELEE.get())
                && !entity.m_6274_().m_21874_(ModBrainMemories.ABILITY_STATE.get());
    }

    @Override
    protected void m_6735_(ServerLevel level, Mob entity, long gameTime) {
        cooldown = cooldownDuration;
        if (entity instanceof PiglinWarbossEntity pe) {
            pe.triggerAnim("behavior", "shoot");
        }

        ticks = 0;
        timer = 0;
        numberOfShots = 0;
        left = false;
    }

    @Override
    protected void m_6725_(ServerLevel level, Mob entity, long gameTime) {
        ticks += 1;

        // After the fourth shot the run does nothing until the 60-tick limit or a failed continue
        // check, so a finished burst still keeps the behavior from restarting.
        if (numberOfShots >= 4) {
            return;
        }

        if (entity instanceof PiglinWarbossEntity owner) {
            if (ticks > startAnimDuration) {
                if (timer > 0) {
                    timer -= 1;
                }

                // With startAnimDuration 13 and shootEvery 4, shots fire on ticks 14, 18, 22 and
                // 26. The timer starts at 0, is set to 4 after each shot, and is back at 0 four
                // ticks later. The first shot uses the right barrel because left starts false.
                if (timer <= 0) {
                    LivingEntity target = owner.m_6274_().m_21952_(MemoryModuleType.f_26372_).get();
                    numberOfShots += 1;
                    timer = shootEvery;
                    if (left) {
                        owner.BarrelLeft.tick(target, accuracyFunc.apply(entity, true));
                    } else {
                        owner.BarrelRight.tick(target, accuracyFunc.apply(entity, true));
                    }

                    left = !left;
                }
            }
        }
    }
}
