package net.weltavel.scgextra.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.weltavel.scgextra.TestWorld;
import net.weltavel.scgextra.entity.neutral.end.end_pod.EndPodEntity;
import net.weltavel.scgextra.entity.projectile.SoulFireball;

/** The soul fireball: it flies, explodes, and the kill is credited to whoever shot it. */
class SoulFireballTest {
    @Test
    void fireballFliesToItsTargetExplodesAndCreditsItsShooter() {
        TestWorld world = new TestWorld();
        EndPodEntity target = world.summon("scgextra:end_pod", 0, 64, 10);
        target.m_21153_(10.0F);
        SoulFireball fireball = new SoulFireball(world.level, world.player, 0.0D, 0.0D, 1.0D, 1.0F);
        fireball.m_6027_(0.0D, 64.5D, 2.0D);
        world.level.m_7967_(fireball);

        assertTrue(world.tickUntil(100, target::m_21224_));
        assertTrue(world.printed("explosion"));
        // The direct hit of 15 is credited to the shooter, not to the fireball.
        assertTrue(world.printed("death " + target + " explosion.player by " + world.player));
        assertEquals(world.player, target.m_21188_());
    }
}
