// Stand-in for the gun mod's GunItem: an item holding a Gun; using it fires one shot.
package top.ribs.scguns.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import top.ribs.scguns.common.Gun;
import top.ribs.scguns.entity.projectile.ProjectileEntity;
import top.ribs.scguns.init.ModEntities;

public class GunItem extends Item {
    /** Makes the projectile of one shot. */
    public interface ProjectileFactory {
        ProjectileEntity create(Level level, LivingEntity shooter, ItemStack stack, GunItem item, Gun gun);
    }

    private final Gun gun;
    private final ProjectileFactory projectileFactory;

    public GunItem(Item.Properties properties, Gun gun) {
        this(properties, gun, (level, shooter, stack, item, modifiedGun) ->
                new ProjectileEntity(ModEntities.PROJECTILE.get(), level, shooter, stack, item, modifiedGun));
    }

    public GunItem(Item.Properties properties, Gun gun, ProjectileFactory projectileFactory) {
        super(properties);
        this.gun = gun;
        this.projectileFactory = projectileFactory;
    }

    public Gun getGun() {
        return gun;
    }

    /** The gun as this stack has it; stacks carry no attachments here, so it is the item's gun. */
    public Gun getModifiedGun(ItemStack stack) {
        return gun;
    }

    /**
     * Fires one shot from the shooter's eyes along direction, spread by inaccuracy, and adds it to
     * the level.
     */
    public ProjectileEntity fire(Level level, LivingEntity shooter, ItemStack stack, Vec3 direction, float inaccuracy) {
        ProjectileEntity projectile = projectileFactory.create(level, shooter, stack, this, getModifiedGun(stack));
        projectile.shoot(direction, inaccuracy);
        level.m_7967_(projectile);
        return projectile;
    }

    /** use: a player fires along their view, then waits the gun's rate before the next shot. */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.m_5776_()) {
            fire(level, player, stack, player.m_20252_(1.0F), 0.0F);
            player.m_36335_().m_41524_(this, getModifiedGun(stack).getGeneral().getRate());
        }
        return InteractionResultHolder.m_19096_(stack);
    }
}
