/*
 * Brain behaviour that throws a NetEntity at the f_26372_ target. m_6114_ returns true only after
 * cooldownEnd has passed and while the target is within a radius that widens as the target closes
 * in and narrows as it backs off. m_6735_ then stores the throw tick (start tick plus damageDelay)
 * in NET_TICKS, m_6737_ holds while both memories have values, and m_6725_ spawns the net on
 * exactly that tick and sets the next cooldownEnd. The bookkeeping fields live on the instance,
 * and initFightActivity creates a new instance for each brain.
 */
package net.weltavel.scgextra.entity.whaler.pufficus;

import com.google.common.collect.ImmutableMap;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.projectile.net.NetEntity;
import net.weltavel.scgextra.sounds.WhalerSounds;

public class ThrowNet extends Behavior<LivingEntity> {
    private final int damageDelay;
    private final int duration;
    /**
     * Added to half the owner's width to form the start radius, and scaled by 1.2 for the check
     * made at throw time in m_6725_.
     */
    protected final float range;

    private final int cooldown;

    /**
     * oldTargetId and oldDist are the baseline for measuring how far the target moved between
     * calls; accDistDelta sums those moves and is subtracted from the start radius.
     */
    private UUID oldTargetId = UUID.randomUUID();
    private float oldDist = -1; // Set to a negative value to signify that we don't have an old value
    private float accDistDelta = 0;

    /**
     * Game time that must be passed before m_6114_ can return true again; the starting value of 0
     * does not hold back the first throw.
     */
    private long cooldownEnd = 0;

    /**
     * With cooldown 0, m_6114_ can pass again from the tick after a throw.
     */
    public ThrowNet(int damageDelay, int duration, float range) {
        this(damageDelay, duration, range, 0);
    }

    public ThrowNet(int damageDelay, int duration, float range, int cooldown) {
        // f_26372_ must hold a value, while ABILITY_STATE only has to be registered in the brain,
        // so both belong in PufficusAi.MEMORY_TYPES.
        super(ImmutableMap.of(MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT, ModBrainMemories.ABILITY_STATE.get(), MemoryStatus.REGISTERED));
        this.damageDelay = damageDelay;
        this.duration = duration;
        this.range = range;
        this.cooldown = cooldown;
    }

    @Override
    protected boolean m_6114_(ServerLevel pLevel, LivingEntity pOwner) {
        // Relies on the constructor's VALUE_PRESENT requirement for f_26372_ so that get() has a
        // value.
        LivingEntity livingentity = pOwner.m_6274_().m_21952_(MemoryModuleType.f_26372_).get();
        if (cooldownEnd < pLevel.m_46467_()) {
            // A new target, or a baseline cleared by m_6735_, resets the baseline to the current
            // distance, so this call adds a delta of 0.
            if (oldDist < 0 || this.oldTargetId != livingentity.m_20148_()) {
                this.oldTargetId = livingentity.m_20148_();
                this.oldDist = pOwner.m_20270_(livingentity);
                this.accDistDelta = 0;
            }
            float newDist = pOwner.m_20270_(livingentity);
            float delta = newDist - this.oldDist;
            this.accDistDelta += delta;
            this.oldDist = newDist;

            // Let the accumulated approach/retreat distance decay towards zero
            if (this.accDistDelta > 0) {
                this.accDistDelta = Math.max(0, this.accDistDelta - 0.06f);
            } else {
                this.accDistDelta = Math.min(0, this.accDistDelta + 0.06f);
            }
            return pOwner.m_20182_().m_82509_(livingentity.m_20182_(), pOwner.m_20205_() / 2 + this.range - this.accDistDelta);
        }
        return false;
    }

    @Override
    protected boolean m_6737_(ServerLevel pLevel, LivingEntity pEntity, long pGameTime) {
        return pEntity.m_6274_().m_21874_(MemoryModuleType.f_26372_) && pEntity.m_6274_().m_21874_(ModBrainMemories.NET_TICKS.get());
    }

    @Override
    protected void m_6735_(ServerLevel pLevel, LivingEntity pEntity, long pGameTime) {
        // Clearing oldDist makes the next m_6114_ call take a fresh baseline instead of counting
        // the movement since its last call.
        this.oldDist = -1;
        // With NET_DELAY 14 and a start at tick 1000, this stores 1014, the tick on which m_6725_
        // throws. The duration passed here is NET_DURATION, the value PufficusEntity.m_8119_ waits
        // for to trigger the animation.
        pEntity.m_6274_().m_21882_(ModBrainMemories.NET_TICKS.get(), this.damageDelay + pGameTime, this.duration);
    }

    @Override
    protected void m_6725_(ServerLevel pLevel, LivingEntity pOwner, long pGameTime) {
        LivingEntity livingentity = pOwner.m_6274_().m_21952_(MemoryModuleType.f_26372_).get();
        // Throws only on the stored tick and only if the target is within (width/2 + 6) × 1.2. If
        // the target is farther away then, the run produces no net and sets no cooldown.
        if (pOwner.m_6274_().m_21952_(ModBrainMemories.NET_TICKS.get()).get() == pGameTime && pOwner.m_20182_().m_82509_(livingentity.m_20182_(), (pOwner.m_20205_() / 2 + range) * 1.2)) {
            pOwner.m_216990_(WhalerSounds.PUFFICUS_THROW_NET.get());

            AbstractArrow net = new NetEntity(pOwner, pLevel);
            double d0 = livingentity.m_20185_() - pOwner.m_20185_();
            double d1 = livingentity.m_20227_(0.3333333333333333) - net.m_20186_();
            double d2 = livingentity.m_20189_() - pOwner.m_20189_();
            double d3 = Math.sqrt(d0 * d0 + d2 * d2);
            // Adds 0.2 of the horizontal distance d3 to the vertical aim, so at d3 = 10 the
            // vertical component gains 2. The last argument drops by 4 for each step of
            // m_46791_().m_19028_().
            net.m_6686_(d0, d1 + d3 * 0.2f, d2, 1.0F, 14 - pLevel.m_46791_().m_19028_() * 4);

            pLevel.m_7967_(net);
            // The cooldown counts from the throw tick, not the start tick: with cooldown 200 and a
            // throw at tick 1014, m_6114_ can pass again from tick 1215.
            cooldownEnd = pGameTime + cooldown;
        }
    }
}
