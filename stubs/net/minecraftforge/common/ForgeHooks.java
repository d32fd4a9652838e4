// Stand-in for Forge's ForgeHooks: the hooks the code calls, posting their events on the game bus.
package net.minecraftforge.common;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

public class ForgeHooks {
    /** Posts a LivingChangeTargetEvent and hands it back for the caller to read. */
    public static LivingChangeTargetEvent onLivingChangeTarget(LivingEntity entity, LivingEntity originalTarget,
            LivingChangeTargetEvent.LivingTargetType targetType) {
        LivingChangeTargetEvent event = new LivingChangeTargetEvent(entity, originalTarget, targetType);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }
}
