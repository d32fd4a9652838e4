// Stand-in for Forge's LivingChangeTargetEvent: posted on the game bus when a mob or a behaviour
// picks a new target; listeners may change the target or cancel the change.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class LivingChangeTargetEvent extends Event {
    public enum LivingTargetType {
        MOB_TARGET, BEHAVIOR_TARGET
    }

    private LivingEntity newTarget;

    public LivingChangeTargetEvent(LivingEntity entity, LivingEntity originalTarget, LivingTargetType targetType) {
        this.newTarget = originalTarget;
    }

    public LivingEntity getNewTarget() {
        return newTarget;
    }

    public void setNewTarget(LivingEntity target) {
        this.newTarget = target;
    }
}
