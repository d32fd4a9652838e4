/*
 * Explosive projectile that leaves two particle trails while flying and blows up on impact.
 * Client-side updates in m_8119_ only spawn trail particles. Impact handling in m_6532_ spawns
 * burst particles on a server level, then creates an explosion, applies m_20254_(3) to each
 * affected player and removes itself. A direct entity hit additionally deals a flat 15 damage
 * before that. The fireball returns false from m_6087_ and m_6469_.
 */
package net.weltavel.scgextra.entity.projectile;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.weltavel.scgextra.entity.ModEntities;

import top.ribs.scguns.init.ModParticleTypes;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class SoulFireball extends AbstractHurtingProjectile {

    /**
     * Stays 2.5 only when built with the two-argument constructor; the shooter constructor always
     * overwrites it with the value passed in.
     */
    private float explosionPower = 2.5F;

    public SoulFireball(EntityType<SoulFireball> entityType, Level level) {
        super(entityType, level);
    }

    public SoulFireball(Level level, LivingEntity shooter, double offsetX, double offsetY, double offsetZ, float explosionPower) {
        // The entity type is fixed to LARGE_SOUL_FIREBALL here, whatever type a caller might
        // expect; the offsets go straight to the parent constructor.
        super(ModEntities.LARGE_SOUL_FIREBALL.get(), shooter, offsetX, offsetY, offsetZ, level);
        this.explosionPower = explosionPower;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The ClientLevel cast below relies on this flag, so the trail block must stay inside this
        // check.
        if (this.m_9236_().f_46443_) {
            ClientLevel level = (ClientLevel) this.m_9236_();
            // Each coordinate gets its own random value r mapped to (r - 0.5) * 0.5, and y is
            // raised by 0.5; for example r = 0.9 on x places the particle 0.2 from the fireball,
            // and velocity uses a factor of 0.05, so r = 0.9 gives 0.02.
            level.m_7106_(ParticleTypes.f_123745_, this.m_20182_().f_82479_ + (level.m_213780_().m_188500_() - 0.5D) * 0.5D, this.m_20182_().f_82480_ + (level.m_213780_().m_188500_() - 0.5D) * 0.5D + 0.5D, this.m_20182_().f_82481_ + (level.m_213780_().m_188500_() - 0.5D) * 0.5D, (level.m_213780_().m_188500_() - 0.5D) * 0.05D, (level.m_213780_().m_188500_() - 0.5D) * 0.05D, (level.m_213780_().m_188500_() - 0.5D) * 0.05D);
            // Only when f_19797_ is a multiple of 3, for example 0, 3 and 6, is the second
            // particle type added, so it appears on one update in three.
            if (this.f_19797_ % 3 == 0) {
                level.m_7106_(ModParticleTypes.SOUL_FIREBALL.get(), this.m_20182_().f_82479_ + (level.m_213780_().m_188500_() - 0.5D) * 0.5D, this.m_20182_().f_82480_ + (level.m_213780_().m_188500_() - 0.5D) * 0.5D + 0.5D, this.m_20182_().f_82481_ + (level.m_213780_().m_188500_() - 0.5D) * 0.5D, (level.m_213780_().m_188500_() - 0.5D) * 0.05D, (level.m_213780_().m_188500_() - 0.5D) * 0.05D, (level.m_213780_().m_188500_() - 0.5D) * 0.05D);
            }
        }
    }


    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        // Runs on both sides, but the ServerLevel check inside it makes it a no-op anywhere else.
        this.spawnExplosionParticles();
        if (!this.m_9236_().f_46443_) {
            // Centred on the fireball's current position, with the strength from explosionPower.
            Explosion explosion = this.m_9236_().m_255391_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), explosionPower, false, Level.ExplosionInteraction.MOB);
            // Each player key in the map from m_46078_ receives m_20254_(3); players absent from
            // that map are untouched.
            explosion.m_46078_().forEach((player, pos) -> {
                player.m_20254_(3);
            });
            // Removal happens only on the server side, after the explosion.
            this.m_146870_();
        }
    }

    protected void spawnExplosionParticles() {
        // Sends 30 of the first particle type and 20 of the second, spread by 3 on each axis with
        // speed 0.15, centred half a block above the fireball.
        if (this.m_9236_() instanceof ServerLevel level) {
            level.m_8767_(ParticleTypes.f_123745_, this.m_20182_().f_82479_, this.m_20182_().f_82480_ + 0.5, this.m_20182_().f_82481_, 30, 3, 3,3, 0.15);
            level.m_8767_(ModParticleTypes.SOUL_FIREBALL.get(), this.m_20182_().f_82479_, this.m_20182_().f_82480_ + 0.5, this.m_20182_().f_82481_, 20, 3, 3,3, 0.15);
        }
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        if (!this.m_9236_().f_46443_) {
            Entity entity = result.m_82443_();
            Entity owner = this.m_19749_();
            // The hit entity always takes a flat 15 damage, built from this fireball and its
            // owner, no matter what explosionPower is.
            entity.m_6469_(this.m_269291_().m_269036_(this, owner), 15);
            // m_19970_ is called only when the owner is a LivingEntity, so any other owner is
            // skipped.
            if (owner instanceof LivingEntity) {
                this.m_19970_((LivingEntity) owner, entity);
            }
        }
    }

    @Override
    public boolean m_6087_() {
        return false;
    }

    /**
     * Returns false for every source and amount and never calls the parent, so incoming damage is
     * refused.
     */
    @Override
    public boolean m_6469_(DamageSource source, float damage) {
        return false;
    }

    protected boolean m_5931_() {
        return false;
    }
}
