/*
 * Puts two gargoyles, two COG trenchbleeders, a wrecker biker and an end stone crab close
 * together, then ticks until the three faction pairs expected to fight have each been seen
 * targeting. On each poll the condition reads every mob's current target and records the pair as a
 * string such as RRC>WRECKERS; afterwards no recorded pair may name one faction twice or mention
 * NEUTRAL.
 */
package net.weltavel.scgextra.entity;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.weltavel.scgextra.TestWorld;
import net.weltavel.scgextra.entity.cog.trenchbleeder.CogTrenchbleederEntity;
import net.weltavel.scgextra.entity.rrc.gargoyle.GargoyleEntity;
import net.weltavel.scgextra.entity.wreckers.wrecker_biker.WreckerBikerEntity;

/** Factions: mobs of one faction never target each other; other factions' mobs are targeted. */
class FactionTest {
    @Test
    void enemyFactionsTargetEachOtherAndOneFactionDoesNot() {
        TestWorld world = new TestWorld();
        // Placing the player at 0 64 200 keeps it far from the mobs, which start within a few
        // blocks of the origin.
        world.player.m_6027_(0, 64, 200);
        GargoyleEntity gargoyle = world.summon("scgextra:gargoyle", 0, 64, 0);
        GargoyleEntity friend = world.summon("scgextra:gargoyle", 3, 64, 0);
        WreckerBikerEntity biker = world.summon("scgextra:wrecker_biker", -6, 64, 0);
        CogTrenchbleederEntity cog = world.summon("scgextra:cog_trenchbleeder", 0, 64, 8);
        CogTrenchbleederEntity cogFriend = world.summon("scgextra:cog_trenchbleeder", 3, 64, 8);
        world.summon("scgextra:end_stone_crab", 0, 64, -8);

        // The nearest mob of each is a friend (3 blocks off), the enemies are farther away, the
        // biker nearer the gargoyles than the COG.
        Set<String> targeted = new HashSet<>();
        assertTrue(world.tickUntil(200, () -> {
            for (Mob mob : List.of(gargoyle, friend, biker, cog, cogFriend)) {
                // Trenchbleeders hold their target in the f_26372_ brain memory, so it is read
                // there; the other mobs are read through m_5448_.
                LivingEntity target = mob instanceof CogTrenchbleederEntity
                        ? mob.m_6274_().m_21952_(MemoryModuleType.f_26372_).orElse(null) : mob.m_5448_();
                if (target != null) {
                    targeted.add(Faction.of(mob) + ">" + Faction.of(target));
                }
            }
            return targeted.containsAll(Set.of("RRC>WRECKERS", "WRECKERS>RRC", "COG>RRC"));
        }), targeted::toString);
        // The backreference rejects a pair whose two sides are the same word, such as RRC>RRC, and
        // the second branch rejects any pair that mentions NEUTRAL, so the crab may neither be
        // targeted nor target.
        assertTrue(targeted.stream().noneMatch(pair -> pair.matches("(\\w+)>\\1|.*NEUTRAL.*")), targeted.toString());
    }
}
