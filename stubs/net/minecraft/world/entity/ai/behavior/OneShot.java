// Stand-in for Minecraft's OneShot: a behaviour that acts once when its trigger succeeds and stops on
// its next tick.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.declarative.Trigger;

public abstract class OneShot<E extends LivingEntity> implements BehaviorControl<E>, Trigger<E> {
    private Behavior.Status status = Behavior.Status.STOPPED;

    @Override
    public final Behavior.Status m_22536_() {
        return status;
    }

    @Override
    public final boolean m_22554_(ServerLevel level, E entity, long gameTime) {
        if (trigger(level, entity, gameTime)) {
            status = Behavior.Status.RUNNING;
            return true;
        }
        return false;
    }

    @Override
    public final void m_22558_(ServerLevel level, E entity, long gameTime) {
        m_22562_(level, entity, gameTime);
    }

    @Override
    public final void m_22562_(ServerLevel level, E entity, long gameTime) {
        status = Behavior.Status.STOPPED;
    }
}
