/*
 * Sets the COG trenchbleeder and gigantes and the RRC drone and gargoyle against the player
 * through console commands and ticks. Their shots, hits, stuns and deaths are checked by searching
 * or counting level event lines. shootFrom teleports the player so its eye sits at a chosen point,
 * then fires the held gun, and several conditions heal the player on each poll so that long fights
 * do not end early.
 */
package net.weltavel.scgextra.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.weltavel.scgextra.TestWorld;
import net.weltavel.scgextra.entity.cog.gigantes.CogGigantesEntity;
import net.weltavel.scgextra.entity.cog.trenchbleeder.CogTrenchbleederEntity;
import net.weltavel.scgextra.entity.rrc.drone.DroneEntity;
import net.weltavel.scgextra.entity.rrc.gargoyle.GargoyleEntity;

import software.bernie.geckolib.util.GeckoLibUtil;

import top.ribs.scguns.common.BoundingBoxManager;

/** The COG and RRC gunners, and the range a brain gunner keeps. */
class GunnerMobsTest {
    /**
     * Counts each matching event line, repeats included, whereas printed only tells whether one
     * exists.
     */
    private static long count(TestWorld world, String text) {
        return world.level.getEvents().stream().filter(line -> line.contains(text)).count();
    }

    /** The player fires the held gun along +Z from an eye at the given point. */
    private static void shootFrom(TestWorld world, double x, double eyeY, double z) {
        // The teleport sets the feet, so the m_20192_ offset is subtracted to put the eye at eyeY.
        world.console.run("tp @p " + x + " " + (eyeY - world.player.m_20192_()) + " " + z);
        world.console.run("use");
    }

    @Test
    void trenchbleederFiresShotgunBurstsStompsAndDies() {
        TestWorld world = new TestWorld();
        CogTrenchbleederEntity mob = world.summon("scgextra:cog_trenchbleeder", 0, 64, 12);

        // Three projectile spawns show the shotgun burst, and the damage line checked next shows a
        // 4.00 hit on the player.
        assertTrue(world.tickUntil(200, () -> count(world, "spawn projectile") >= 3));
        assertTrue(world.printed("damage player#1 4.00 mob by cog_trenchbleeder"));
        // The player walks up to it, and keeps close though the shots knock them back.
        assertTrue(world.tickUntil(300, () -> {
            // Whenever knockback has pushed the player more than 2 blocks away, it is put back 1.5
            // blocks on the mob's -Z side so that the 7.00 stomp can land.
            if (mob.m_20270_(world.player) > 2.0F) {
                world.console.run("tp @p " + mob.m_20185_() + " 64 " + (mob.m_20189_() - 1.5));
            }
            return world.printed("damage player#1 7.00 mob by cog_trenchbleeder");
        }));
        assertTrue(world.printed("cog.cog_trenchbleeder.stomp"));

        // Deals 100 damage by entity id; the mob must then be removed within 40 ticks and log its
        // death.
        world.console.run("damage " + mob.m_19879_() + " 100");
        assertTrue(world.tickUntil(40, mob::m_213877_));
        assertTrue(world.printed("death cog_trenchbleeder"));
    }

    @Test
    void brainGunnerAimsFromItsIdealRangeNotBeyondItsMaxRange() {
        TestWorld world = new TestWorld();
        CogTrenchbleederEntity mob = world.summon("scgextra:cog_trenchbleeder", 0, 64, 16);
        var aim = ModBrainMemories.AIM_TICKS.get();

        assertTrue(world.tickUntil(200, () -> mob.m_6274_().m_21952_(aim).orElse(0) > 0));
        // It stops to aim at its ideal range (5), well before melee reach (3.1) would stop it.
        float aimedFrom = mob.m_20270_(world.player);
        // A distance between 3.5 and 5 shows that it stopped at its ideal range rather than
        // walking on to melee reach.
        assertTrue(aimedFrom <= 5.0F && aimedFrom > 3.5F, "aimed from " + aimedFrom);
        assertTrue(world.tickUntil(60, () -> world.printed("spawn projectile")));

        world.tick(20);
        // Moves the player 14 blocks past the mob on the -Z side, beyond its range; two ticks
        // later the aim count must be back at 0 and f_26370_ set, and the mob fires again only
        // once it is within 6 blocks.
        world.console.run("tp @p 0 64 " + (mob.m_20189_() - 14));
        long shots = count(world, "spawn projectile");
        world.tick(2);
        assertEquals(0, mob.m_6274_().m_21952_(aim).orElse(0));
        assertTrue(mob.m_6274_().m_21874_(MemoryModuleType.f_26370_));
        assertTrue(world.tickUntil(200, () -> count(world, "spawn projectile") > shots));
        assertTrue(mob.m_20270_(world.player) <= 6.0F);
    }

    @Test
    void gigantesFliesShootsSummonsCarriersAndIsStunnedByHeadshots() {
        TestWorld world = new TestWorld();
        // With no one in sight it strolls up into the air; then the player comes near.
        world.console.run("tp @p 0 64 200");
        CogGigantesEntity mob = world.summon("scgextra:cog_gigantes", 0, 64, 12);
        // It climbs above y 65 while alone, and only then is the player brought back.
        assertTrue(world.tickUntil(300, () -> mob.m_20186_() > 65));
        world.console.run("tp @p 0 64 0");

        assertTrue(world.tickUntil(200, () -> {
            // Healing back to 20 on every poll keeps the player alive until exactly two sky
            // carriers have spawned and the gigantes has hit it.
            world.player.m_21153_(20.0F);
            return count(world, "spawn sky_carrier") == 2 && world.printed("mob by cog_gigantes");
        }));
        world.console.run("give scguns:mak_mkii");
        // Up to ten headshots, five ticks apart, stopping once STUNNED is set; the head box is
        // read again each time because the mob moves.
        for (int i = 0; i < 10 && !mob.m_6274_().m_21874_(ModBrainMemories.STUNNED.get()); i++) {
            world.player.m_21153_(20.0F);
            AABB head = BoundingBoxManager.getHeadshotBox(mob);
            // Fires along +Z from 6 blocks in front of the head box's near Z face, at the box's
            // centre in X and Y.
            shootFrom(world, (head.f_82288_ + head.f_82291_) / 2, (head.f_82289_ + head.f_82292_) / 2, head.f_82290_ - 6);
            world.tick(5);
        }
        assertTrue(world.tickUntil(5, () -> mob.m_6274_().m_21874_(ModBrainMemories.STUNNED.get())));
        assertEquals(ModBrainActivities.STUNNED.get(), mob.m_6274_().m_21968_().orElseThrow());
        long shots = count(world, "spawn projectile");
        // Sixty stunned ticks with no new projectile show that the stun stops its fire.
        world.tick(60);
        assertEquals(shots, count(world, "spawn projectile"));
    }

    @Test
    void droneBurstSettlesItsAimAndAShockCellStopsIt() {
        TestWorld world = new TestWorld();
        // A stone floor at y 64 under the drone, which is summoned one block above it.
        world.console.run("fill -4 64 8 4 64 16 stone");
        DroneEntity mob = world.summon("scgextra:drone", 0, 65, 12);
        float start = mob.getInaccuracy();
        // The player is healed each tick so that the target lives through the bursts.
        java.util.function.LongSupplier shots = () -> {
            world.player.m_21153_(20.0F);
            return count(world, "spawn enemy_projectile");
        };

        assertTrue(world.tickUntil(100, () -> shots.getAsLong() > 0));
        // The condition can never hold, so this runs all 82 ticks while healing; by then the burst
        // must total exactly 41 shots.
        world.tickUntil(82, () -> shots.getAsLong() < 0);
        assertEquals(41, shots.getAsLong());
        assertTrue(mob.getInaccuracy() < start);
        assertTrue(world.printed("arrow by drone#2"));

        // Waits for the next burst to begin before the shock rifle shot.
        assertTrue(world.tickUntil(300, () -> shots.getAsLong() > 41));
        world.console.run("give scguns:shock_rifle");
        shootFrom(world, mob.m_20185_(), mob.m_20186_() + 0.75, mob.m_20189_() - 6);
        assertTrue(world.tickUntil(3, mob::isStunned));
        long fired = shots.getAsLong();
        // Forty healed ticks without a single added shot show that the stunned drone stops firing.
        world.tickUntil(40, () -> shots.getAsLong() < 0);
        assertEquals(fired, shots.getAsLong());
    }

    @Test
    void gargoyleClimbsShootsWithItsAnimatedGoalAndHasWeakPoints() {
        TestWorld world = new TestWorld();
        GargoyleEntity mob = world.summon("scgextra:gargoyle", 0, 64, 12);

        // The gargoyle must climb above y 68 and land a 2.50 hit, and its GeckoLib main controller
        // must play attack within ten ticks.
        assertTrue(world.tickUntil(200, () -> mob.m_20186_() > 68 && world.printed("damage player#1 2.50 mob by gargoyle")));
        assertTrue(world.tickUntil(10, () -> "attack".equals(GeckoLibUtil.currentAnimations(mob).get("main"))));

        world.console.run("give scguns:mak_mkii");
        // Shots lead the moving part by the gargoyle's motion, until one meets the weak point.
        assertTrue(world.tickUntil(100, () -> {
            // Aims at the first part's position plus the gargoyle's motion, leading the moving
            // part by one tick of travel.
            Vec3 at = mob.getParts()[0].m_20182_().m_82549_(mob.m_20184_());
            world.player.m_21153_(20.0F);
            shootFrom(world, at.f_82479_, at.f_82480_ + 0.7, at.f_82481_ - 3);
            world.tick(4);
            // A 6.00 hit is 1.5 times a 4.00 shot, so it shows that a weak point was struck.
            return world.printed("damage gargoyle#2 6.00");
        }), "a weak point takes 1.5 times the shot");
    }
}
