/*
 * A single float damage multiplier for guns.
 */
package net.weltavel.scgextra.entity.common.gun;

public interface GunDamageMult {
    float getGunDamageMult();
}
