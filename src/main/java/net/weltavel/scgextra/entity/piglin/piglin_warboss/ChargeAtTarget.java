/*
 * Brain behavior that rushes a mob at its target and strikes once on contact. It may start when
 * the target is nearer than maxDistance (a squared distance), the cooldown has run out and a
 * PiglinWarbossEntity is not screaming. Starting clears the charged flag and restarts the
 * cooldown. Each tick it stores a charge ability state if none is stored, faces the target and
 * refreshes a short effect on itself. A hit sets charged, which ends the run, and stopping
 * overwrites the ability state with a shorter end entry.
 */
package net.weltavel.scgextra.entity.piglin.piglin_warboss;

import com.google.common.collect.ImmutableMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.weltavel.scgextra.entity.AbilityState;
import net.weltavel.scgextra.entity.ModBrainMemories;

public class ChargeAtTarget extends Behavior<Mob> {
    private final int cooldownDuration;
    private final int maxDistance;
    private int cooldown = 0;
    private boolean charged = false;

    public ChargeAtTarget(int cooldownDuration, int maxDistance) {
        // The target memory must hold a value for a start. The ability-state memory only has to be
        // registered, so a state that is already stored does not block a charge. A run lasts at
        // most 500 ticks.
        super(ImmutableMap.of(MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT, ModBrainMemories.ABILITY_STATE.get(), MemoryStatus.REGISTERED), 500);
        this.cooldownDuration = cooldownDuration;
        this.maxDistance = maxDistance;
    }

    @Override
    protected boolean m_6114_(ServerLevel level, Mob entity) {
        // The cooldown counts down only here, by one per start check made while the behavior is
        // idle, so cooldownDuration is a count of those checks.
        if (cooldown > 0) {
            cooldown -= 1;
        }

        Brain<?> brain = entity.m_6274_();

        if (brain.m_21874_(MemoryModuleType.f_26372_)) {
            // maxDistance is compared against the squared distance to the target
            return entity.m_20280_(entity.m_6274_().m_21952_(MemoryModuleType.f_26372_).get()) < this.maxDistance && cooldown <= 0
                    && !(entity instanceof PiglinWarbossEntity pe && pe.isScreaming);
        }

        return false;
    }

    @Override
    protected boolean m_6737_(ServerLevel level, Mob entity, long gameTIme) {
        return entity.m_6274_().m_21874_(MemoryModuleType.f_26372_) && !charged;
    }

    @Override
    protected void m_6735_(ServerLevel level, Mob entity, long gameTime) {
        cooldown = cooldownDuration;
        charged = false;
    }

    @Override
    protected void m_6725_(ServerLevel level, Mob owner, long gameTime) {
        // Written only when absent, so a state that is already stored is kept. The first tick of a
        // fresh charge stores a CHARGE_DURATION-tick entry (440, the span the phases count from).
        if (!owner.m_6274_().m_21874_(ModBrainMemories.ABILITY_STATE.get())) {
            owner.m_6274_().m_21882_(ModBrainMemories.ABILITY_STATE.get(),
                    new AbilityState("charge_state", gameTime, gameTime + PiglinWarbossEntity.CHARGE_DURATION), PiglinWarbossEntity.CHARGE_DURATION);
        }

        LivingEntity target = owner.m_6274_().m_21952_(MemoryModuleType.f_26372_).get();
        owner.m_21391_(target, 30F, 30F);
        // The effect lasts one tick at amplifier 2; it is added again every tick, so it stays on
        // only while the charge runs.
        owner.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 1, 2, true, false));

        // 25 is a squared distance, so the hit lands within 5 blocks. The 20 damage is dealt once,
        // because charged then fails the continue check and the run stops.
        if (owner.m_20280_(target) <= 25) {
            target.m_6469_(owner.m_269291_().m_269333_(owner), 20);
            charged = true;
        }
    }

    @Override
    protected void m_6732_(ServerLevel level, Mob entity, long gameTime) {
        // Runs however the charge ends (hit, lost target or the 500-tick limit) and replaces
        // whatever ability state is stored.
        entity.m_6274_().m_21882_(ModBrainMemories.ABILITY_STATE.get(),
                new AbilityState("charge_state", gameTime, gameTime + PiglinWarbossEntity.CHARGE_END_DURATION), PiglinWarbossEntity.CHARGE_END_DURATION);
    }
}
