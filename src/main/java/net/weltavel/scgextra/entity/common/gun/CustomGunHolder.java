package net.weltavel.scgextra.entity.common.gun;

/**
 * A mob whose gun is built into it rather than held; the CUSTOM_GUN sensor reads it.
 */
public interface CustomGunHolder {
    SimulatedGun getCustomGun();
}
