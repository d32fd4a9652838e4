/*
 * Projectile fired by a tentacliator that inflicts an ink effect on players, vanishes on blocks
 * and trails particles on the client. Its variant is read live from the owner, and
 * InkProjectileModel uses it to pick the texture, so owner and projectile always share a variant.
 * Geckolib animation support is an empty controller set plus a per-instance cache.
 */
package net.weltavel.scgextra.entity.projectile.ink_projectile;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.VariantHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.weltavel.scgextra.effects.ModEffects;
import net.weltavel.scgextra.entity.whaler.WhalerEntities;
import net.weltavel.scgextra.entity.whaler.tentacliator.TentacliatorEntity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class InkProjectileEntity extends AbstractArrow implements GeoEntity, VariantHolder<Integer> {
    private final AnimatableInstanceCache geocache = GeckoLibUtil.createInstanceCache(this);

    public InkProjectileEntity(EntityType<? extends InkProjectileEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public InkProjectileEntity(LivingEntity pShooter, Level pLevel) {
        super(WhalerEntities.INK_PROJECTILE.get(), pShooter, pLevel);
    }

    @Override
    protected void m_5790_(EntityHitResult entityHitResult) {
        // Custom handling applies only when the owner is a TentacliatorEntity and the target is a
        // Player. Every other case, including a glowing owner hitting a non-player, falls through
        // to the parent hit logic below.
        if(this.m_19749_() instanceof TentacliatorEntity te){
            if (te.isGlowing()) {
                if (entityHitResult.m_82443_() instanceof Player p) {
                    // Glowing owners apply GLOWING_INK_EFFECT for 100 ticks at amplifier 1; the
                    // projectile is then discarded and the return skips the parent handling.
                    p.m_7292_(new MobEffectInstance(ModEffects.GLOWING_INK_EFFECT.get(), 100, 1));
                    this.m_142687_(Entity.RemovalReason.DISCARDED);
                    return;
                }
            }else if (entityHitResult.m_82443_() instanceof Player p) {
                // Reached only when the owner is not glowing: the plain INK_EFFECT with the same
                // duration and amplifier.
                p.m_7292_(new MobEffectInstance(ModEffects.INK_EFFECT.get(), 100, 1));
                this.m_142687_(Entity.RemovalReason.DISCARDED);
                return;
            }
        }
        super.m_5790_(entityHitResult);
    }

    @Override
    protected void m_8060_(BlockHitResult blockHitResult) {
        // Calls m_146870_ without the parent block-hit logic.
        this.m_146870_();
    }

    protected ItemStack m_7941_() {
        return new ItemStack(Items.f_42401_);
    }

    @Override
    public void m_8119_(){
        super.m_8119_();
        // Spawns one particle per update at the current position with zero velocity.
        if (this.m_9236_().m_5776_()) {
            this.m_9236_().m_7106_(ParticleTypes.f_123803_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0, 0);
        }
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geocache;
    }

    // The texture variant follows the tentacliator that fired it.
    @Override
    public Integer m_28554_() {
        // Without a tentacliator owner, for example once the owner is gone, this falls back to
        // variant 1.
        if(this.m_19749_() instanceof TentacliatorEntity te){
            return te.m_28554_();
        }else return 1;
    }

    @Override
    public void m_28464_(Integer variant) {

    }
}
