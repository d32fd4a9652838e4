// Stand-in for Minecraft's BehaviorControl: what a brain starts, ticks and stops.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public interface BehaviorControl<E extends LivingEntity> {
    /** getStatus */
    Behavior.Status m_22536_();

    /** tryStart: starts when its conditions hold; true if it started. */
    boolean m_22554_(ServerLevel level, E entity, long gameTime);

    /** tickOrStop */
    void m_22558_(ServerLevel level, E entity, long gameTime);

    /** doStop */
    void m_22562_(ServerLevel level, E entity, long gameTime);
}
