/*
 * Slowing net projectile thrown at players. A direct hit on a player applies MobEffects.f_19597_
 * for 200 ticks at amplifier 2 and discards the net; other entity hits use the parent logic. On a
 * block hit it searches a box around itself, applies the same effect to each player found, and is
 * discarded; if no player is near, the parent block-hit logic runs instead. Geckolib support is an
 * empty controller set plus a per-instance cache.
 */
package net.weltavel.scgextra.entity.projectile.net;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.weltavel.scgextra.entity.whaler.WhalerEntities;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class NetEntity extends AbstractArrow implements GeoEntity {
    private final AnimatableInstanceCache geocache = GeckoLibUtil.createInstanceCache(this);

    public NetEntity(EntityType<? extends NetEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public NetEntity(LivingEntity pShooter, Level pLevel) {
        super(WhalerEntities.NET.get(), pShooter, pLevel);
    }

    @Override
    protected void m_5790_(EntityHitResult entityHitResult) {
        // Only players are slowed directly; any other entity goes to the parent hit handling.
        if (entityHitResult.m_82443_() instanceof Player p) {
            p.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 2));
            this.m_142687_(Entity.RemovalReason.DISCARDED);
        } else {
            super.m_5790_(entityHitResult);
        }
    }

    // On block impact, slows every player within two blocks.
    @Override
    protected void m_8060_(BlockHitResult blockHitResult) {
        // The box spans 2 on each side of the net on every axis, a 4-block cube; at x = 10 it
        // covers x from 8 to 12.
        AABB area = new AABB(this.m_20185_() - 2, this.m_20186_() - 2, this.m_20189_() - 2, this.m_20185_() + 2, this.m_20186_() + 2, this.m_20189_() + 2);
        List<Player> players = this.m_9236_().m_45976_(Player.class, area);
        // An empty list leaves the net to the parent block handling rather than discarding it.
        if (!players.isEmpty()) {
            for (Player player : players) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 2));
            }
            // Discarding happens once, after all players in range have the effect.
            this.m_142687_(Entity.RemovalReason.DISCARDED);
        } else {
            super.m_8060_(blockHitResult);
        }
    }

    protected ItemStack m_7941_() {
        return new ItemStack(Items.f_42401_);
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geocache;
    }
}
