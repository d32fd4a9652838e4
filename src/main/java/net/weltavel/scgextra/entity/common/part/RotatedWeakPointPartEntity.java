package net.weltavel.scgextra.entity.common.part;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.weltavel.scgextra.entity.common.brain.CheckHeadshotStun;

import top.ribs.scguns.entity.projectile.ProjectileEntity;

/**
 * A part that is a weak point of its parent: a gun projectile hitting it counts as a headshot. It
 * does the gun mod's headshot damage (ProjectileEntity.HEADSHOT_MULTIPLIER times the shot's) and
 * adds one to the parent's HEADSHOT_COUNT, which CheckHeadshotStun reads. Other damage is passed
 * on unchanged.
 *
 * @param <T> the parent
 */
public class RotatedWeakPointPartEntity<T extends LivingEntity> extends RotatedSegmentPartEntity<T> {

    public RotatedWeakPointPartEntity(T parent, Vec3 offset, float sizeX, float sizeY) {
        super(parent, offset, sizeX, sizeY);
    }

    public RotatedWeakPointPartEntity(T parent, Vec3 offset, float sizeX, float sizeY, boolean collision) {
        super(parent, offset, sizeX, sizeY, collision);
    }

    @Override
    public boolean m_6469_(DamageSource source, float damage) {
        if (source.m_7640_() instanceof ProjectileEntity) {
            CheckHeadshotStun.countHeadshot(this.getParent());
            damage *= ProjectileEntity.HEADSHOT_MULTIPLIER;
        }
        return super.m_6469_(source, damage);
    }
}
