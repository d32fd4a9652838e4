/*
 * Shotgun behavior for PigdreadEntity that runs while there is an attack target and neither a
 * delayed melee nor an ability state is present. On start it triggers the shoot animation and
 * resets its counters. Each tick it turns the mob toward the target and, once the wind-up has
 * passed, fires the mounted shotgun at most twice, shootEvery ticks apart, with spread from
 * AccuracyBuildup. A cooldown, counted down inside the start check, spaces out successive uses.
 */
package net.weltavel.scgextra.entity.piglin.pigdread;

import com.google.common.collect.ImmutableMap;

import java.util.function.BiFunction;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.common.brain.AccuracyBuildup;

import org.jetbrains.annotations.NotNull;

public class MountedShotgunShoot extends Behavior<Mob> {
    /**
     * Ticks since start; firing waits until this exceeds startAnimDuration.
     */
    private int ticks = 0;
    /**
     * Decremented only when the start check runs, not in the tick method.
     */
    private int cooldown = 0;
    private final int cooldownDuration;
    private final int startAnimDuration;
    private final int shootEvery;
    private int numberOfShots = 0;
    /**
     * Ticks left until the next shot; zero means the next eligible tick fires.
     */
    private int timer = 0;

    /**
     * One instance is shared by every run; each shot calls it with the entity and true, and passes
     * the resulting Float to mountedShotGun.tick.
     */
    private final BiFunction<LivingEntity, Boolean, Float> accuracyFunc = new AccuracyBuildup(0.8f, 2.4f, 0.05f);

    public MountedShotgunShoot(int cooldownDuration, int startAnimDuration, int shootEvery) {
        // 60 is handed to the base class as the run duration.
        super(ImmutableMap.of(MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT), 60);
        this.cooldownDuration = cooldownDuration;
        this.startAnimDuration = startAnimDuration;
        this.shootEvery = shootEvery;
    }

    @Override
    protected boolean m_6114_(@NotNull ServerLevel level, @NotNull Mob entity) {
        if (cooldown > 0) {
            cooldown--;
        }

        return cooldown <= 0 && !entity.m_6274_().m_21874_(ModBrainMemories.DELAYED_MELEE.get()) && entity.m_6274_().m_21874_(MemoryModuleType.f_26372_) && !entity.m_6274_().m_21874_(ModBrainMemories.ABILITY_STATE.get());
    }

    @Override
    protected boolean m_6737_(@NotNull ServerLevel level, @NotNull Mob entity, long gameTime) {
        return entity.m_6274_().m_21874_(MemoryModuleType.f_26372_) && !entity.m_6274_().m_21874_(ModBrainMemories.DELAYED_MELEE.get()) && !entity.m_6274_().m_21874_(ModBrainMemories.ABILITY_STATE.get());
    }

    @Override
    protected void m_6735_(@NotNull ServerLevel level, @NotNull Mob entity, long gameTime) {
        cooldown = cooldownDuration;
        if (entity instanceof PigdreadEntity pe) {
            pe.triggerAnim("behavior", "shoot");
        }

        ticks = 0;
        timer = 0;
        numberOfShots = 0;
    }

    @Override
    protected void m_6725_(@NotNull ServerLevel level, @NotNull Mob entity, long gameTime) {
        ticks += 1;

        // After the second shot the run continues, but only ticks advances and the mob no longer
        // turns toward the target.
        if (numberOfShots >= 2) { return; }

        if (entity instanceof PigdreadEntity owner) {
            final LivingEntity target = owner.m_6274_().m_21952_(MemoryModuleType.f_26372_).get();
            double dX = target.m_20185_() - owner.m_20185_();
            double dY = target.m_20188_() - owner.m_20188_();
            double dZ = target.m_20189_() - owner.m_20189_();
            // Adding -90 to the yaw makes a target straight along +Z (dX 0, dZ 1) give yaw 0.
            // Pitch is negated, so a target one block up at horizontal distance 1 gives a pitch of
            // -45.
            double dist = Math.sqrt(dX * dX + dZ * dZ);
            // Radians to degrees
            float yaw = (float)(Math.atan2(dZ, dX) * 57.29577951308232) - 90.0f;
            float pitch = (float)-(Math.atan2(dY, dist) * 57.29577951308232);
            owner.m_146922_(yaw);
            owner.m_146926_(pitch);
            owner.m_5616_(yaw);

            if (ticks > startAnimDuration) {
                if (timer > 0) {
                    timer--;
                }
                // timer starts at 0, so the first shot fires on the first tick past the wind-up
                // and the second fires shootEvery ticks later. With 13 and 8 as set in PigdreadAi,
                // shots fire at ticks 14 and 22.
                if (timer <= 0) {
                    numberOfShots++;
                    timer = shootEvery;
                    owner.mountedShotGun.tick(target, accuracyFunc.apply(entity, true));
                }
            }
        }
    }
}
