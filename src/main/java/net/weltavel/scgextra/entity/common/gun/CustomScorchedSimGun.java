package net.weltavel.scgextra.entity.common.gun;

import net.minecraft.world.item.ItemStack;

import top.ribs.scguns.common.Gun;

/**
 * A SimulatedGun built into a mob, with stats tuned from a base gun of the gun mod. What the
 * builder does not set comes from the base gun: its damage, projectile speed and fire rate.
 */
public class CustomScorchedSimGun extends SimulatedGun {
    private CustomScorchedSimGun(Builder builder) {
        super(new Gun(new Gun.General(builder.fireRate),
                        new Gun.Projectile(builder.projectileDamage, builder.projectileSpeed, builder.baseGun.getProjectile().getLife()),
                        builder.baseGun.getDisplay()),
                ItemStack.f_41583_, builder.fireRate, builder.maxRange, builder.idealRange, builder.ammoCapacity,
                builder.reloadTime, builder.burstAmount, builder.burstInterval, builder.gunIndex, builder.gunFlash,
                builder.projectileFactory);
    }

    public static class Builder {
        private final Gun baseGun;
        private float projectileDamage;
        private double projectileSpeed;
        private int fireRate;
        private float maxRange = 16.0F;
        private float idealRange = 10.0F;
        private int ammoCapacity;
        private int reloadTime;
        private int burstAmount = 1;
        private int burstInterval;
        private int gunIndex;
        private boolean gunFlash = true;
        private ProjectileFactory projectileFactory;

        public Builder(Gun baseGun) {
            this.baseGun = baseGun;
            this.projectileDamage = baseGun.getProjectile().getDamage();
            this.projectileSpeed = baseGun.getProjectile().getSpeed();
            this.fireRate = baseGun.getGeneral().getRate();
        }

        public Builder projectileDamage(float projectileDamage) {
            this.projectileDamage = projectileDamage;
            return this;
        }

        public Builder projectileSpeed(double projectileSpeed) {
            this.projectileSpeed = projectileSpeed;
            return this;
        }

        /** Ticks between two trigger pulls. */
        public Builder fireRate(int fireRate) {
            this.fireRate = fireRate;
            return this;
        }

        public Builder maxRange(float maxRange) {
            this.maxRange = maxRange;
            return this;
        }

        public Builder idealRange(float idealRange) {
            this.idealRange = idealRange;
            return this;
        }

        /** Shots before a reload; 0 never reloads. */
        public Builder ammoCapacity(int ammoCapacity) {
            this.ammoCapacity = ammoCapacity;
            return this;
        }

        public Builder reloadTime(int reloadTime) {
            this.reloadTime = reloadTime;
            return this;
        }

        /** Shots fired by one trigger pull. */
        public Builder burstAmount(int burstAmount) {
            this.burstAmount = burstAmount;
            return this;
        }

        /** Ticks between the shots of a burst. */
        public Builder burstInterval(int burstInterval) {
            this.burstInterval = burstInterval;
            return this;
        }

        /** The index handed to the shooter's getBulletSpawnOffset and to the muzzle flash. */
        public Builder gunIndex(int gunIndex) {
            this.gunIndex = gunIndex;
            return this;
        }

        public Builder noGunFlash() {
            this.gunFlash = false;
            return this;
        }

        public Builder projectileFactory(ProjectileFactory projectileFactory) {
            this.projectileFactory = projectileFactory;
            return this;
        }

        public CustomScorchedSimGun build() {
            return new CustomScorchedSimGun(this);
        }
    }
}
