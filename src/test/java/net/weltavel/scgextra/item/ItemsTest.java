/*
 * Tests the chain axe, the bandage used with a medipack worn in a Curios slot, and the other
 * registered items, each in a fresh TestWorld. Console commands give, attack with and use the
 * items. The tests then read health, effects, item wear and printed lines. curio returns the empty
 * stack when an entity has no Curios inventory, and the slot checks in the bandage test depend on
 * that.
 */
package net.weltavel.scgextra.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.weltavel.scgextra.TestWorld;
import net.weltavel.scgextra.entity.neutral.end.end_stone_crab.EndStoneCrabEntity;
import top.ribs.scguns.item.GunItem;
import top.theillusivec4.curios.api.CuriosApi;

/** The chain axe, the bandages with a medipack and the other items. */
class ItemsTest {
    @Test
    void chainAxeHitsForElevenMoreWithLacerationAndWeaknessAndShortReach() {
        TestWorld world = new TestWorld();
        world.console.run("give scgextra:netherite_chain_axe");
        // At 3 blocks the crab is out of the axe's short reach, so the first attack leaves it at
        // its full 150 health.
        EndStoneCrabEntity crab = world.summon("scgextra:end_stone_crab", 0, 64, 3);
        world.tick(1);
        world.console.run("attack " + crab.m_19879_());
        assertEquals(150.0F, crab.m_21223_());

        // Moved to 1.5 blocks, the same attack lands.
        world.console.run("tp " + crab.m_19879_() + " 0 64 1.5");
        world.console.run("attack " + crab.m_19879_());
        assertTrue(world.printed("sound scgextra:asgharian.asghar_worker.saw"));
        assertTrue(world.printed("damage end_stone_crab#" + crab.m_19879_() + " 6.38 mob by player#1")); // all 11, less armour
        // Laceration and the second effect both last 200 ticks, and the hit costs the axe 2 points
        // of wear.
        assertEquals(200, crab.m_21124_(top.ribs.scguns.init.ModEffects.LACERATED.get()).m_19557_());
        assertEquals(200, crab.m_21124_(MobEffects.f_19613_).m_19557_());
        assertEquals(2, world.player.m_21205_().m_41773_());
    }

    @Test
    void bandageHealsAnotherPlayerThroughAWornMedipackThenItsUserWhileThePackCools() {
        TestWorld world = new TestWorld();
        ServerPlayer other = world.summon("player", 0, 64, 2);
        int id = other.m_19879_();
        world.console.run("damage " + id + " 10");
        world.console.run("effect " + id + " scguns:lacerated 30");
        world.console.run("give scgextra:bandage 2");
        world.console.run("item " + id + " mainhand scgextra:bandage"); // its own bandage, with no medipack
        world.console.run("item @p curios:back scgextra:medipack");
        world.console.run("item @p curios:body minecraft:leather");
        assertTrue(curio(world.player, "body").m_41619_()); // only items tagged curios:body go in
        EndStoneCrabEntity crab = world.summon("scgextra:end_stone_crab", 0, 64, 20);
        world.console.run("item " + crab.m_19879_() + " curios:back scgextra:medipack");
        assertTrue(curio(crab, "back").m_41619_()); // no Curios data gives the crab slots
        world.console.run("kill " + crab.m_19879_());
        world.tick(1);
        // Using the bandage on the other player goes through the worn pack. Within 60 ticks the
        // laceration clears and health rises from 10 to between 16 and 17, with regeneration still
        // running.
        world.console.run("use on " + id);
        assertTrue(world.tickUntil(60, () -> !other.m_21023_(top.ribs.scguns.init.ModEffects.LACERATED.get())));
        long healed = world.level.m_46467_();
        assertTrue(other.m_21223_() >= 16.0F && other.m_21223_() <= 17.0F);
        assertTrue(other.m_21023_(MobEffects.f_19605_));
        ItemStack pack = curio(world.player, "back");
        // The pack takes one point of wear from that heal.
        assertEquals(1, pack.m_41773_());

        world.player.m_21153_(10.0F);
        world.console.run("use");
        // Used on the player while the pack cools, the bandage heals a flat 4, from 10 to 14, and
        // the pack's wear stays at 1.
        assertEquals(14.0F, world.player.m_21223_());
        assertEquals(1, pack.m_41773_());
        assertTrue(world.tickUntil(200, () -> !world.player.m_36335_().m_41519_(ModItems.MEDIPACK.get())));
        assertEquals(139, world.level.m_46467_() - healed); // as vanilla, the cooldown counts its first tick at once
    }

    @Test
    void otherItemsAreOfTheirKindAndTheSaberCutsAndWears() {
        TestWorld world = new TestWorld();
        // The placeholder gun must be a GunItem, both flares must be registered, and the saber
        // must be a sword.
        assertInstanceOf(GunItem.class, ModItems.PLACEHOLDER_GUN.get());
        assertTrue(ModItems.COPPER_SUPER_FLARE.isPresent() && ModItems.OCEAN_SUPER_FLARE.isPresent());
        assertInstanceOf(SwordItem.class, ModItems.CAVALRY_SABER.get());
        world.console.run("give scgextra:cavalry_saber");
        EndStoneCrabEntity crab = world.summon("scgextra:end_stone_crab", 0, 64, 1.5);
        world.tick(1);
        world.console.run("attack " + crab.m_19879_());
        // At 1.5 blocks the saber hit lands and costs one point of wear.
        assertTrue(crab.m_21223_() < 150.0F);
        assertEquals(1, world.player.m_21205_().m_41773_());
    }

    static ItemStack curio(LivingEntity entity, String slot) {
        // A one-element array lets the lambda set the result. When the entity has no Curios
        // inventory, the Optional is empty and the empty stack is returned.
        ItemStack[] stack = {ItemStack.f_41583_};
        CuriosApi.getCuriosInventory(entity).ifPresent(h -> stack[0] = h.getCurios().get(slot).getStacks().getStackInSlot(0));
        return stack[0];
    }
}
