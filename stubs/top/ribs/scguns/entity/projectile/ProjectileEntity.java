// Stand-in for the gun mod's ProjectileEntity: a shot that flies straight at its gun's speed for its
// gun's life and hurts the first thing it meets for its gun's damage; a hit through the target's
// registered head box is a headshot and does more.
package top.ribs.scguns.entity.projectile;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.Console;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;
import net.minecraftforge.common.MinecraftForge;
import top.ribs.scguns.common.BoundingBoxManager;
import top.ribs.scguns.common.Gun;
import top.ribs.scguns.event.GunProjectileHitEvent;
import top.ribs.scguns.item.GunItem;
import top.ribs.scguns.util.math.ExtendedEntityRayTraceResult;

public class ProjectileEntity extends Entity {
    /** Damage of a headshot, as a multiple of the gun's damage. */
    public static final float HEADSHOT_MULTIPLIER = 1.5F;

    @Nullable
    protected LivingEntity shooter;
    protected Gun modifiedGun;
    private boolean launched;

    public ProjectileEntity(EntityType<? extends Entity> type, Level level) {
        super(type, level);
    }

    /**
     * A shot leaving the shooter's eyes along the way the shooter looks. weapon and item are the
     * stack and gun item it came from (either may be empty or null for a mob's built-in gun); its
     * stats come from modifiedGun.
     */
    public ProjectileEntity(EntityType<? extends Entity> type, Level level, LivingEntity shooter, ItemStack weapon,
                            @Nullable GunItem item, Gun modifiedGun) {
        this(type, level);
        this.shooter = shooter;
        this.modifiedGun = modifiedGun;
        this.m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        this.shoot(shooter.m_20252_(1.0F), 0.0F);
    }

    /** Sends the shot along direction at the gun's speed, turned aside by up to inaccuracy degrees. */
    public void shoot(Vec3 direction, float inaccuracy) {
        double spread = Math.toRadians(inaccuracy);
        Vec3 dir = direction.m_82541_().m_82520_(
                (this.f_19796_.m_188501_() - 0.5) * 2.0 * spread,
                (this.f_19796_.m_188501_() - 0.5) * 2.0 * spread,
                (this.f_19796_.m_188501_() - 0.5) * 2.0 * spread).m_82541_();
        this.m_20256_(dir.m_82490_(modifiedGun.getProjectile().getSpeed()));
    }

    public float getDamage() {
        return modifiedGun.getProjectile().getDamage();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().m_5776_()) {
            return;
        }
        if (!launched) {
            launched = true;
            Console.out.println("projectile " + this + " launched by " + shooter + ", damage " + getDamage());
        }
        Vec3 start = this.m_20182_();
        Vec3 end = start.m_82549_(this.m_20184_());
        HitResult blockHit = this.m_9236_().m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (blockHit.m_6662_() != HitResult.Type.MISS) {
            end = blockHit.m_82450_();
        }
        EntityHitResult entityHit = findEntityHit(start, end);
        HitResult hit = entityHit != null ? entityHit : blockHit;
        if (hit.m_6662_() != HitResult.Type.MISS) {
            onHit(hit, start, end);
        }
        if (!this.m_213877_()) {
            this.m_146884_(start.m_82549_(this.m_20184_()));
            if (this.f_19797_ >= modifiedGun.getProjectile().getLife()) {
                this.m_146870_();
            }
        }
    }

    /**
     * The nearest entity, other than the shooter and its parts, whose box or head box the segment from start to
     * end passes through; a headshot when the segment meets its head box.
     */
    @Nullable
    private ExtendedEntityRayTraceResult findEntityHit(Vec3 start, Vec3 end) {
        AABB area = this.m_20191_().m_82369_(end.m_82546_(start)).m_82400_(1.0);
        List<Entity> candidates = this.m_9236_().m_6249_(this, area,
                e -> e != shooter && !(e instanceof PartEntity<?> part && part.getParent() == shooter)
                        && e.m_6084_() && !(e instanceof ProjectileEntity));
        ExtendedEntityRayTraceResult nearest = null;
        double best = Double.MAX_VALUE;
        for (Entity entity : candidates) {
            Vec3 point = entity.m_20191_().m_82371_(start, end).orElse(null);
            AABB head = entity instanceof LivingEntity living ? BoundingBoxManager.getHeadshotBox(living) : null;
            if (point == null && head != null) {
                point = head.m_82371_(start, end).orElse(null);
            }
            if (point != null && start.m_82557_(point) < best) {
                best = start.m_82557_(point);
                nearest = new ExtendedEntityRayTraceResult(entity, point, head != null && head.m_82371_(start, end).isPresent());
            }
        }
        return nearest;
    }

    /** Handles what the shot met between startVec and endVec this tick; the shot ends here. */
    public void onHit(HitResult result, Vec3 startVec, Vec3 endVec) {
        if (result instanceof EntityHitResult entityHit) {
            Entity target = entityHit.m_82443_();
            boolean headshot = result instanceof ExtendedEntityRayTraceResult extended && extended.isHeadshot();
            if (MinecraftForge.EVENT_BUS.post(new GunProjectileHitEvent(result, this))) {
                return;
            }
            Console.out.println("projectile " + this + " hit " + target + (headshot ? " (headshot)" : ""));
            float damage = headshot ? getDamage() * HEADSHOT_MULTIPLIER : getDamage();
            target.m_6469_(this.m_269291_().m_269299_(this, shooter), damage);
        } else if (result instanceof BlockHitResult blockHit) {
            Console.out.println("projectile " + this + " hit block at " + blockHit.m_82425_().m_123341_() + " "
                    + blockHit.m_82425_().m_123342_() + " " + blockHit.m_82425_().m_123343_());
        }
        this.m_146870_();
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }
}
