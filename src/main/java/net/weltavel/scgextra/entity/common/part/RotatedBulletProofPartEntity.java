package net.weltavel.scgextra.entity.common.part;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import top.ribs.scguns.entity.projectile.ProjectileEntity;

/**
 * A part that stops gun projectiles, such as a shell: a shot that hits it ends there and does its
 * parent no harm. It stays pickable so shots still meet it. Other damage is passed on as usual.
 *
 * @param <T> the parent
 */
public class RotatedBulletProofPartEntity<T extends LivingEntity> extends RotatedSegmentPartEntity<T> {

    public RotatedBulletProofPartEntity(T parent, Vec3 offset, float sizeX, float sizeY) {
        super(parent, offset, sizeX, sizeY);
    }

    @Override
    public boolean m_6469_(DamageSource source, float damage) {
        return !(source.m_7640_() instanceof ProjectileEntity) && super.m_6469_(source, damage);
    }
}
