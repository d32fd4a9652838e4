/*
 * Tests the simulated gun that the gunners fire, calling tickFire once per loop step as if each
 * step were a tick, with the player as shooter and a fixed target ahead of it. One test traces
 * burst timing and reloading, one compares spread as an AccuracyBuildup grows, and one checks that
 * the muzzle flash reaches the client handler and fades.
 */
package net.weltavel.scgextra.entity.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.weltavel.scgextra.TestWorld;
import net.weltavel.scgextra.entity.common.brain.AccuracyBuildup;
import net.weltavel.scgextra.entity.common.client.GunFlashHandler;
import net.weltavel.scgextra.entity.common.gun.CustomScorchedSimGun;
import net.weltavel.scgextra.entity.common.gun.SimulatedGun;

import top.ribs.scguns.entity.projectile.ProjectileEntity;
import top.ribs.scguns.item.GunItem;
import top.ribs.scguns.init.ModEntities;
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
            // tickFire returns true only on the ticks it fires, so the list records the firing
            // ticks.
            if (gun.tickFire(world.player, target, 1.0F, true)) {
                shots.add(tick);
            }
        }
        // Two bursts of three empty the magazine; the third trigger pull waits out the reload.
        assertEquals(List.of(0, 2, 4, 10, 12, 14, 35, 37, 39), shots);
    }

    @Test
    void spreadGrowsWithTheInaccuracySoABuildupsFirstShotsFlyTruest() {
        TestWorld world = new TestWorld();
        List<ProjectileEntity> shots = new ArrayList<>();
        SimulatedGun gun = new CustomScorchedSimGun.Builder(((GunItem) ModItems.HOWLER.get()).getGun()).fireRate(1).noGunFlash()
                .projectileFactory((level, shooter, g) -> {
                    ProjectileEntity shot = new ProjectileEntity(ModEntities.PROJECTILE.get(), level, shooter, ItemStack.f_41583_, null, g);
                    shots.add(shot);
                    return shot;
                }).build();
        Vec3 target = new Vec3(0, 65, 10);
        // The unit direction from the player's eye to the target, which is the line a perfect shot
        // follows.
        Vec3 line = target.m_82546_(world.player.m_146892_()).m_82541_();

        // The kopter's buildup: 0.05 more inaccuracy per shot, up to 2.4.
        AccuracyBuildup buildup = new AccuracyBuildup(0, 2.4F, 0.05F);
        // The first shot, at inaccuracy 0, must fly exactly along the line.
        assertTrue(gun.tickFire(world.player, target, 0, true));
        for (int i = 0; i < 60; i++) {
            // fireRate 1 lets every call fire, and each apply moves the inaccuracy by 0.05 toward
            // its 2.4 cap, which 48 steps would reach.
            assertTrue(gun.tickFire(world.player, target, buildup.apply(world.player, true), true));
        }
        // Each shot's angle away from the line, taken from its normalised motion.
        double[] off = shots.stream().mapToDouble(shot -> shot.m_20184_().m_82541_().m_82554_(line)).toArray();
        assertEquals(0.0, off[0], 1e-6);
        double first = 0, last = 0;
        for (int i = 1; i <= 10; i++) {
            first += off[i];
            last += off[off.length - i];
        }
        // Taken together, the ten shots after the first must stray less than half as far as the
        // last ten.
        assertTrue(first * 2 < last, first + " vs " + last);
    }

    @Test
    void shotFlashReachesTheClientAndFadesAfterTwoClientTicks() {
        TestWorld world = new TestWorld();
        SimulatedGun gun = new CustomScorchedSimGun.Builder(((GunItem) ModItems.HOWLER.get()).getGun()).build();

        // The default builder keeps the flash, so it must be registered under the player's id as
        // soon as the shot fires, and gone two ticks later.
        assertTrue(gun.tickFire(world.player, new Vec3(0, 65, 10), 1.0F, true));
        assertTrue(world.printed("spawn projectile"));
        assertTrue(GunFlashHandler.hasFlashToRender(world.player.m_19879_()));
        world.tick(2);
        assertFalse(GunFlashHandler.hasFlashToRender(world.player.m_19879_()));
    }
}
