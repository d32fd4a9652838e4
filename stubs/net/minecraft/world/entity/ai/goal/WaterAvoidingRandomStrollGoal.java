// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal: strolls to spots on land, heading out of water
// when in it.
package net.minecraft.world.entity.ai.goal;

import javax.annotation.Nullable;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.phys.Vec3;

public class WaterAvoidingRandomStrollGoal extends RandomStrollGoal {
    protected final float probability;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this(mob, speedModifier, 0.001F);
    }

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier, float probability) {
        super(mob, speedModifier);
        this.probability = probability;
    }

    @Override
    @Nullable
    protected Vec3 m_7037_() {
        if (mob.m_20069_()) {
            Vec3 pos = LandRandomPos.m_148488_(mob, 15, 7);
            return pos == null ? super.m_7037_() : pos;
        }
        return mob.m_217043_().m_188501_() >= probability ? LandRandomPos.m_148488_(mob, 10, 7) : super.m_7037_();
    }
}
