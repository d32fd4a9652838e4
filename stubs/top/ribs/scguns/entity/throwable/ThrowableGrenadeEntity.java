// Stand-in for the gun mod's ThrowableGrenadeEntity: a thrown grenade that falls, stops where it
// lands and explodes when its fuse runs out.
package top.ribs.scguns.entity.throwable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class ThrowableGrenadeEntity extends Projectile {
    /** Ticks from the throw to the explosion when no fuse is given. */
    private static final int DEFAULT_FUSE = 60;
    private static final double GRAVITY = 0.03;
    private static final double DRAG = 0.99;

    protected int timeLeft = DEFAULT_FUSE;

    public ThrowableGrenadeEntity(EntityType<? extends ThrowableGrenadeEntity> type, Level level) {
        super(type, level);
    }

    /** A grenade leaving the thrower's eyes with the given fuse in ticks. */
    public ThrowableGrenadeEntity(EntityType<? extends ThrowableGrenadeEntity> type, Level level, LivingEntity thrower, int timeLeft) {
        this(type, level);
        this.m_5602_(thrower);
        this.m_6034_(thrower.m_20185_(), thrower.m_20188_() - 0.1, thrower.m_20189_());
        this.timeLeft = timeLeft;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().m_5776_()) {
            return;
        }
        Vec3 start = this.m_20182_();
        Vec3 motion = this.m_20184_();
        HitResult hit = this.m_9236_().m_45547_(new ClipContext(start, start.m_82549_(motion), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (hit.m_6662_() != HitResult.Type.MISS) {
            this.m_146884_(hit.m_82450_());
            this.m_20256_(Vec3.f_82478_);
            onLand();
        } else {
            this.m_146884_(start.m_82549_(motion));
            this.m_20256_(motion.m_82490_(DRAG).m_82520_(0.0, -GRAVITY, 0.0));
        }
        if (!this.m_213877_() && --timeLeft <= 0) {
            onFuseEnd();
        }
    }

    /** Called on each tick the grenade rests against a block; a grenade just waits for its fuse. */
    protected void onLand() {
    }

    /** Explodes without breaking blocks, hurting what is near, and the grenade is gone. */
    protected void onFuseEnd() {
        this.m_146870_();
        this.m_9236_().m_255391_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 2.0F, false, Level.ExplosionInteraction.NONE);
    }

    @Override
    protected void m_8097_() {
    }
}
