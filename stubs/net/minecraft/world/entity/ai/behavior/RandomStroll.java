// Stand-in for Minecraft's RandomStroll: sets WALK_TARGET to a random standable spot nearby.
package net.minecraft.world.entity.ai.behavior;

import java.util.Optional;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.ai.util.LandRandomPos;

public class RandomStroll {
    /** stroll: within 10 blocks across and 7 up or down; out of water unless mayStrollInWater. */
    public static OneShot<PathfinderMob> m_257798_(float speedModifier, boolean mayStrollInWater) {
        return BehaviorBuilder.m_258034_(instance -> instance.group(instance.m_258080_(MemoryModuleType.f_26370_))
                .apply(instance, walkTarget -> (level, mob, gameTime) -> {
                    if (!mayStrollInWater && mob.m_20069_()) {
                        return false;
                    }
                    walkTarget.m_257564_(Optional.ofNullable(LandRandomPos.m_148488_(mob, 10, 7))
                            .map(pos -> new WalkTarget(pos, speedModifier, 0)));
                    return true;
                }));
    }
}
