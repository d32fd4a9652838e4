package net.weltavel.scgextra.entity.common.gun;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.weltavel.scgextra.entity.asgharian.BulletSpawnOffset;
import net.weltavel.scgextra.entity.common.Gunner;
import net.weltavel.scgextra.entity.common.MobUtil;
import net.weltavel.scgextra.network.GunFlashMessage;
import net.weltavel.scgextra.network.SCGEPacketHandler;

import top.ribs.scguns.Config;
import top.ribs.scguns.common.Gun;
import top.ribs.scguns.entity.projectile.ProjectileEntity;
import top.ribs.scguns.init.ModEntities;
import top.ribs.scguns.item.GunItem;

/**
 * A gun a mob fires without the gun mod's player logic. It keeps its own state (cooldown between
 * trigger pulls, bursts, magazine and reload), so one instance belongs to one mob, and it must be
 * ticked through tickFire on every tick its behaviour runs.
 */
public class SimulatedGun {
    /**
     * Spread in degrees per unit of inaccuracy: the spread grows in proportion to the inaccuracy,
     * and 0 aims true. The callers' usual 1.6 gives a spread of 2.5 degrees.
     */
    private static final float BASE_SPREAD = 1.5625F;

    @FunctionalInterface
    public interface ProjectileFactory {
        ProjectileEntity create(Level level, LivingEntity shooter, Gun gun);
    }

    protected final Gun gun;
    protected final ItemStack stack;
    protected final int fireRate;
    protected final float maxRange;
    protected final float idealRange;
    protected final int ammoCapacity;
    protected final int reloadTime;
    protected final int burstAmount;
    protected final int burstInterval;
    protected final int gunIndex;
    protected final boolean gunFlash;
    protected final ProjectileFactory projectileFactory;

    private int cooldown;
    private int ammo;
    private int reloadTicks;
    private int burstLeft;
    private int burstTimer;

    /**
     * A gun held in a mob's hand: its stats come from the gun item, its rate is scaled by the gun
     * mod's mob fire rate setting, and it reaches as far as its shots fly.
     */
    public SimulatedGun(ItemStack stack) {
        this(stack, ((GunItem) stack.m_41720_()).getModifiedGun(stack));
    }

    private SimulatedGun(ItemStack stack, Gun gun) {
        this(gun, stack, (int) (gun.getGeneral().getRate() * Config.COMMON.gameplay.mobFireRateMultiplier.get()),
                rangeOf(gun), rangeOf(gun) * 0.5F, 0, 0, 1, 0, 0, true, null);
    }

    protected SimulatedGun(Gun gun, ItemStack stack, int fireRate, float maxRange, float idealRange, int ammoCapacity,
            int reloadTime, int burstAmount, int burstInterval, int gunIndex, boolean gunFlash, ProjectileFactory projectileFactory) {
        this.gun = gun;
        this.stack = stack;
        this.fireRate = fireRate;
        this.maxRange = maxRange;
        this.idealRange = idealRange;
        this.ammoCapacity = ammoCapacity;
        this.reloadTime = reloadTime;
        this.burstAmount = Math.max(1, burstAmount);
        this.burstInterval = burstInterval;
        this.gunIndex = gunIndex;
        this.gunFlash = gunFlash;
        this.projectileFactory = projectileFactory != null ? projectileFactory
                : (level, shooter, g) -> new ProjectileEntity(ModEntities.PROJECTILE.get(), level, shooter, stack,
                        stack.m_41720_() instanceof GunItem item ? item : null, g);
        this.ammo = ammoCapacity;
    }

    private static float rangeOf(Gun gun) {
        return (float) Math.min(64.0D, gun.getProjectile().getSpeed() * gun.getProjectile().getLife());
    }

    /** The middle of the target's body, where mobs aim. */
    public static Vec3 getCenterMassPos(LivingEntity target) {
        return target.m_20182_().m_82520_(0.0D, target.m_20206_() / 2.0D, 0.0D);
    }

    public float getMaxRange() {
        return maxRange;
    }

    public float getIdealRange() {
        return idealRange;
    }

    public int getGunIndex() {
        return gunIndex;
    }

    /**
     * Advances the gun one tick and fires when it can: a trigger pull starts a shot (and the rest
     * of its burst) once the cooldown has passed, a burst goes on by itself, and an empty magazine
     * reloads. A capacity of 0 means the gun never reloads. inaccuracy widens the spread in
     * proportion: 0 aims true, a higher value scatters more. Returns true when a shot left the gun
     * on this tick.
     */
    public boolean tickFire(LivingEntity shooter, Vec3 targetPos, float inaccuracy, boolean pullTrigger) {
        if (cooldown > 0) {
            cooldown--;
        }
        if (reloadTicks > 0) {
            if (--reloadTicks == 0) {
                ammo = ammoCapacity;
            }
            return false;
        }
        if (burstLeft > 0) {
            if (--burstTimer > 0) {
                return false;
            }
            burstLeft--;
            burstTimer = burstInterval;
            fire(shooter, targetPos, inaccuracy);
            return true;
        }
        if (!pullTrigger || cooldown > 0) {
            return false;
        }
        cooldown = fireRate;
        burstLeft = burstAmount - 1;
        burstTimer = burstInterval;
        fire(shooter, targetPos, inaccuracy);
        return true;
    }

    private void fire(LivingEntity shooter, Vec3 targetPos, float inaccuracy) {
        Level level = shooter.m_9236_();
        Vec3 spawnPos = shooter instanceof BulletSpawnOffset offset
                ? shooter.m_20182_().m_82549_(offset.getBulletSpawnOffset(gunIndex))
                : shooter.m_146892_();
        RandomSource random = shooter.m_217043_();
        float spread = BASE_SPREAD * inaccuracy * ((float) Math.PI / 180.0F);
        Vec3 direction = targetPos.m_82546_(spawnPos).m_82541_()
                .m_82496_((random.m_188501_() - 0.5F) * spread)
                .m_82524_((random.m_188501_() - 0.5F) * spread);

        ProjectileEntity projectile = projectileFactory.create(level, shooter, gun);
        projectile.m_146884_(spawnPos);
        projectile.m_20256_(direction.m_82490_(gun.getProjectile().getSpeed()));
        level.m_7967_(projectile);

        if (ammoCapacity > 0 && --ammo <= 0) {
            reloadTicks = reloadTime;
            burstLeft = 0;
        }
        if (shooter instanceof Gunner gunner) {
            gunner.onGunFire(this, targetPos);
        }
        Gun.Display.Flash flash = gun.getDisplay().getFlash();
        if (gunFlash && flash != null) {
            ResourceLocation flashTexture = new ResourceLocation("scguns", "textures/effect/" + flash.getTextureLocation() + ".png");
            SCGEPacketHandler.sendToNearbyPlayers(() -> MobUtil.levelLocationFromEntity(shooter),
                    new GunFlashMessage(shooter.m_19879_(), gunIndex, flashTexture, stack.m_41793_(), (float) flash.getSize()));
        }
    }
}
