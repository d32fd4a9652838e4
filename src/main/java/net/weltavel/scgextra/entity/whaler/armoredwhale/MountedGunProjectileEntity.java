/*
 * Fires gun projectiles for the armored whale that ignore hits on the whale and on segment parts
 * whose parent is the whale, passing every other hit to the superclass. The constructors that take
 * no weapon fill one in from the placeholder gun item, so the superclass always has a Gun to read.
 * On the call of m_8119_ where f_19797_ equals 1, and only when m_9236_().f_46443_ is false, it
 * sends one trail message to clients tracking the projectile; trailSpawned keeps that send to a
 * single time.
 */
package net.weltavel.scgextra.entity.whaler.armoredwhale;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.weltavel.scgextra.entity.common.part.RotatedSegmentPartEntity;
import net.weltavel.scgextra.entity.whaler.WhalerEntities;
import net.weltavel.scgextra.item.ModItems;

import top.ribs.scguns.common.Gun;
import top.ribs.scguns.entity.projectile.ProjectileEntity;
import top.ribs.scguns.item.GunItem;
import top.ribs.scguns.network.PacketHandler;
import top.ribs.scguns.network.message.S2CMessageTurretBulletTrail;

public class MountedGunProjectileEntity extends ProjectileEntity {
    /**
     * Starts false in every constructor and is set only by m_8119_ right after the trail message
     * is sent.
     */
    private boolean trailSpawned;

    public MountedGunProjectileEntity(EntityType<? extends Entity> entityType, Level worldIn) {
        super(entityType, worldIn);
        // No shooter or weapon is given here, so the gun settings fall back to the Gun of the
        // placeholder gun item.
        this.modifiedGun = ((GunItem) ModItems.PLACEHOLDER_GUN.get()).getGun();
        this.trailSpawned = false;
    }

    public MountedGunProjectileEntity(EntityType<? extends Entity> entityType, Level worldIn, LivingEntity shooter, ItemStack weapon, GunItem item, Gun modifiedGun) {
        super(entityType, worldIn, shooter, weapon, item, modifiedGun);
        this.trailSpawned = false;
    }

    public MountedGunProjectileEntity(Level worldIn, LivingEntity shooter, ItemStack weapon, GunItem item, Gun modifiedGun) {
        this(WhalerEntities.MOUNTED_GUN_PROJECTILE.get(), worldIn, shooter, weapon, item, modifiedGun);
    }

    public MountedGunProjectileEntity(Level worldIn, LivingEntity shooter, Gun gun) {
        // Uses a fresh placeholder gun ItemStack as the weapon, so callers only supply the Gun
        // values that shape the shot.
        this(WhalerEntities.MOUNTED_GUN_PROJECTILE.get(), worldIn, shooter, new ItemStack(ModItems.PLACEHOLDER_GUN.get()), (GunItem) ModItems.PLACEHOLDER_GUN.get(), gun);
    }

    @Override
    public void onHit(HitResult result, Vec3 startVec, Vec3 endVec) {
        // The whale's own shots never hit the whale or any of its body parts
        if (result instanceof EntityHitResult ehr) {
            if (ehr.m_82443_() instanceof ArmoredWhaleEntity) {
                return;
            }
            if (ehr.m_82443_() instanceof RotatedSegmentPartEntity rspe && rspe.getParent() instanceof ArmoredWhaleEntity) {
                return;
            }
        }
        // Block hits, and entity hits on anything other than the whale or its parts, reach the
        // superclass unchanged.
        super.onHit(result, startVec, endVec);
    }

    @Override
    public void m_8119_() {
        // The trailSpawned flag keeps this to one send even if f_19797_ stays at 1 across calls.
        // The trail is sent before super.m_8119_() runs, so it captures position and motion as
        // they stand at the start of this call.
        if (!m_9236_().f_46443_ && !this.trailSpawned && this.f_19797_ == 1) {
            this.spawnBulletTrail();
            this.trailSpawned = true;
        }
        super.m_8119_();
    }

    private void spawnBulletTrail() {
        Vec3 position = this.m_20182_();
        Vec3 motion = this.m_20184_();
        int trailColor = 0xFFAA00; // Orange color for the trail
        double trailLength = 1.0; // Length of the trail segments
        int maxAge = 300; // How long the trail lasts in ticks
        double trailThickness = 0.7;

        S2CMessageTurretBulletTrail message = new S2CMessageTurretBulletTrail(
                this.m_19879_(), position, motion, trailColor, trailLength, maxAge, trailThickness
        );
        // Only clients tracking this entity receive the message, and it carries the id from
        // m_19879_ along with the captured position and motion.
        PacketHandler.getPlayChannel().sendToTrackingEntity(() -> this, message);
    }
}
