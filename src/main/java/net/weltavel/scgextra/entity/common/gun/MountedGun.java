package net.weltavel.scgextra.entity.common.gun;

import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * A gun mounted on a mob at an offset from its position, fired while isActive holds for the mob.
 * Subclasses decide how it points, where it sits and when it may shoot.
 */
public abstract class MountedGun {
    protected final LivingEntity parent;
    protected final SimulatedGun gun;
    protected final Vec3 spawnOffset;
    protected final Predicate<LivingEntity> isActive;
    protected float yaw;
    protected float pitch;

    protected MountedGun(LivingEntity parent, SimulatedGun gun, Vec3 spawnOffset, Predicate<LivingEntity> isActive) {
        this.parent = parent;
        this.gun = gun;
        this.spawnOffset = spawnOffset;
        this.isActive = isActive;
    }

    /** Aims and ticks the gun; returns true when it fired on this tick. */
    public abstract boolean tick(LivingEntity target, float inaccuracy);

    protected abstract void pointToTarget(Vec3 aimPos);

    protected abstract Vec3 getGunPos();

    protected abstract boolean shouldShoot(Vec3 aimPos);
}
