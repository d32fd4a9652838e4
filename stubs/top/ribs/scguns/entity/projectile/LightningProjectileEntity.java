// Stand-in for the gun mod's LightningProjectileEntity: a shock cell, a shot that mobs can tell
// apart from other shots by its class.
package top.ribs.scguns.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import top.ribs.scguns.common.Gun;
import top.ribs.scguns.item.GunItem;

public class LightningProjectileEntity extends ProjectileEntity {
    public LightningProjectileEntity(EntityType<? extends Entity> type, Level level) {
        super(type, level);
    }

    public LightningProjectileEntity(EntityType<? extends Entity> type, Level level, LivingEntity shooter, ItemStack weapon,
                                     GunItem item, Gun modifiedGun) {
        super(type, level, shooter, weapon, item, modifiedGun);
    }
}
