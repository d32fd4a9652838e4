package net.weltavel.scgextra.entity.common.brain;

import com.google.common.collect.ImmutableMap;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.weltavel.scgextra.entity.ModBrainMemories;

/**
 * Basically {@link net.minecraft.world.entity.ai.behavior.MeleeAttack} but the hit lands
 * damageDelay ticks after the swing starts. DELAYED_MELEE holds the game tick the hit lands on and
 * lasts exactly meleeDuration ticks, so an entity can start its attack animation on the tick the
 * memory's time left equals its melee duration.
 */
public class DelayedMeleeAttack extends Behavior<Mob> {

    private final int damageDelay;
    private final int meleeDuration;
    protected final float range;
    private final int meleeCooldown;
    /**
     * oldDist is the sentinel that forces a fresh baseline. -1 means none has been taken yet.
     */
    private UUID oldTargetId = UUID.randomUUID();
    private float oldDist = -1;
    private float accDistDelta;

    public DelayedMeleeAttack(int damageDelay, int meleeDuration, float range, int meleeCooldown) {
        super(ImmutableMap.of(MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT, MemoryModuleType.f_26373_, MemoryStatus.VALUE_ABSENT, ModBrainMemories.DELAYED_MELEE.get(), MemoryStatus.REGISTERED));
        this.damageDelay = damageDelay;
        this.meleeDuration = meleeDuration;
        this.range = range;
        this.meleeCooldown = meleeCooldown;
    }

    @Override
    protected boolean m_6114_(ServerLevel level, Mob mob) {
        LivingEntity target = mob.m_6274_().m_21952_(MemoryModuleType.f_26372_).get();
        // A new baseline resets the accumulated drift, so movement against a previous target never
        // changes reach against this one.
        if (oldDist < 0 || !oldTargetId.equals(target.m_20148_())) {
            oldTargetId = target.m_20148_();
            oldDist = mob.m_20270_(target);
            accDistDelta = 0;
        }
        float dist = mob.m_20270_(target);
        // accDistDelta adds up the change in distance and decays toward zero by 0.06 per check
        // without crossing it. A target backing away shortens the reach the swing starts at, so
        // the mob closes in first: one retreating 0.1 per check nets +0.04 per check, so after 10
        // checks the reach is m_20205_()/2 + range - 0.4. Closing in never lengthens the reach, as
        // a swing started from farther away would land short of the target.
        accDistDelta += dist - oldDist;
        oldDist = dist;
        if (accDistDelta > 0) accDistDelta = Math.max(0, accDistDelta - 0.06f);
        else accDistDelta = Math.min(0, accDistDelta + 0.06f);

        return mob.m_20182_().m_82509_(target.m_20182_(), mob.m_20205_() / 2f + range - Math.max(0, accDistDelta));
    }

    @Override
    protected boolean m_6737_(ServerLevel level, Mob mob, long gameTime) {
        // The attack ends when DELAYED_MELEE expires, meleeDuration ticks after it started.
        return mob.m_6274_().m_21874_(MemoryModuleType.f_26372_)
                && mob.m_6274_().m_21874_(ModBrainMemories.DELAYED_MELEE.get());
    }

    @Override
    protected void m_6735_(ServerLevel level, Mob mob, long gameTime) {
        // This clears the baseline, so the next start check measures from scratch.
        oldDist = -1;
        // For example, a swing started at tick 1000 with a delay of 13 lands at 1013.
        mob.m_6274_().m_21882_(ModBrainMemories.DELAYED_MELEE.get(), damageDelay + gameTime, meleeDuration);
    }

    @Override
    protected void m_6732_(ServerLevel level, Mob mob, long gameTime) {
        // Start requires f_26373_ to be absent, so this spaces out consecutive attacks.
        mob.m_6274_().m_21882_(MemoryModuleType.f_26373_, true, meleeCooldown);
    }

    @Override
    protected void m_6725_(ServerLevel level, Mob mob, long gameTime) {
        LivingEntity target = mob.m_6274_().m_21952_(MemoryModuleType.f_26372_).get();
        // The hit lands only on the stored tick, and only within 1.2 times the base reach, e.g.
        // (width 1.0 / 2 + range 4) * 1.2 = 5.4 blocks.
        if (mob.m_6274_().m_21952_(ModBrainMemories.DELAYED_MELEE.get()).get() == gameTime
                && mob.m_20182_().m_82509_(target.m_20182_(), (mob.m_20205_() / 2f + range) * 1.2)) {
            mob.m_7327_(target);
        }
    }
}
