// Stand-in for Minecraft's AbstractArrow: a projectile that falls as it flies, hurts what it hits
// by its speed and sticks in blocks (gone after 1200 ticks there).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    private final double baseDamage = 2.0D;
    private boolean inGround;
    private int life;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    /** Starts at the shooter's eyes, shot by it. */
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_());
        m_5602_(shooter);
    }

    /** Flies (or lies in the ground), hitting what the motion runs into. */
    @Override
    public void tick() {
        super.tick();
        if (inGround) {
            if (++life >= 1200) {
                m_146870_();
            }
            return;
        }
        HitResult hit = findHit();
        if (hit.m_6662_() != HitResult.Type.MISS) {
            m_6532_(hit);
            f_19812_ = true;
        }
        if (m_213877_() || inGround) {
            return;
        }
        Vec3 motion = m_20184_();
        m_146884_(m_20182_().m_82549_(motion));
        motion = motion.m_82490_(m_20069_() ? 0.6D : 0.99D);
        m_20334_(motion.f_82479_, motion.f_82480_ - (m_20068_() ? 0.0D : 0.05D), motion.f_82481_);
    }

    /** onHitEntity: damage is the speed times the base damage, rounded up; the arrow is used up, or bounces off. */
    @Override
    protected void m_5790_(EntityHitResult result) {
        Entity target = result.m_82443_();
        int damage = (int) Math.ceil(Math.max(m_20184_().m_82553_() * baseDamage, 0.0D));
        Entity owner = m_19749_();
        if (target.m_6469_(m_269291_().m_269418_(this, owner == null ? this : owner), damage)) {
            m_146870_();
        } else {
            m_20256_(m_20184_().m_82490_(-0.1D));
        }
    }

    /** onHitBlock: sticks where it hit. */
    @Override
    protected void m_8060_(BlockHitResult result) {
        m_146884_(result.m_82450_());
        m_20256_(Vec3.f_82478_);
        inGround = true;
    }

    /** getPickupItem: what a player picking the arrow up would get. */
    protected abstract ItemStack m_7941_();
}
