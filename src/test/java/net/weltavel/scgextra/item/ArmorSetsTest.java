/*
 * Checks each armour set's effects in a fresh TestWorld per test. Pieces are put on with item
 * commands through wear or wearAll, and time is moved on with tick or tickUntil. Results are read
 * from the player, from entities summoned nearby, and from the lines the world prints. Within a
 * test the order of steps matters, because each effect is checked only after enough ticks have run
 * for its timer to fire.
 */
package net.weltavel.scgextra.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.weltavel.scgextra.TestWorld;
import net.weltavel.scgextra.effects.ModEffects;
import net.weltavel.scgextra.entity.neutral.end.end_stone_crab.EndStoneCrabEntity;
import net.weltavel.scgextra.item.armor.GeoArmorSetPartItem;
import net.weltavel.scgextra.item.armor.RitualArmorSet;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

/** The armour sets, the ritual revive, and the health boost and mortal effects they give. */
class ArmorSetsTest {
    static void wear(TestWorld world, String set, String... pieces) {
        for (String piece : pieces) {
            // Any piece name other than helmet, chestplate or leggings goes to the feet slot.
            String slot = piece.equals("helmet") ? "head" : piece.equals("chestplate") ? "chest" : piece.equals("leggings") ? "legs" : "feet";
            world.console.run("item @p " + slot + " scgextra:" + set + "_" + piece);
        }
    }

    static void wearAll(TestWorld world, String set) {
        wear(world, set, "helmet", "chestplate", "leggings", "boots");
    }

    @Test
    @SuppressWarnings("unchecked")
    void everySetIsWornForArmourAndDrawnOnItsModel() {
        TestWorld world = new TestWorld();
        // All nine sets are worn in turn in one world. Each wearAll fills all four slots again, so
        // each check sees only the current set.
        for (String set : new String[] {"oppressor", "commissar", "wrecker", "leviathan", "golden_idol", "enlightened", "juggernaut", "ritual", "pioneer"}) {
            wearAll(world, set);
            world.tick(1);
            assertTrue(world.player.m_21133_(Attributes.f_22284_) > 0.0D, set);
            ItemStack chest = world.player.m_6844_(EquipmentSlot.CHEST);
            // The client extension gives the renderer for the worn chestplate, and its texture
            // must follow scgextra:textures/item/<set>_armor.png, e.g.
            // scgextra:textures/item/golden_idol_armor.png for golden_idol.
            GeoArmorRenderer<GeoArmorSetPartItem> renderer = (GeoArmorRenderer<GeoArmorSetPartItem>) IClientItemExtensions.of(chest)
                    .getHumanoidArmorModel(world.player, chest, EquipmentSlot.CHEST, null);
            assertEquals("scgextra:textures/item/" + set + "_armor.png", renderer.getTextureLocation((GeoArmorSetPartItem) chest.m_41720_()).toString());
        }
    }

    @Test
    void enlightenedHealsOnePer51TicksAndItsFullSetBoostEndsCleanly() {
        TestWorld world = new TestWorld();
        wear(world, "enlightened", "helmet", "chestplate");
        world.player.m_21153_(10.0F);
        // With only two pieces worn, 102 ticks give two heals at one per 51 ticks, so health goes
        // from 10 to 12.
        world.tick(102);
        assertEquals(12.0F, world.player.m_21223_());

        wear(world, "enlightened", "leggings", "boots");
        // All four pieces raise the maximum from 20 to 24, and tickUntil allows up to 60 ticks for
        // it.
        assertTrue(world.tickUntil(60, () -> world.player.m_21233_() == 24.0F));
        // Filling to the boosted 24 before the boots come off shows that, when the boost ends,
        // health drops back to 20 along with the maximum.
        world.player.m_21153_(24.0F);
        world.console.run("item @p feet air");
        // Taking off one piece breaks the full set, so the boost effect must be gone within 200
        // ticks.
        assertTrue(world.tickUntil(200, () -> !world.player.m_21023_(ModEffects.ENLIGHTENMENT_HEALTH_BOOST.get())));
        assertEquals(20.0F, world.player.m_21233_());
        assertEquals(20.0F, world.player.m_21223_());
    }

    @Test
    void goldenIdolRegeneratesFriendsNearbyAndItsFullSetDebuffsEnemies() {
        TestWorld world = new TestWorld();
        ServerPlayer near = world.summon("player", 3, 64, 0);
        // One player stands 3 blocks away and one 7 blocks the other way, around the edge of the
        // healing range: only the near one is healed.
        ServerPlayer far = world.summon("player", -7, 64, 0);
        near.m_21153_(16.0F);
        wear(world, "golden_idol", "helmet", "chestplate");
        // 71 ticks give one heal, so health goes from 16 to 17, and the wearer also carries
        // regeneration.
        world.tick(71);
        assertEquals(17.0F, near.m_21223_());
        assertTrue(world.player.m_21023_(MobEffects.f_19605_));
        assertFalse(far.m_21023_(MobEffects.f_19605_));

        // The crab 9 blocks away is hit by the full set's two debuffs at amplifier 1 after 51
        // ticks, while the friendly player nearby gets neither.
        EndStoneCrabEntity crab = world.summon("scgextra:end_stone_crab", 9, 64, 0);
        wear(world, "golden_idol", "leggings", "boots");
        world.tick(51);
        assertEquals(1, crab.m_21124_(MobEffects.f_19597_).m_19564_());
        assertEquals(1, crab.m_21124_(MobEffects.f_19613_).m_19564_());
        assertFalse(near.m_21023_(MobEffects.f_19613_));
    }

    @Test
    void leviathanCleansesOneDebuffPerTwoHundredTicks() {
        TestWorld world = new TestWorld();
        // Only two leviathan pieces are worn, yet cleansing still runs.
        wear(world, "leviathan", "helmet", "boots");
        world.console.run("effect @p poison 60");
        world.console.run("effect @p wither 60");
        // The first debuff goes within 60 ticks. The second must still be there 150 ticks later
        // and go only in the next 60, so one is removed per 200-tick cycle rather than both at
        // once.
        assertTrue(world.tickUntil(60, () -> !world.player.m_21023_(MobEffects.f_19614_)));
        world.tick(150);
        assertTrue(world.player.m_21023_(MobEffects.f_19615_));
        assertTrue(world.tickUntil(60, () -> !world.player.m_21023_(MobEffects.f_19615_)));
    }

    @Test
    void pioneerGlidesWithHalfTheSetOnly() {
        TestWorld world = new TestWorld();
        wear(world, "pioneer", "chestplate");
        world.console.run("tp @p 0 67 0");
        world.tick(40);
        // One piece is not enough: falling from 67 prints no glide start in 40 ticks.
        assertFalse(world.printed("glide start"));

        // The boots make two of four pieces, and the higher drop from 80 then starts a glide.
        wear(world, "pioneer", "boots");
        world.console.run("tp @p 0 80 0");
        assertTrue(world.tickUntil(20, () -> world.printed("glide start player#1")));
        assertTrue(world.tickUntil(200, () -> world.printed("glide end player#1")));
        world.tick(20);
        // Counting the exact event line shows that the glide started only once during the whole
        // descent.
        assertEquals(1, world.level.getEvents().stream().filter(line -> line.equals("glide start player#1")).count());
        // The player must have drifted more than 10 blocks along z and still be at 20 health after
        // landing.
        assertTrue(world.player.m_20189_() > 10.0D);
        assertEquals(20.0F, world.player.m_21223_());
    }

    @Test
    void wreckerChestplateSmokesOnTheClient() {
        TestWorld world = new TestWorld();
        wear(world, "wrecker", "chestplate");
        // Ten ticks with only the chestplate must print a smoke particle line.
        world.tick(10);
        assertTrue(world.printed("particle minecraft:smoke"));
    }

    @Test
    void ritualSetRevivesOnceThenAgainWhenItsCooldownEnds() {
        TestWorld world = new TestWorld();
        wearAll(world, "ritual");
        world.tick(1);
        // 100 damage would kill, but the full ritual set leaves the player at 1 health and prints
        // entity event 35.
        world.console.run("damage @p 100");
        assertEquals(1.0F, world.player.m_21223_());
        assertTrue(world.printed("entity event 35 on player#1"));
        long end = RitualArmorSet.getReviveCooldownEnd(world.player);
        // The cooldown ends 24000 ticks after the current game time.
        assertEquals(world.level.m_46467_() + 24000L, end);

        // Ticking exactly up to the stored end makes the next lethal hit land on the first tick
        // the cooldown allows. That revive then moves the end another 24000 ticks on.
        world.tick((int) (end - world.level.m_46467_()));
        world.console.run("damage @p 100");
        assertFalse(world.player.m_21224_());
        assertEquals(end + 24000L, RitualArmorSet.getReviveCooldownEnd(world.player));
    }

    @Test
    void ritualSetDoesNotReviveWithinItsCooldownNorFromKillsAndMortalLeavesWithTheSet() {
        TestWorld world = new TestWorld();
        wearAll(world, "ritual");
        world.tick(1);
        world.console.run("damage @p 100");
        // The revive applies Mortal, which is still on 100 ticks later. A second lethal hit within
        // the cooldown then kills.
        assertTrue(world.player.m_21023_(ModEffects.MORTAL.get()));
        world.tick(100);
        assertTrue(world.player.m_21023_(ModEffects.MORTAL.get()));
        world.console.run("damage @p 100");
        assertTrue(world.player.m_21224_());

        TestWorld killed = new TestWorld();
        wearAll(killed, "ritual");
        killed.tick(1);
        // Damage of type generic_kill is not revived, even with the full set and no cooldown
        // running.
        killed.console.run("damage @p 100 generic_kill");
        assertTrue(killed.player.m_21224_());

        TestWorld broken = new TestWorld();
        wearAll(broken, "ritual");
        broken.tick(1);
        broken.console.run("damage @p 100");
        // Removing the helmet breaks the set, so Mortal must go within 41 ticks.
        broken.console.run("item @p head air");
        assertTrue(broken.tickUntil(41, () -> !broken.player.m_21023_(ModEffects.MORTAL.get())));
    }
}
