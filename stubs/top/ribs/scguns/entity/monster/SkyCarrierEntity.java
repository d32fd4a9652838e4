// Stand-in for the gun mod's SkyCarrierEntity: a flying monster that flies to the point it was sent
// to and then circles above it.
package top.ribs.scguns.entity.monster;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class SkyCarrierEntity extends Monster {
    private static final double CIRCLE_RADIUS = 8.0;
    private static final double CIRCLE_HEIGHT = 10.0;

    @Nullable
    private Vec3 initialTarget;

    public SkyCarrierEntity(EntityType<? extends SkyCarrierEntity> type, Level level) {
        super(type, level);
        this.f_21342_ = new FlyingMoveControl(this, 20, true);
        this.m_20242_(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 30.0)
                .m_22268_(Attributes.f_22280_, 0.6)
                .m_22268_(Attributes.f_22279_, 0.3);
    }

    /** The point the carrier flies to first and then circles above. */
    public void setInitialTarget(Vec3 target) {
        this.initialTarget = target;
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new CircleInitialTargetGoal());
    }

    /** Picks the next point on a circle above the initial target whenever the last one is reached. */
    private class CircleInitialTargetGoal extends Goal {
        private double angle;

        CircleInitialTargetGoal() {
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            return initialTarget != null;
        }

        @Override
        public void m_8037_() {
            Vec3 wanted = new Vec3(initialTarget.f_82479_ + Math.cos(angle) * CIRCLE_RADIUS,
                    initialTarget.f_82480_ + CIRCLE_HEIGHT, initialTarget.f_82481_ + Math.sin(angle) * CIRCLE_RADIUS);
            if (SkyCarrierEntity.this.m_20182_().m_82557_(wanted) < 4.0) {
                angle += Math.PI / 4;
            }
            SkyCarrierEntity.this.m_21566_().m_6849_(wanted.f_82479_, wanted.f_82480_, wanted.f_82481_, 1.0);
        }
    }
}
