// Stand-in for Minecraft's Projectile: an entity with an owner that is shot in a direction and
// handles what it hits (entity or block).
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private UUID ownerUUID;
    private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /** setOwner */
    public void m_5602_(Entity owner) {
        this.ownerUUID = owner == null ? null : owner.m_20148_();
        this.cachedOwner = owner;
    }

    /** getOwner: the shooter, found again by UUID after loading. */
    public Entity m_19749_() {
        if (cachedOwner == null && ownerUUID != null && m_9236_() instanceof ServerLevel level) {
            cachedOwner = level.m_8791_(ownerUUID);
        }
        return cachedOwner;
    }

    /**
     * shoot: sets the motion toward (x, y, z) at the velocity, spread by the inaccuracy, and turns
     * the projectile to face it.
     */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 direction = new Vec3(x, y, z).m_82541_().m_82520_(
                m_217043_().m_216328_(0.0D, 0.0172275D * inaccuracy),
                m_217043_().m_216328_(0.0D, 0.0172275D * inaccuracy),
                m_217043_().m_216328_(0.0D, 0.0172275D * inaccuracy)).m_82490_(velocity);
        m_20256_(direction);
        double horizontal = direction.m_165924_();
        m_146922_((float) (Math.atan2(direction.f_82479_, direction.f_82481_) * (180F / Math.PI)));
        m_146926_((float) (Math.atan2(direction.f_82480_, horizontal) * (180F / Math.PI)));
        f_19859_ = m_146908_();
        f_19860_ = m_146909_();
    }

    /** canHitEntity: what can be hit, except the owner and its parts. */
    protected boolean m_5603_(Entity target) {
        if (!target.m_271807_()) {
            return false;
        }
        Entity owner = m_19749_();
        return owner == null || !target.m_7306_(owner);
    }

    /** onHit: hands the hit to onHitEntity or onHitBlock. */
    protected void m_6532_(HitResult result) {
        if (result.m_6662_() == HitResult.Type.ENTITY) {
            m_5790_((EntityHitResult) result);
        } else if (result.m_6662_() == HitResult.Type.BLOCK) {
            m_8060_((BlockHitResult) result);
        }
    }

    /** onHitEntity */
    protected void m_5790_(EntityHitResult result) {
    }

    /** onHitBlock */
    protected void m_8060_(BlockHitResult result) {
    }

    /**
     * What this tick's motion runs into: the nearest entity it may hit along the way, else the
     * first solid block, else a miss.
     */
    protected HitResult findHit() {
        Vec3 start = m_20182_();
        Vec3 end = start.m_82549_(m_20184_());
        HitResult blockHit = m_9236_().m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (blockHit.m_6662_() != HitResult.Type.MISS) {
            end = blockHit.m_82450_();
        }
        Entity nearest = null;
        Vec3 nearestPoint = null;
        AABB area = m_20191_().m_82369_(end.m_82546_(start)).m_82400_(1.0D);
        for (Entity entity : m_9236_().m_6249_(this, area, this::m_5603_)) {
            Vec3 point = entity.m_20191_().m_82400_(0.3D).m_82371_(start, end).orElse(null);
            if (point != null && (nearestPoint == null || start.m_82557_(point) < start.m_82557_(nearestPoint))) {
                nearest = entity;
                nearestPoint = point;
            }
        }
        return nearest != null ? new EntityHitResult(nearest, nearestPoint) : blockHit;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (ownerUUID != null) {
            tag.m_128362_("Owner", ownerUUID);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Owner")) {
            ownerUUID = tag.m_128342_("Owner");
            cachedOwner = null;
        }
    }
}
