/*
 * A brain behaviour that makes the mob release a poison cloud for a fixed run while it has an
 * attack target. Starting the behaviour stores ATTACK_RUN_FOR with an expiry equal to the run
 * length. The run continues while both that memory and the target remain, and on each running tick
 * it poisons non-friendly living entities in range and sends particles. Stopping starts a cooldown
 * kept in this instance. BiteAttack and LionFishEntity read ATTACK_RUN_FOR to block bites and to
 * show the splash animation.
 */
package net.weltavel.scgextra.entity.whaler.lion_fish;

import com.google.common.collect.ImmutableMap;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.weltavel.scgextra.entity.Faction;
import net.weltavel.scgextra.entity.ModBrainMemories;

public class SplashPoison extends Behavior<LivingEntity> {

    protected final float range;
    private final int cooldown;
    private final int duration;
    /**
     * The game time that must be passed before the behaviour may start again; it is kept per
     * instance rather than in the brain.
     */
    private long cooldownEnd = 0;

    public SplashPoison(float range, int duration) {
        // With no cooldown, the behaviour may restart as soon as the random check passes.
        this(range, 0, duration);
    }

    public SplashPoison(float range, int cooldown, int duration) {
        // Requires an attack target, while ATTACK_RUN_FOR only needs to be registered. duration
        // serves as both the minimum and maximum run time.
        super(
                ImmutableMap.of(
                    MemoryModuleType.f_26372_,
                    MemoryStatus.VALUE_PRESENT,
                    ModBrainMemories.ATTACK_RUN_FOR.get(),
                    MemoryStatus.REGISTERED
                )
                , duration);
        this.range = range;
        this.cooldown = cooldown;
        this.duration = duration;
    }

    @Override
    protected boolean m_6114_(ServerLevel pLevel, LivingEntity owner) {
        // Once the cooldown has passed, each check has about a 30% chance of starting the splash.
        return this.cooldownEnd < pLevel.m_46467_()
                && owner.m_217043_().m_188501_() <= 0.30f;
    }

    @Override
    protected boolean m_6737_(ServerLevel pLevel, LivingEntity mob, long pGameTime) {
        return mob.m_6274_().m_21874_(MemoryModuleType.f_26372_)
                && mob.m_6274_().m_21874_(ModBrainMemories.ATTACK_RUN_FOR.get());
    }

    @Override
    protected void m_6735_(ServerLevel pLevel, LivingEntity mob, long pGameTime) {
        // Stores the start time with an expiry of duration ticks (80 for the lion fish).
        // canStillUse then fails once the memory lapses, even if the target remains.
        mob.m_6274_().m_21882_(ModBrainMemories.ATTACK_RUN_FOR.get(), pGameTime, duration);
    }

    @Override
    protected void m_6732_(ServerLevel pLevel, LivingEntity pEntity, long pGameTime) {
        // With a cooldown of 300, stopping at game time 1000 blocks any restart until a check
        // after game time 1300.
        this.cooldownEnd = pGameTime + cooldown;
    }

    @Override
    protected void m_6725_(ServerLevel level, LivingEntity mob, long gameTime) {
        // Apply Stuffs
        AABB aabb = mob.m_20191_().m_82400_(this.range);
        // Searches the mob's hitbox grown by range (6 for the lion fish) on every side.
        List<LivingEntity> list = level.m_45976_(LivingEntity.class, aabb);
        for (LivingEntity livingentity: list) {
            if (Faction.isFriendlies(mob, livingentity)) continue;
            // Effects last POISON_DURATION * 2 = 160 ticks and are reapplied on every running
            // tick.
            livingentity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, LionFishEntity.POISON_DURATION * 2));
            livingentity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, LionFishEntity.POISON_DURATION * 2));
        }
        float f = (float)mob.m_20186_();
        Vec3 vec3 = mob.m_20184_();
        // Sends ten bursts of five particles each, at random spots within ±0.8 of the mob's width
        // around it and one block above its feet, using the mob's motion as the spread.
        for(int i = 0; i < 10; ++i) {
            float f1 = (mob.m_217043_().m_188501_() * 2.0F - 1.0F) * mob.m_20205_() * 0.8F;
            float f2 = (mob.m_217043_().m_188501_() * 2.0F - 1.0F) * mob.m_20205_() * 0.8F;
            level.m_8767_(ParticleTypes.f_123769_, mob.m_20185_() + f1, f + 1.0F, mob.m_20189_() + f2, 5, vec3.f_82479_, vec3.f_82480_, vec3.f_82481_, 0.2D);
        }
    }
    
}
