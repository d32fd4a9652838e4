package net.weltavel.scgextra.entity.common;

import net.minecraft.world.phys.Vec3;
import net.weltavel.scgextra.entity.common.gun.SimulatedGun;

/**
 * A mob that fires SimulatedGuns. The gun calls onGunFire on each shot it fires.
 */
public interface Gunner {
    default void onGunFire(SimulatedGun gun, Vec3 targetPos) {
    }
}
