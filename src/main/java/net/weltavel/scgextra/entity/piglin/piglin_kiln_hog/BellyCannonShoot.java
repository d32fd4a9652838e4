/*
 * Drives a mob's belly-cannon attack: once its cooldown has run out and a target memory is
 * present, it plays the cannon animation, records a 60-tick belly_cannon ability state, turns the
 * mob toward the target on every tick and fires one magma ball after the wind-up. The start check
 * counts the cooldown down. The start step resets the cooldown and the tick counter. The tick step
 * fires only on tick startAnimDuration + 1. It won't start while DELAYED_MELEE is present, and it
 * won't start or continue while a PiglinKilnHogEntity owner has positive aggroTicks.
 */
package net.weltavel.scgextra.entity.piglin.piglin_kiln_hog;

import com.google.common.collect.ImmutableMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.phys.Vec3;
import net.weltavel.scgextra.entity.AbilityState;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.projectile.piglin_kiln_hog_magma_ball.PiglinKilnHogMagmaBall;
import org.jetbrains.annotations.NotNull;

public class BellyCannonShoot extends Behavior<Mob> {
    private int ticks = 0;
    /**
     * Counts down once per call of the start check, not once per game tick, and allows a start at
     * zero or below.
     */
    private int cooldown = 0;
    private final int cooldownDuration;
    private final int startAnimDuration;

    public BellyCannonShoot(int cooldownDuration, int startAnimDuration) {
        // The 60 here matches the 60-tick span written into ABILITY_STATE on start, and
        // ABILITY_STATE only has to be registered in the brain, not hold a value.
        super(ImmutableMap.of(
                MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT,
                ModBrainMemories.ABILITY_STATE.get(), MemoryStatus.REGISTERED),
                60);
        this.cooldownDuration = cooldownDuration;
        this.startAnimDuration = startAnimDuration;
    }

    @Override
    protected boolean m_6114_(@NotNull ServerLevel pLevel, @NotNull Mob owner) {
        // The decrement runs before the other conditions, so time spent waiting on melee or
        // without a target still uses up cooldown.
        if (cooldown > 0) cooldown--;
        return cooldown <= 0 &&
                !owner.m_6274_().m_21874_(ModBrainMemories.DELAYED_MELEE.get()) &&
                owner.m_6274_().m_21874_(MemoryModuleType.f_26372_) &&
                !(owner instanceof PiglinKilnHogEntity pke && pke.aggroTicks > 0) ;
    }

    @Override
    protected boolean m_6737_(@NotNull ServerLevel pLevel, @NotNull Mob pOwner, long pGameTime) {
        // The tick step calls get() on the target memory, so continuing only while that memory is
        // set keeps that call from failing.
        return pOwner.m_6274_().m_21874_(MemoryModuleType.f_26372_) &&
                !(pOwner instanceof PiglinKilnHogEntity pke && pke.aggroTicks > 0);
    }

    @Override
    protected void m_6735_(@NotNull ServerLevel pLevel, @NotNull Mob pOwner, long pGameTime) {
        // The cooldown restarts when a shot begins, so with 300 the next shot needs 300 start
        // checks counted from here.
        this.cooldown = cooldownDuration;
        this.ticks = 0;
        if (pOwner instanceof PiglinKilnHogEntity pe) {
            pe.triggerAnim("behavior", "big_canon");
        }
        // The ability state spans game time from start to start + 60, and the memory entry itself
        // expires after 60 ticks.
        pOwner.m_6274_().m_21882_(ModBrainMemories.ABILITY_STATE.get(), new AbilityState("belly_cannon", pGameTime, pGameTime + 60), 60);
    }

    @Override
    protected void m_6725_(@NotNull ServerLevel level, @NotNull Mob owner, long pGameTime) {
        ticks++;
        final var target = owner.m_6274_().m_21952_(MemoryModuleType.f_26372_).get();
        // Rotate towards target
        double dX = target.m_20185_() - owner.m_20185_();
        double dY = target.m_20188_() - owner.m_20188_();
        double dZ = target.m_20189_() - owner.m_20189_();
        double dist = Math.sqrt(dX * dX + dZ * dZ);
        // atan2 measures from +X, and subtracting 90 turns that into a yaw: a target straight
        // along +Z (dX 0, dZ 5) gives 90 - 90 = 0.
        float yaw = (float) (Math.atan2(dZ, dX) * (180 / Math.PI)) - 90;
        // Negated so that a target above gives a negative pitch: dY 2 over a horizontal 2 gives 45
        // degrees, so the pitch is -45.
        float pitch = (float) -(Math.atan2(dY, dist) * (180/Math.PI));
        owner.m_146922_(yaw);
        owner.m_146926_(pitch);
        owner.m_5616_(yaw);
        // Attempt shot
        if (ticks > startAnimDuration && ticks < startAnimDuration + 2) {
            final var ball = new PiglinKilnHogMagmaBall(owner, level);
            // The muzzle point is a fixed offset from the owner's position, turned by -f_20883_
            // after the PI/180 factor converts it from degrees to radians.
            final var vec = owner.m_20182_().m_82549_(new Vec3(0, 2.5625, -1.625).m_82524_(-owner.f_20883_ * (float)(Math.PI / 180)));
            // The ball spawns one block below that point, and dBallY below is measured from this
            // lowered height.
            ball.m_6027_(vec.f_82479_, vec.f_82480_ - 1, vec.f_82481_);
            final var dBallX = target.m_20185_() - vec.f_82479_;
            final var dBallY = target.m_20227_(3.3333333333333335) - ball.m_20186_();
            final var dBallZ = target.m_20189_() - vec.f_82481_;
            final var dBallXZ = Math.sqrt(dBallX * dBallX + dBallZ * dBallZ);
            final var distance = ball.m_20280_(target);
            // Adding 0.2 times the horizontal distance lifts the aim so the ball arcs. Speed grows
            // by 0.0005 per unit of distance, so 400 gives 1.2. The last argument drops by 4 per
            // step of the level's m_46791_().m_19028_() value, so 2 gives 6.
            ball.m_6686_(dBallX, dBallY + dBallXZ * 0.2F, dBallZ, 1.0F + (float) (distance * 0.0005), 14 - level.m_46791_().m_19028_() * 4);
            level.m_7967_(ball);
        }
    }
}
