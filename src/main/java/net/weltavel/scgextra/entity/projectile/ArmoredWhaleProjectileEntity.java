/*
 * Projectile fired for the armored whale enemy that reuses the parent enemy-projectile behaviour
 * and only narrows which entities it can hit, so shots never strike ArmoredWhaleEntity instances.
 */
package net.weltavel.scgextra.entity.projectile;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;
import net.weltavel.scgextra.entity.whaler.armoredwhale.ArmoredWhaleEntity;

import top.ribs.scguns.entity.projectile.EnemyProjectileEntity;

@ParametersAreNonnullByDefault
public class ArmoredWhaleProjectileEntity extends EnemyProjectileEntity {

    public ArmoredWhaleProjectileEntity(EntityType<? extends AbstractArrow> type, Level world) {
        super(type, world);
    }

    public ArmoredWhaleProjectileEntity(Level world, LivingEntity shooter) {
        super(world, shooter);
    }

    // Projectiles pass through other armored whales.
    @Override
    protected boolean m_5603_(Entity entity) {
        // Both checks must pass, so anything the parent check rejects stays rejected; this only
        // removes armored whales from the hittable set.
        return super.m_5603_(entity) && !(entity instanceof ArmoredWhaleEntity);
    }

    /**
     * Takes a loosely typed EntityType so it fits a generic factory shape; the cast is unchecked,
     * so the caller must pass a type for this class.
     */
    @SuppressWarnings("unchecked")
    public static ArmoredWhaleProjectileEntity create(EntityType<? extends Entity> type, Level world) {
        return new ArmoredWhaleProjectileEntity((EntityType<? extends AbstractArrow>) type, world);
    }
}
