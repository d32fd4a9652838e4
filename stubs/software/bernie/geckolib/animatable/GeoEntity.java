// Stand-in for GeckoLib 4's GeoEntity: an animated entity; its manager is keyed by the entity's id.
package software.bernie.geckolib.animatable;

import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoEntity extends GeoAnimatable {
    /**
     * Plays the controller's triggerable animation {@code animName} from the next animation tick on. Works on
     * the server side too: the trigger is recorded, and the animation tick plays it (no packet in one process).
     */
    default void triggerAnim(String controllerName, String animName) {
        getAnimatableInstanceCache().getManagerForId(((Entity) this).m_19879_()).tryTriggerAnimation(controllerName, animName);
    }

    /** Stops a triggered animation; null names match any controller or animation. */
    default void stopTriggeredAnimation(String controllerName, String animName) {
        getAnimatableInstanceCache().getManagerForId(((Entity) this).m_19879_()).stopTriggeredAnimation(controllerName, animName);
    }
}
