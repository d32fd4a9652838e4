/*
 * Replaces the mob's per-tick movement with three branches. When m_20077_ holds, the mob's
 * velocity is steered up or down toward the wanted y, and its forward speed is scaled by how
 * closely its facing matches the direction to the wanted x/z. When m_20077_ does not hold but the
 * brain holds MemoryModuleType.f_26372_, it adds a one-tick effect, runs the base control, faces
 * the remembered entity and jumps at most every 12 ticks. Otherwise it defers to the base control.
 * The ticks counter is the only state kept between calls.
 */
package net.weltavel.scgextra.entity.piglin.piglin_strider_rider;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;

public class LavaWalkMoveControl extends MoveControl {
    /**
     * Base multiplier in the speed formula, raised by 0.5 while MemoryModuleType.f_26372_ is
     * present, so the 2.0 passed by the entity becomes 2.5.
     */
    private final float swimSpeedMult;
    /**
     * When false, upward velocity is added every tick: 0.3 while following a path, 0.1 otherwise.
     */
    private final boolean applyGravity;
    /**
     * Starts at 12 so the first grounded tick in the chase branch can jump at once.
     */
    private int ticks = 12;
    public LavaWalkMoveControl(PiglinStriderRiderEntity mob, float swimSpeedMult, boolean applyGravity) {
        super(mob);
        this.swimSpeedMult = swimSpeedMult;
        this.applyGravity = applyGravity;
    }

    @Override
    public void m_8126_() {
        if (this.f_24974_.m_20077_()) {
            if (this.f_24981_ == Operation.MOVE_TO && !this.f_24974_.m_21573_().m_26571_()) {
                if (!applyGravity) {
                    this.f_24974_.m_20256_(this.f_24974_.m_20184_().m_82520_(0.0D, 0.3D, 0.0D)); // ANTIGRAVITY
                }

                Vec3 delta = this.f_24974_.m_20184_();
                // Speed is the product of two attribute values and the multiplier, e.g. an
                // attribute product of 0.32 with multiplier 2.5 gives 0.8.
                float speed = (float)(this.f_24974_.m_21133_(Attributes.f_22279_) * this.f_24974_.m_21133_(ForgeMod.SWIM_SPEED.get()) * (swimSpeedMult + (this.f_24974_.m_6274_().m_21874_(MemoryModuleType.f_26372_) ? 0.5f : 0.0f)));
                double yDiff = this.f_24976_ - this.f_24974_.m_20182_().f_82480_;
                // Within 0.1 blocks of the wanted y the vertical velocity is left untouched.
                if (Math.abs(yDiff) > 0.1) {
                    float ySpeed = (float)delta.f_82480_;
                    if (yDiff > 0) {
                        ySpeed += speed / 5.0f;
                    } else {
                        ySpeed += -speed / 5.0f;
                    }
                    // Each tick adds speed/5 toward the target height, capped at ±speed/2; with
                    // speed 0.8 that is +0.16 per tick up to 0.4.
                    ySpeed = Mth.m_14036_(ySpeed, -speed / 2.0f, speed / 2.0f);
                    if (Math.abs(yDiff) < 0.5) {
                        // Close to the target height the result is damped, e.g. yDiff 0.3
                        // multiplies it by 0.55.
                        ySpeed *= (float)(Math.abs(yDiff) + 0.25);

                        // push upwards when the next path node is walkable ground
                        PathNavigation nav = f_24974_.m_21573_();
                        Path path = nav.m_26570_();
                        if (path != null) {
                            BlockPos pos = path.m_77400_();
                            BlockPathTypes node = nav.m_26575_().m_8086_(f_24974_.m_9236_(), pos.m_123341_(), pos.m_123342_(), pos.m_123343_());

                            if (node == BlockPathTypes.WALKABLE) {
                                ySpeed += 0.15f;
                            }
                        }
                    }
                    this.f_24974_.m_20256_(new Vec3(delta.f_82479_, ySpeed, delta.f_82481_));
                }

                double xDiff = this.f_24975_ - this.f_24974_.m_20185_();
                double zDiff = this.f_24977_ - this.f_24974_.m_20189_();
                // atan2 of the x/z offset gives the direction to the target in degrees, shifted by
                // 90 to compare with the yaw from m_146908_.
                float targetRot = (float)(Mth.m_14136_(zDiff, xDiff) * (180F / (float)Math.PI)) - 90.0F;

                float rotDiff = Math.abs(Mth.m_14177_(targetRot - this.f_24974_.m_146908_()));
                float rotSpeedAdj;
                // A 45-degree error gives 0.5; 90 degrees or more gives 0.001, so the mob nearly
                // stops until it has turned.
                if (rotDiff < 90.0f) {
                    rotSpeedAdj = (90.0f - rotDiff) / 90.0f;
                } else {
                    rotSpeedAdj = 0.001f;
                }
                // E.g. speed 0.8 at half alignment sets 0.8 × 0.5 × 6 = 2.4.
                this.f_24974_.m_7910_(speed * rotSpeedAdj * 6.0f);
                // Inside 0.2 blocks of the target the yaw is held, so it does not spin on the
                // spot; otherwise it turns by at most 7.5 degrees per call.
                if (!f_24974_.m_20182_().m_82509_(new Vec3(f_24975_, f_24976_, f_24977_), 0.2)) {
                    this.f_24974_.m_146922_(this.m_24991_(this.f_24974_.m_146908_(), targetRot, 7.5F));
                }
            } else {
                if (!applyGravity) {
                    this.f_24974_.m_20256_(this.f_24974_.m_20184_().m_82520_(0.0D, 0.1D, 0.0D)); // ANTIGRAVITY
                }
            }

        } else if (this.f_24974_.m_6274_().m_21874_(MemoryModuleType.f_26372_)) {
            // The effect lasts one tick with amplifier 5 and is reapplied on every call, so it
            // only persists while this branch runs.
            this.f_24974_.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 1, 5, true, false));
            super.m_8126_();
            // The get() is safe only because the branch condition already checked the memory.
            this.f_24974_.m_21391_(this.f_24974_.m_6274_().m_21952_(MemoryModuleType.f_26372_).get(), 90.0f, 90.0f);
            ticks++;
            // jump periodically while chasing the target on land
            if (ticks >= 12 && f_24974_.m_20096_()) {
                ticks = 0;
                this.f_24974_.m_21569_().m_24901_();
                this.f_24974_.f_19812_ = true;
            }
        } else {
            super.m_8126_();
        }
    }
}
