package net.weltavel.scgextra.entity.whaler;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;

/**
 * Move control for the amphibious whalers, the water twin of LavaWalkMoveControl: in water the mob
 * swims along its path, steering its height toward the wanted point, with an optional upward push.
 * On land it walks with the default movement.
 */
public class SwimWalkMoveControl extends MoveControl {
    private final float swimSpeedMult;
    private final boolean applyGravity;

    public SwimWalkMoveControl(Mob mob, float swimSpeedMult, boolean applyGravity) {
        super(mob);
        this.swimSpeedMult = swimSpeedMult;
        this.applyGravity = applyGravity;
    }

    @Override
    public void m_8126_() {
        if (this.f_24974_.m_20069_()) {
            if (this.f_24981_ == Operation.MOVE_TO && !this.f_24974_.m_21573_().m_26571_()) {
                if (!applyGravity) {
                    // Adds 0.005 upward each tick, what water takes away from a swimming mob, so
                    // with gravity off the mob neither sinks nor rises by itself.
                    this.f_24974_.m_20256_(this.f_24974_.m_20184_().m_82520_(0.0D, 0.005D, 0.0D)); // ANTIGRAVITY
                }

                Vec3 delta = this.f_24974_.m_20184_();
                // Speed is both attribute values times swimSpeedMult, plus 0.5 while the mob has an
                // attack target. Example: 0.23 × 1.0 × (1.5 + 0.5) = 0.46.
                float speed = (float)(this.f_24974_.m_21133_(Attributes.f_22279_) * this.f_24974_.m_21133_(ForgeMod.SWIM_SPEED.get()) * (swimSpeedMult + (this.f_24974_.m_6274_().m_21874_(MemoryModuleType.f_26372_) ? 0.5f : 0.0f)));
                double yDiff = this.f_24976_ - this.f_24974_.m_20182_().f_82480_;
                if (Math.abs(yDiff) > 0.1) {
                    float ySpeed = (float)delta.f_82480_;
                    if (yDiff > 0) {
                        ySpeed += speed / 5.0f;
                    } else {
                        ySpeed += -speed / 5.0f;
                    }
                    // Each tick nudges vertical speed by speed/5 toward the wanted height and caps
                    // it at ±speed/2.
                    ySpeed = Mth.m_14036_(ySpeed, -speed / 2.0f, speed / 2.0f);
                    if (Math.abs(yDiff) < 0.5) {
                        // Near the wanted height, vertical speed is scaled by |yDiff| + 0.25,
                        // which damps overshoot.
                        ySpeed *= (float)(Math.abs(yDiff) + 0.25);

                        // push upwards when the next path node is walkable ground
                        PathNavigation nav = f_24974_.m_21573_();
                        Path path = nav.m_26570_();
                        if (path != null) {
                            BlockPos pos = path.m_77400_();
                            BlockPathTypes node = nav.m_26575_().m_8086_(f_24974_.m_9236_(), pos.m_123341_(), pos.m_123342_(), pos.m_123343_());

                            if (node == BlockPathTypes.WALKABLE) {
                                // Extra lift so the mob can climb out onto the shore instead of
                                // bobbing under its edge.
                                ySpeed += 0.15f;
                            }
                        }
                    }
                    this.f_24974_.m_20256_(new Vec3(delta.f_82479_, ySpeed, delta.f_82481_));
                }

                double xDiff = this.f_24975_ - this.f_24974_.m_20185_();
                double zDiff = this.f_24977_ - this.f_24974_.m_20189_();
                float targetRot = (float)(Mth.m_14136_(zDiff, xDiff) * (180F / (float)Math.PI)) - 90.0F;

                float rotDiff = Math.abs(Mth.m_14177_(targetRot - this.f_24974_.m_146908_()));
                // Speed falls linearly from full at 0° to 0 at 90° off-heading; beyond 90° a
                // near-zero factor lets the mob turn almost in place.
                float rotSpeedAdj = rotDiff < 90.0f ? (90.0f - rotDiff) / 90.0f : 0.001f;
                this.f_24974_.m_7910_(speed * rotSpeedAdj * 6.0f);
                if (!f_24974_.m_20182_().m_82509_(new Vec3(f_24975_, f_24976_, f_24977_), 0.2)) {
                    // Turning is limited to 7.5° per tick and stops within 0.2 of the wanted point.
                    this.f_24974_.m_146922_(this.m_24991_(this.f_24974_.m_146908_(), targetRot, 7.5F));
                }
            } else {
                if (!applyGravity) {
                    this.f_24974_.m_20256_(this.f_24974_.m_20184_().m_82520_(0.0D, 0.005D, 0.0D)); // ANTIGRAVITY
                }
                // Not moving: no swim speed is left over from the last path.
                this.f_24974_.m_7910_(0.0f);
            }
        } else {
            super.m_8126_();
        }
    }
}
