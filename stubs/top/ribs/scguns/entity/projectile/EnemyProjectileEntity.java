// Stand-in for the gun mod's EnemyProjectileEntity: a bullet mobs fire as an arrow-like projectile
// that flies without gravity and is gone when it meets a block.
package top.ribs.scguns.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import top.ribs.scguns.init.ModEntities;

public class EnemyProjectileEntity extends AbstractArrow {
    public EnemyProjectileEntity(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
        this.m_20242_(true);
    }

    public EnemyProjectileEntity(Level level, LivingEntity shooter) {
        super(ModEntities.ENEMY_PROJECTILE.get(), shooter, level);
        this.m_20242_(true);
    }

    /** onHitBlock: a bullet does not stick in the block. */
    @Override
    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);
        this.m_146870_();
    }

    /** getPickupItem: nothing to pick up. */
    @Override
    protected ItemStack m_7941_() {
        return ItemStack.f_41583_;
    }
}
