/*
 * Bullet entity fired by the kopter's guns. It calls m_20254_(3) on any entity it hits before the
 * base projectile handling, and on the tick where f_19797_ equals 1 it sends one trail message to
 * clients tracking it. The three-argument and five-argument constructors fill in the registered
 * projectile type, and the three-argument form also uses a stack and item of the placeholder gun
 * while passing the given gun through as modifiedGun.
 */
package net.weltavel.scgextra.entity.piglin.piglin_blaze_kopter;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.weltavel.scgextra.entity.piglin.PiglinEntities;
import net.weltavel.scgextra.item.ModItems;

import top.ribs.scguns.common.Gun;
import top.ribs.scguns.entity.projectile.ProjectileEntity;
import top.ribs.scguns.item.GunItem;
import top.ribs.scguns.network.PacketHandler;
import top.ribs.scguns.network.message.S2CMessageTurretBulletTrail;

public class PiglinBlazeKopterProjectile extends ProjectileEntity {
    /**
     * Guards the trail send so it happens at most once per projectile.
     */
    private boolean trailSpawned;

    public PiglinBlazeKopterProjectile(EntityType<? extends Entity> entityType, Level worldIn) {
        super(entityType, worldIn);
        this.modifiedGun = ((GunItem) ModItems.PLACEHOLDER_GUN.get()).getGun(); // Set modifiedGun to use PLACEHOLDER_GUN
        this.trailSpawned = false;
    }

    public PiglinBlazeKopterProjectile(EntityType<? extends Entity> entityType, Level worldIn, LivingEntity shooter, ItemStack weapon, GunItem item, Gun modifiedGun) {
        super(entityType, worldIn, shooter, weapon, item, modifiedGun);
        this.trailSpawned = false;
    }

    public PiglinBlazeKopterProjectile(Level worldIn, LivingEntity shooter, ItemStack weapon, GunItem item, Gun modifiedGun) {
        this(PiglinEntities.PIGLIN_BLAZE_KOPTER_PROJECTILE.get(), worldIn, shooter, weapon, item, modifiedGun);
    }

    public PiglinBlazeKopterProjectile(Level worldIn, LivingEntity shooter, Gun gun) {
        // Only the stack and item come from the placeholder gun; the gun argument is passed on as
        // modifiedGun.
        this(PiglinEntities.PIGLIN_BLAZE_KOPTER_PROJECTILE.get(), worldIn, shooter, new ItemStack(ModItems.PLACEHOLDER_GUN.get()), (GunItem) ModItems.PLACEHOLDER_GUN.get(), gun);
    }

    @Override
    public void onHit(HitResult result, Vec3 startVec, Vec3 endVec) {
        if (result instanceof EntityHitResult ehr) {
            // Only entity hits get this call; block hits go straight to super.
            ehr.m_82443_().m_20254_(3);
        }
        super.onHit(result, startVec, endVec);
    }

    @Override
    public void m_8119_() {
        // Runs on the branch where f_46443_ is false. The trail is sent before super ticks, so it
        // uses the position and motion from before this tick's base update.
        if (!this.m_9236_().f_46443_ && !trailSpawned && this.f_19797_ == 1) {
            spawnBulletTrail();
            trailSpawned = true;
        }
        super.m_8119_();
    }

    private void spawnBulletTrail() {
        Vec3 position = this.m_20182_();
        Vec3 motion = this.m_20184_();

        int trailColor = 0xFFAA00;
        double trailLength = 1.0D;
        int maxAge = 300;
        double trailThickness = 0.7D;

        S2CMessageTurretBulletTrail message = new S2CMessageTurretBulletTrail(
                this.m_19879_(),
                position,
                motion,
                trailColor,
                trailLength,
                maxAge,
                trailThickness
        );
        // Sent only to players tracking this projectile.
        PacketHandler.getPlayChannel().sendToTrackingEntity(() -> this, message);
    }
}
