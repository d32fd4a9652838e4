package net.weltavel.scgextra.entity.common.brain;

import com.google.common.collect.ImmutableMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.weltavel.scgextra.entity.ModBrainMemories;

import top.ribs.scguns.event.GunProjectileHitEvent;
import top.ribs.scguns.util.math.ExtendedEntityRayTraceResult;

/**
 * Stuns the mob once it has taken headshotThreshold headshots. HEADSHOT_COUNT holds the headshots
 * taken since the last stun; countHeadshot adds to it, for a gun projectile that hits inside the
 * mob's headshot box and for a hit on one of its weak points (RotatedWeakPointPartEntity).
 * Headshots taken during the stun and its cooldown still count, so a mob that took enough of them
 * is stunned again as soon as the cooldown ends.
 */
public class CheckHeadshotStun extends Behavior<Mob> {

    private final int headshotThreshold;
    private final int stunDuration;
    private final int stunCooldown;

    public CheckHeadshotStun(int headshotThreshold, int stunDuration, int stunCooldown) {
        super(ImmutableMap.of(
            ModBrainMemories.HEADSHOT_COUNT.get(), MemoryStatus.REGISTERED,
            ModBrainMemories.STUNNED.get(), MemoryStatus.VALUE_ABSENT,
            ModBrainMemories.STUNNED_COOLING_DOWN.get(), MemoryStatus.REGISTERED
        ));
        this.headshotThreshold = headshotThreshold;
        this.stunDuration = stunDuration;
        this.stunCooldown = stunCooldown;
    }

    @Override
    protected boolean m_6114_(ServerLevel level, Mob mob) {
        Brain<?> brain = mob.m_6274_();
        return !brain.m_21874_(ModBrainMemories.STUNNED_COOLING_DOWN.get())
                && brain.m_21952_(ModBrainMemories.HEADSHOT_COUNT.get()).orElse(0) >= headshotThreshold;
    }

    @Override
    protected void m_6735_(ServerLevel level, Mob mob, long gameTime) {
        Brain<?> brain = mob.m_6274_();
        // STUNNED lasts exactly stunDuration ticks: the mobs play their stun sound on the tick its
        // time left equals their stun duration.
        brain.m_21882_(ModBrainMemories.STUNNED.get(), true, stunDuration);
        brain.m_21882_(ModBrainMemories.STUNNED_COOLING_DOWN.get(), true, stunDuration + stunCooldown);
        brain.m_21936_(ModBrainMemories.HEADSHOT_COUNT.get());
    }

    /** Adds one headshot to the entity's HEADSHOT_COUNT, when its brain has that memory. */
    public static void countHeadshot(LivingEntity entity) {
        Brain<?> brain = entity.m_6274_();
        if (brain.m_21876_(ModBrainMemories.HEADSHOT_COUNT.get(), MemoryStatus.REGISTERED)) {
            brain.m_21879_(ModBrainMemories.HEADSHOT_COUNT.get(), brain.m_21952_(ModBrainMemories.HEADSHOT_COUNT.get()).orElse(0) + 1);
        }
    }

    /** Counts a gun projectile's headshot on the entity it hit; SCGExtra listens with it on the game bus. */
    public static void onProjectileHit(GunProjectileHitEvent event) {
        if (event.getRayTrace() instanceof ExtendedEntityRayTraceResult hit && hit.isHeadshot() && hit.m_82443_() instanceof LivingEntity entity) {
            countHeadshot(entity);
        }
    }
}
