// Stand-in for the gun mod's Gun: the stats of one gun (fire rate, projectile, muzzle flash).
package top.ribs.scguns.common;

import javax.annotation.Nullable;

public class Gun {
    private final General general;
    private final Projectile projectile;
    private final Display display;

    public Gun(General general, Projectile projectile, Display display) {
        this.general = general;
        this.projectile = projectile;
        this.display = display;
    }

    public General getGeneral() {
        return general;
    }

    public Projectile getProjectile() {
        return projectile;
    }

    public Display getDisplay() {
        return display;
    }

    public static class General {
        private final int rate;

        /** @param rate ticks between two shots */
        public General(int rate) {
            this.rate = rate;
        }

        public int getRate() {
            return rate;
        }
    }

    public static class Projectile {
        private final float damage;
        private final double speed;
        private final int life;

        /**
         * @param damage health taken from what a shot hits
         * @param speed  blocks a shot flies each tick
         * @param life   ticks a shot flies before it is gone
         */
        public Projectile(float damage, double speed, int life) {
            this.damage = damage;
            this.speed = speed;
            this.life = life;
        }

        public float getDamage() {
            return damage;
        }

        public double getSpeed() {
            return speed;
        }

        public int getLife() {
            return life;
        }
    }

    public static class Display {
        @Nullable
        private final Flash flash;

        public Display(@Nullable Flash flash) {
            this.flash = flash;
        }

        /** The muzzle flash, or null for a gun that shows none. */
        @Nullable
        public Flash getFlash() {
            return flash;
        }

        public static class Flash {
            private final double size;
            private final String textureLocation;

            /**
             * @param size            the flash's scale
             * @param textureLocation the texture name under scguns:textures/effect/
             */
            public Flash(double size, String textureLocation) {
                this.size = size;
                this.textureLocation = textureLocation;
            }

            public double getSize() {
                return size;
            }

            public String getTextureLocation() {
                return textureLocation;
            }
        }
    }
}
