/*
 * Makes a mob rush the target held in f_26372_, once that target is near and a cooldown has run
 * out. m_6725_ runs the rush: it writes the charge marker, reapplies an effect and, within reach,
 * calls m_147240_ and m_7327_ on the target. The cooldown and charged fields are shared by the
 * overridden methods: m_6735_ re-arms cooldown and clears charged, m_6725_ sets charged, and
 * m_6737_ turns false once charged is set.
 */
package net.weltavel.scgextra.entity.piglin.piglin_hog_rider;

import com.google.common.collect.ImmutableMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.weltavel.scgextra.entity.AbilityState;
import net.weltavel.scgextra.entity.ModBrainMemories;

public class ChargeEnemy<T extends Mob> extends Behavior<T> {

    /**
     * Loaded into cooldown by m_6735_; since cooldown only drops in m_6114_, it counts m_6114_
     * calls, e.g. 240 from PiglinHogRiderAi.
     */
    private final int cooldownDuration;
    // Compared against the squared distance to the target
    private final int maxDistance;

    private int cooldown = 0;
    /**
     * Set by m_6725_ on reaching the target, which makes m_6737_ return false after a single
     * strike.
     */
    private boolean charged = false;


    public ChargeEnemy(int cooldownDuration, int maxDistance) {
        // ABILITY_STATE must be REGISTERED, so it has to stay in PiglinHogRiderAi's memory list
        // for this behavior to run.
        super(
                ImmutableMap.of(
                        MemoryModuleType.f_26372_,
                        MemoryStatus.VALUE_PRESENT,
                        ModBrainMemories.ABILITY_STATE.get(),
                        MemoryStatus.REGISTERED
                ),
                500
        );
        this.cooldownDuration = cooldownDuration;
        this.maxDistance = maxDistance;
    }

    @Override
    protected boolean m_6114_(ServerLevel pLevel, Mob pOwner) {
        // Decremented before the target check, so the cooldown runs down even while there is no
        // target.
        if (cooldown > 0) --cooldown;
        if (pOwner.m_6274_().m_21874_(MemoryModuleType.f_26372_)) {
            // With maxDistance 400, a squared distance of 399 (just under 20 blocks) passes and
            // 400 does not; an expired cooldown is also required.
            return pOwner.m_20280_(pOwner.m_6274_().m_21952_(MemoryModuleType.f_26372_).get()) < maxDistance && cooldown <= 0;
        }
        return false;
    }

    @Override
    protected boolean m_6737_(ServerLevel pLevel, Mob pEntity, long pGameTime) {
        return pEntity.m_6274_().m_21874_(MemoryModuleType.f_26372_) && !charged;
    }

    @Override
    protected void m_6735_(ServerLevel pLevel, Mob pEntity, long pGameTime) {
        // The next charge waits cooldownDuration m_6114_ calls counted from here.
        cooldown = cooldownDuration;
        charged = false;
    }

    @Override
    protected void m_6725_(ServerLevel pLevel, Mob pOwner, long pGameTime) {
        // Written only when absent, so the CHARGE_DURATION-tick marker (455, the span the entity's
        // charge phases count from) is not refreshed every tick. Melee attacks check for this memory.
        if (!pOwner.m_6274_().m_21874_(ModBrainMemories.ABILITY_STATE.get())) {
            pOwner.m_6274_().m_21882_(ModBrainMemories.ABILITY_STATE.get(), new AbilityState("charge_state", pGameTime, pGameTime + PiglinHogRiderEntity.CHARGE_DURATION), PiglinHogRiderEntity.CHARGE_DURATION);
        }
        LivingEntity target = pOwner.m_6274_().m_21952_(MemoryModuleType.f_26372_).get();

        pOwner.m_21563_().m_24960_(target, 30.0f, 30.0f);

        // Duration 1 at amplifier 4 (level 5), reapplied on every call, so it lapses soon after
        // calls stop.
        pOwner.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 1, 4, true, false));
        // Squared distance 16 is 4 blocks; a target 3 blocks away (9) is struck, one 5 blocks away
        // (25) is not.
        if (pOwner.m_20280_(target) <= 16.0) {
            // Strength 3.0f, with x and z given as owner minus target.
            target.m_147240_(3.0f,pOwner.m_20185_() - target.m_20185_(), pOwner.m_20189_() - target.m_20189_());
            pOwner.m_7327_(target);
            charged = true;
        }

    }

    @Override
    protected void m_6732_(ServerLevel pLevel, Mob pEntity, long pGameTime) {
        // Overwrites the marker unconditionally with a CHARGE_END_DURATION span, so melee stays
        // held off for that span as well.
        pEntity.m_6274_().m_21882_(ModBrainMemories.ABILITY_STATE.get(), new AbilityState("charge_state", pGameTime, pGameTime + PiglinHogRiderEntity.CHARGE_END_DURATION), PiglinHogRiderEntity.CHARGE_END_DURATION);
    }
}
