/*
 * Tests three rules shared by the mobs, each on one mob. The piglin strider rider's delayed melee
 * must land on the tick stored in its DELAYED_MELEE memory and only within reach. The pigkan's
 * headshot stun is counted through CheckHeadshotStun, and the end stone crab must break a wall of
 * dirt between it and its target but not one of obsidian.
 */
package net.weltavel.scgextra.entity.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.weltavel.scgextra.TestWorld;
import net.weltavel.scgextra.entity.ModBrainMemories;
import net.weltavel.scgextra.entity.common.brain.CheckHeadshotStun;
import net.weltavel.scgextra.entity.neutral.end.end_stone_crab.EndStoneCrabEntity;
import net.weltavel.scgextra.entity.piglin.pigkan.PigkanEntity;

/** The shared rules the mobs rest on: delayed melee, headshot stuns, block breaking. */
class SharedMobRulesTest {
    @Test
    void delayedMeleeLandsOnItsStoredTickAndOnlyWithinReach() {
        TestWorld world = new TestWorld();
        LivingEntity rider = world.summon("scgextra:piglin_strider_rider", 0, 64, 3);
        Brain<?> brain = rider.m_6274_();
        assertTrue(world.tickUntil(200, () -> brain.m_21874_(ModBrainMemories.DELAYED_MELEE.get())));
        long hitTick = brain.m_21952_(ModBrainMemories.DELAYED_MELEE.get()).get();
        String bite = "mob by " + rider;
        // Ticks to one before the stored time, when no bite may be printed yet; the next tick must
        // bring it. For example, a stored 140 at time 130 means 9 ticks.
        world.tick((int) (hitTick - world.level.m_46467_() - 1));
        assertFalse(world.printed(bite));
        world.tick(1);
        assertTrue(world.printed(bite));

        // Waits until a newer hit is scheduled, then moves the player 12 blocks away; no further
        // bite may land in the next 15 ticks.
        assertTrue(world.tickUntil(200, () -> brain.m_21874_(ModBrainMemories.DELAYED_MELEE.get())
                && brain.m_21952_(ModBrainMemories.DELAYED_MELEE.get()).get() > hitTick));
        world.player.m_6027_(0, 64, 12);
        long bites = world.level.getEvents().stream().filter(line -> line.contains(bite)).count();
        world.tick(15);
        assertEquals(bites, world.level.getEvents().stream().filter(line -> line.contains(bite)).count());
    }

    @Test
    void headshotsStunAtTheThresholdButNotAgainDuringTheCooldown() {
        TestWorld world = new TestWorld();
        world.player.m_6027_(0, 64, 60);
        PigkanEntity pigkan = world.summon("scgextra:pigkan", 0, 64, 0);
        Brain<?> brain = pigkan.m_6274_();
        // Two ticks let the brain start up before headshots are counted directly.
        world.tick(2);
        // Four headshots stay below the threshold, and the fifth one stuns.
        for (int i = 0; i < 4; i++) {
            CheckHeadshotStun.countHeadshot(pigkan);
        }
        world.tick(2);
        assertFalse(brain.m_21874_(ModBrainMemories.STUNNED.get()));
        CheckHeadshotStun.countHeadshot(pigkan);
        world.tick(2);
        assertTrue(brain.m_21874_(ModBrainMemories.STUNNED.get()));

        // Waits out the stun; five headshots just after it must not stun again during the
        // cooldown, yet STUNNED must return within 250 ticks without any more headshots.
        world.tick(PigkanEntity.instance.getStunDuration());
        for (int i = 0; i < 5; i++) {
            CheckHeadshotStun.countHeadshot(pigkan);
        }
        world.tick(2);
        assertFalse(brain.m_21874_(ModBrainMemories.STUNNED.get()));
        assertTrue(world.tickUntil(250, () -> brain.m_21874_(ModBrainMemories.STUNNED.get())));
    }

    @Test
    void crabBreaksTheSoftBlocksBetweenItAndItsTargetButNotHardOnes() {
        assertTrue(wallBroken("dirt"));
        assertFalse(wallBroken("obsidian"));
    }

    /**
     * Builds a wall 7 wide and 3 high at z 5 between the crab at z 9 and the player, makes the
     * player its target, and reports whether any wall block reads as m_60795_ within 300 ticks.
     */
    private static boolean wallBroken(String block) {
        TestWorld world = new TestWorld();
        world.console.run("fill -3 64 5 3 66 5 " + block);
        EndStoneCrabEntity crab = world.summon("scgextra:end_stone_crab", 0, 64, 9);
        crab.m_6710_(world.player);
        return world.tickUntil(300, () -> java.util.stream.StreamSupport.stream(BlockPos.m_121976_(-3, 64, 5, 3, 66, 5).spliterator(), false)
                .anyMatch(pos -> world.level.m_8055_(pos).m_60795_()));
    }
}
