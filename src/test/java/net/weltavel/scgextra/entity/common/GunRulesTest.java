package net.weltavel.scgextra.entity.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.world.phys.Vec3;
import net.weltavel.scgextra.TestWorld;
import net.weltavel.scgextra.entity.common.client.GunFlashHandler;
import net.weltavel.scgextra.entity.common.gun.CustomScorchedSimGun;
import net.weltavel.scgextra.entity.common.gun.SimulatedGun;

import top.ribs.scguns.item.GunItem;
import top.ribs.scguns.init.ModItems;

/** The gun rules the gunners rest on: fire rate, bursts, reloads and the muzzle flash. */
class GunRulesTest {
    @Test
    void gunFiresBurstsAtItsRateAndReloadsAnEmptyMagazine() {
        TestWorld world = new TestWorld();
        SimulatedGun gun = new CustomScorchedSimGun.Builder(((GunItem) ModItems.HOWLER.get()).getGun())
                .fireRate(10).burstAmount(3).burstInterval(2).ammoCapacity(6).reloadTime(20).noGunFlash().build();
        Vec3 target = new Vec3(0, 65, 10);

        List<Integer> shots = new ArrayList<>();
        for (int tick = 0; tick < 40; tick++) {
            if (gun.tickFire(world.player, target, 1.0F, true)) {
                shots.add(tick);
            }
        }
        // Two bursts of three empty the magazine; the third trigger pull waits out the reload.
        assertEquals(List.of(0, 2, 4, 10, 12, 14, 35, 37, 39), shots);
    }

    @Test
    void shotFlashReachesTheClientAndFadesAfterTwoClientTicks() {
        TestWorld world = new TestWorld();
        SimulatedGun gun = new CustomScorchedSimGun.Builder(((GunItem) ModItems.HOWLER.get()).getGun()).build();

        assertTrue(gun.tickFire(world.player, new Vec3(0, 65, 10), 1.0F, true));
        assertTrue(world.printed("spawn projectile"));
        assertTrue(GunFlashHandler.hasFlashToRender(world.player.m_19879_()));
        world.tick(2);
        assertFalse(GunFlashHandler.hasFlashToRender(world.player.m_19879_()));
    }
}
