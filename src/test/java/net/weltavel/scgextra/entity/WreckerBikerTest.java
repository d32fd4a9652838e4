/*
 * Tests the wrecker biker: it circles the player, charges, throws a molotov and explodes on death,
 * and it turns only on attackers outside its faction. Progress is read from event lines such as
 * the charge and bike_hit sounds.
 */
package net.weltavel.scgextra.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.world.phys.Vec3;
import net.weltavel.scgextra.TestWorld;
import net.weltavel.scgextra.entity.neutral.end.end_stone_crab.EndStoneCrabEntity;
import net.weltavel.scgextra.entity.wreckers.wrecker_biker.WreckerBikerEntity;

/** The wrecker biker. */
class WreckerBikerTest {
    @Test
    void bikerCirclesThenChargesWithAMolotovAndExplodesOnDeath() {
        TestWorld world = new TestWorld();
        WreckerBikerEntity biker = world.summon("scgextra:wrecker_biker", 3, 64, 6);

        assertTrue(world.tickUntil(200, biker::isCircling));
        // on flat ground it rides round the player until the charge
        for (int i = 0; i < 30 && !world.printed("wreckers.wrecker_biker.rider_charge"); i++) {
            Vec3 at = biker.m_20182_();
            world.tick(10);
            assertTrue(world.printed("wreckers.wrecker_biker.rider_charge") || biker.m_20182_().m_82557_(at) > 0.01, "stands at " + at);
        }
        assertTrue(world.tickUntil(400, () -> world.printed("wreckers.wrecker_biker.bike_hit")));
        // The charge must throw a molotov and hurt the player.
        assertTrue(world.printed("spawn throwable_molotov_cocktail"));
        assertTrue(world.player.m_21223_() < 20.0F);

        world.console.run("kill " + biker.m_19879_());
        assertTrue(world.printed("explosion"));
    }

    @Test
    void bikerRetaliatesOnNonFactionHitsOnly() {
        TestWorld world = new TestWorld();
        // The player is placed 100 blocks off so that neither biker takes it as a target.
        world.player.m_6027_(0, 64, 100);
        WreckerBikerEntity biker = world.summon("scgextra:wrecker_biker", 0, 64, 0);
        WreckerBikerEntity friend = world.summon("scgextra:wrecker_biker", 3, 64, 0);
        EndStoneCrabEntity crab = world.summon("scgextra:end_stone_crab", -3, 64, 0);

        // A hit from a fellow biker must not make that biker its target, even 20 ticks later.
        world.console.run("damage " + biker.m_19879_() + " 1 mob_attack by " + friend.m_19879_());
        world.tick(20);
        assertNotEquals(friend, biker.m_5448_());

        // A hit from the neutral crab must make the crab its target within two ticks.
        world.console.run("damage " + biker.m_19879_() + " 1 mob_attack by " + crab.m_19879_());
        world.tick(2);
        assertEquals(crab, biker.m_5448_());
    }
}
