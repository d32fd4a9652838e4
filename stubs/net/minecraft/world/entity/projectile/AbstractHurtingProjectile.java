// Stand-in for Minecraft's AbstractHurtingProjectile: a fireball-like projectile that flies straight,
// pushed by its power, and may burn as it goes.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractHurtingProjectile extends Projectile {
    private Vec3 power = Vec3.f_82478_;

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) {
        super(type, level);
    }

    /** Starts at the shooter, heading along (dx, dy, dz) with a power of 0.1 per tick. */
    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, LivingEntity shooter,
            double dx, double dy, double dz, Level level) {
        this(type, level);
        m_7678_(shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), shooter.m_146908_(), shooter.m_146909_());
        m_5602_(shooter);
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (length != 0.0D) {
            power = new Vec3(dx / length * 0.1D, dy / length * 0.1D, dz / length * 0.1D);
        }
    }

    /** Moves by its motion, which its power keeps up against the drag. */
    @Override
    public void tick() {
        super.tick();
        HitResult hit = findHit();
        if (hit.m_6662_() != HitResult.Type.MISS) {
            m_6532_(hit);
        }
        if (m_213877_()) {
            return;
        }
        Vec3 motion = m_20184_();
        m_146884_(m_20182_().m_82549_(motion));
        m_20256_(motion.m_82549_(power).m_82490_(0.95D));
        if (m_5931_()) {
            m_20254_(1);
        }
    }

    /** shouldBurn */
    protected boolean m_5931_() {
        return true;
    }
}
