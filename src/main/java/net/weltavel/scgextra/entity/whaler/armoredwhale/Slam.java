/*
 * Runs a three-phase jump-and-slam attack for an ArmoredWhaleEntity as a brain Behavior. A wind-up
 * of slamUpTicks comes first, then an airborne phase of airTicks in which the whale is pushed
 * toward its target, then a slamDownTicks phase that draws a growing particle ring and deals area
 * damage one tick before the end. The start step records runsUntil, and the per-tick step works
 * out every phase from that one value. STARTED_SLAM is set on start and cleared on stop, and the
 * splash and summon behaviours refuse to begin while it is true.
 */
package net.weltavel.scgextra.entity.whaler.armoredwhale;

import com.google.common.collect.ImmutableMap;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.phys.Vec3;
import net.weltavel.scgextra.sounds.WhalerSounds;

public class Slam<T extends Mob> extends Behavior<T> {
    private final int slamUpTicks;
    private final int airTicks;
    private final int slamDownTicks;

    private final int cooldownDuration;
    /**
     * Counts down once per call of m_6114_, not once per game tick, and is reset to
     * cooldownDuration when the attack starts.
     */
    private int cooldown = 0;

    /**
     * Absolute game time at which the attack ends; m_6737_ keeps the behaviour running while
     * gameTime is below it.
     */
    private long runsUntil = 0;

    public Slam(int slamUpTicks, int airTicks, int slamDownTicks, int cooldownDuration) {
        // The sum of the three phases is passed as the duration, and the behaviour needs the
        // f_26372_ memory to hold a value.
        super(ImmutableMap.of(MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT), slamUpTicks + airTicks + slamDownTicks);
        this.slamUpTicks = slamUpTicks;
        this.airTicks = airTicks;
        this.slamDownTicks = slamDownTicks;
        this.cooldownDuration = cooldownDuration;
    }

    @Override
    protected boolean m_6114_(ServerLevel level, T owner) {
        if (cooldown > 0) {
            cooldown--;
        }
        // Starts only when the cooldown has run out, the f_26372_ memory holds an entity, and
        // m_20280_ to that entity is at most 900.
        return cooldown <= 0
                && owner.m_6274_().m_21952_(MemoryModuleType.f_26372_).isPresent()
                && owner.m_20280_(owner.m_6274_().m_21952_(MemoryModuleType.f_26372_).get()) <= 900;
    }

    @Override
    protected boolean m_6737_(ServerLevel level, T entity, long gameTime) {
        return gameTime < runsUntil;
    }

    @Override
    protected void m_6735_(ServerLevel level, T entity, long gameTime) {
        ArmoredWhaleEntity owner = (ArmoredWhaleEntity) entity;
        cooldown = cooldownDuration;

        runsUntil = gameTime + slamUpTicks + airTicks + slamDownTicks;

        owner.STARTED_SLAM = true;
    }

    @Override
    protected void m_6732_(ServerLevel level, T entity, long gameTime) {
        ArmoredWhaleEntity owner = (ArmoredWhaleEntity) entity;
        owner.STARTED_SLAM = false;
    }

    @Override
    protected void m_6725_(ServerLevel level, T mob, long gameTime) {
        ArmoredWhaleEntity owner = (ArmoredWhaleEntity) mob;
        // startTick recovers the gameTime passed to the start step, so hasRanFor is 0 on that
        // tick. For example, with phases of 20, 40 and 20, lift-off fires at 20, slam-down at 60
        // and damage at 79.
        long startTick = runsUntil - (slamUpTicks + airTicks + slamDownTicks);
        long hasRanFor = gameTime - startTick;

        if (hasRanFor == 0) {
            // Jump animation
            owner.triggerAnim("attack", "slam_up");
            owner.m_216990_(WhalerSounds.ARMORED_WHALE_FINSLAP.get());
        }

        if (hasRanFor == slamUpTicks) {
            // Start air control move position to player
            owner.m_216990_(WhalerSounds.ARMORED_WHALE_JUMP.get());
            owner.setSlamming(true);
            // v = 78m/s
            // t = airTicks / 20 (convert ticks to seconds)
            // s = 78 * t / 2
            int seconds = airTicks / 20;
            int blocks = 78 * seconds / 2;

            int amplifier = calculateLevel(blocks);
            owner.m_7292_(new MobEffectInstance(MobEffects.f_19603_, airTicks, amplifier));
            owner.m_21569_().m_24901_();
        }

        // Applies on every tick from slamUpTicks through slamUpTicks + airTicks inclusive, and
        // only while the target memory is still present.
        if (hasRanFor >= slamUpTicks && hasRanFor <= slamUpTicks + airTicks && owner.m_6274_().m_21952_(MemoryModuleType.f_26372_).isPresent()) {
            // Move to where player was
            LivingEntity target = owner.m_6274_().m_21952_(MemoryModuleType.f_26372_).get();
            Vec3 startPos = new Vec3(owner.m_20185_(), owner.m_20186_(), owner.m_20189_());
            // Using the owner's own Y for the target makes delta horizontal, so the push steers
            // the whale over the target without pulling it up or down.
            Vec3 targetPos = new Vec3(target.m_20185_(), owner.m_20186_(), target.m_20189_());
            Vec3 delta = targetPos.m_82546_(startPos);
            owner.m_246865_(delta.m_82541_().m_82490_(owner.m_6113_()));
        }

        if (hasRanFor == slamUpTicks + airTicks) {
            // End air control, slam down
            owner.setSlamming(false);
            owner.triggerAnim("attack", "slam_down");
            owner.m_5496_(SoundEvents.f_12010_, 10.0F, 1.0F);
        }

        if (hasRanFor >= slamUpTicks + airTicks) {
            // Spawn expanding ring of particles on the floor
            int slamStart = slamUpTicks + airTicks;
            int particleTick = (int)(hasRanFor - slamStart);
            double progress = (double)particleTick / slamDownTicks;
            // progress is the fraction of the slam-down phase elapsed, so the radius grows from 2
            // toward 20. With slamDownTicks of 20, tick 10 of that phase gives 2 + 0.5 * 18 = 11.
            double radius = 2.0 + progress * 18.0;

            // There are 60 evenly spaced points 6 degrees apart, each emitting 3 particles at 0.1
            // above the owner's Y.
            for (int i = 0; i < 60; i++) {
                double angle = 2 * Math.PI * i / 60;
                double x = owner.m_20185_() + Math.cos(angle) * radius;
                double z = owner.m_20189_() + Math.sin(angle) * radius;

                level.m_8767_(ParticleTypes.f_123797_, x, owner.m_20186_() + 0.1, z, 3, 0.1, 0, 0.1, 0.0);
            }
        }

        // Slam Hit Damage
        if (hasRanFor == slamUpTicks + airTicks + slamDownTicks - 1) {
            // Searches a box around headMiddlePart expanded by 50, and m_7306_ keeps the owner
            // itself out of the list.
            List<LivingEntity> list = level.m_6443_(LivingEntity.class, owner.headMiddlePart.m_20191_().m_82400_(50), e -> !e.m_7306_(owner));
            for (LivingEntity entity : list) {
                // Measured from headMiddlePart to each entity's X and Z at the owner's Y, so a
                // victim's height does not change which band it falls in.
                double distance = owner.headMiddlePart.m_20275_(entity.m_20185_(), owner.m_20186_(), entity.m_20189_());
                // The bands do not overlap: 20 damage up to 25, 10 above 25 up to 100, and a
                // random amount from m_216339_(1, 6) beyond 100.
                if (distance <= 25) {
                    entity.m_6469_(owner.m_269291_().m_269264_(), 20);
                }
                if (distance > 25 && distance <= 100) {
                    entity.m_6469_(owner.m_269291_().m_269264_(), 10);
                }
                if (distance > 100) {
                    entity.m_6469_(owner.m_269291_().m_269264_(), owner.m_217043_().m_216339_(1, 6));
                }
            }
        }
    }

    /**
     * Returns the first i from 0 to 254 whose threshold exceeds blocks, or 0 if none does. Because
     * 5 * i / 196 is integer division, the log term is zero for i below 40 and the threshold is 5i
     * + 21. For blocks = 78, i = 11 gives 76 and i = 12 gives 81, so the amplifier is 12.
     */
    private int calculateLevel(int blocks) {
        int level = 0;
        for (int i = 0; i < 255; i++) {
            int threshold = (int) Math.ceil(3.92 * Math.log(5 * i / 196 + 1) / Math.log(0.98) + 5 * i + 21);
            if (blocks < threshold) {
                level = i;
                break;
            }
        }
        return level;
    }
}
