/*
 * Runs one melee swing, picked at random between claw and saw, and lands the hit a fixed number of
 * ticks after the swing starts rather than at once. The start check tracks how the distance to the
 * target changes between checks and widens or narrows the allowed reach from that. start stores
 * the chosen ability and the scheduled hit tick in brain memories, and tick deals the hit on
 * exactly that game tick. stop puts the attack on cooldown, and the behaviour lives only as long
 * as the scheduled-hit memory does.
 */
package net.weltavel.scgextra.entity.piglin.pigkan;

import com.google.common.collect.ImmutableMap;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.weltavel.scgextra.entity.AbilityState;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.sounds.PiglinSounds;

/**
 * Basically {@link net.minecraft.world.entity.ai.behavior.MeleeAttack} but uses a custom delay.
 */
public class PigkanDelayedMeleeAttack extends Behavior<Mob> {

    private int damageDelay;
    private int meleeDuration;
    protected final float range;
    private final int meleeCooldown;
    /**
     * Starts as a random id, so the first start check treats any target as new and rebuilds the
     * distance baseline.
     */
    private UUID oldTargetId = UUID.randomUUID();
    /**
     * A negative value marks the distance baseline as unset.
     */
    private float oldDist = -1;
    /**
     * Running sum of distance changes between start checks, decayed toward zero on each check; a
     * positive value means the target has been pulling away.
     */
    private float accDistDelta;

    public PigkanDelayedMeleeAttack(float range) {
        this(range, 0);
    }

    public PigkanDelayedMeleeAttack(float range, int meleeCooldownTicks) {
        // Needs an attack target and no attack cooldown. The run-time limit is the longer of the
        // two swing durations, so either swing can finish.
        super(ImmutableMap.of(MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT, MemoryModuleType.f_26373_, MemoryStatus.VALUE_ABSENT, ModBrainMemories.DELAYED_MELEE.get(), MemoryStatus.REGISTERED), Math.max(PigkanEntity.CLAW_DURATION, PigkanEntity.SAW_DURATION));
        this.accDistDelta = 0;
        this.range = range;
        this.meleeCooldown = meleeCooldownTicks;
    }

    @Override
    protected boolean m_6114_(ServerLevel pLevel, Mob pOwner) {
        LivingEntity livingentity = pOwner.m_6274_().m_21952_(MemoryModuleType.f_26372_).get();
        if (oldDist < 0 || oldTargetId != livingentity.m_20148_()) {
            oldTargetId = livingentity.m_20148_();
            oldDist = pOwner.m_20270_(livingentity);
            accDistDelta = 0;
        }
        float dist = pOwner.m_20270_(livingentity);
        accDistDelta += dist - oldDist;
        oldDist = dist;
        // Each check decays the sum by 0.06 toward zero without crossing it: a target moving away
        // 0.3 per check leaves 0.24 after one check, while 0.05 of drift is wiped to 0. The reach
        // below is half the width plus range minus this sum, so with width 1.0, range 4 and a sum
        // of 0.24 the target must be closer than 4.26 instead of 4.5.
        if (accDistDelta > 0) accDistDelta = Math.max(0, accDistDelta - 0.06f);
        else accDistDelta = Math.min(0, accDistDelta + 0.06f);

        // limits to "legit" range
        // also we're using - such that they will still close in if delta is legit, but not if not
        return pOwner.m_20182_().m_82509_(livingentity.m_20182_(), pOwner.m_20205_() / 2f + range - accDistDelta);
    }

    @Override
    protected boolean m_6737_(ServerLevel pLevel, Mob pEntity, long pGameTime) {
        // Keeps running until DELAYED_MELEE expires, meleeDuration ticks after start, or until the
        // target is gone.
        return pEntity.m_6274_().m_21874_(MemoryModuleType.f_26372_)
                && pEntity.m_6274_().m_21874_(ModBrainMemories.DELAYED_MELEE.get());
    }

    @Override
    protected void m_6735_(ServerLevel level, Mob entity, long time) {
        // Makes the next start check rebuild its distance baseline from scratch.
        oldDist = -1;
        // An even split between claw and saw.
        float rand = entity.m_217043_().m_188501_();
        if (rand < 0.5f) {
            damageDelay = PigkanEntity.CLAW_DELAY;
            meleeDuration = PigkanEntity.CLAW_DURATION;
            entity.m_6274_().m_21879_(ModBrainMemories.ABILITY_STATE.get(), new AbilityState("claw", time, meleeDuration));
        } else {
            damageDelay = PigkanEntity.SAW_DELAY;
            meleeDuration = PigkanEntity.SAW_DURATION;
            entity.m_6274_().m_21879_(ModBrainMemories.ABILITY_STATE.get(), new AbilityState("saw", time, meleeDuration));
        }
        // The memory value is the absolute game tick of the hit: a claw started at tick 1000
        // stores 1023 and expires 100 ticks later, which ends the behaviour.
        entity.m_6274_().m_21882_(ModBrainMemories.DELAYED_MELEE.get(), damageDelay + time, meleeDuration);
    }

    @Override
    protected void m_6732_(ServerLevel pLevel, Mob pOwner, long pGameTime) {
        // The cooldown blocks the next start for meleeCooldown ticks. Erasing the ability state
        // stops PigkanEntity from adding swing effects or triggering swing animations.
        pOwner.m_6274_().m_21882_(MemoryModuleType.f_26373_, true, this.meleeCooldown);
        pOwner.m_6274_().m_21936_(ModBrainMemories.ABILITY_STATE.get());
    }

    @Override
    protected void m_6725_(ServerLevel pLevel, Mob pOwner, long pGameTime) {
        LivingEntity livingentity = pOwner.m_6274_().m_21952_(MemoryModuleType.f_26372_).get();

        // Hits only on the exact scheduled tick, and only if the target is still within 1.2 times
        // the base reach, e.g. (0.5 + 4) * 1.2 = 5.4 for a mob 1.0 wide.
        if (pOwner.m_6274_().m_21952_(ModBrainMemories.DELAYED_MELEE.get()).get() == pGameTime && pOwner.m_20182_().m_82509_(livingentity.m_20182_(), (pOwner.m_20205_() / 2f + range) * 1.2)) {
            pOwner.m_7327_(livingentity);
            String name = pOwner.m_6274_().m_21952_(ModBrainMemories.ABILITY_STATE.get()).get().abilityId();
            if (name.equals("claw")) pOwner.m_216990_(PiglinSounds.GENERAL_CLAW.get());
            if (name.equals("saw")) pOwner.m_216990_(PiglinSounds.GENERAL_SAW.get());
        }
    }

}
