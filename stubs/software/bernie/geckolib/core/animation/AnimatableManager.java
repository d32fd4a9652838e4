// Stand-in for GeckoLib 4's AnimatableManager: the controllers of one animatable instance, ticked together.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    private final Map<String, AnimationController<T>> animationControllers = new LinkedHashMap<>();
    private float walkSpeed;

    /** Asks the animatable for its controllers, kept by name in the order added. */
    @SuppressWarnings("unchecked")
    public AnimatableManager(GeoAnimatable animatable) {
        ControllerRegistrar registrar = new ControllerRegistrar(new ArrayList<>());
        animatable.registerControllers(registrar);
        for (AnimationController<?> controller : registrar.controllers()) {
            animationControllers.put(controller.getName(), (AnimationController<T>) controller);
        }
    }

    public Map<String, AnimationController<T>> getAnimationControllers() {
        return animationControllers;
    }

    /** Queues a triggerable animation on the named controller (any controller that has it, if the name is null). */
    public void tryTriggerAnimation(String controllerName, String animName) {
        for (AnimationController<T> controller : animationControllers.values()) {
            if ((controllerName == null || controllerName.equals(controller.getName())) && controller.tryTriggerAnimation(animName)) {
                return;
            }
        }
    }

    /** Stops the triggered animation on the named controller (all controllers, if the name is null). */
    public void stopTriggeredAnimation(String controllerName, String animName) {
        for (AnimationController<T> controller : animationControllers.values()) {
            if (controllerName == null || controllerName.equals(controller.getName())) {
                controller.stopTriggeredAnimation(animName);
            }
        }
    }

    /**
     * One animation tick for an instance that moved {@code moved} blocks across the ground since the last one.
     * The walk speed follows Minecraft's walk animation (min(4 x distance, 1), eased by 0.4 a tick) and counts
     * as moving from 0.15 on, as GeckoLib's entity renderer decides.
     */
    public void tick(double moved, String owner) {
        walkSpeed += (Math.min((float) moved * 4.0F, 1.0F) - walkSpeed) * 0.4F;
        boolean moving = walkSpeed >= 0.15F;
        for (AnimationController<T> controller : animationControllers.values()) {
            controller.process(moving, owner);
        }
    }

    /** The clip each controller is playing, by controller name, for the console's {@code data}. */
    public Map<String, String> currentAnimations() {
        Map<String, String> current = new LinkedHashMap<>();
        animationControllers.forEach((name, controller) -> current.put(name, controller.getCurrentAnimationName()));
        return Collections.unmodifiableMap(current);
    }

    /** Collects the controllers an animatable adds in registerControllers. */
    public record ControllerRegistrar(List<AnimationController<?>> controllers) {
        public ControllerRegistrar add(AnimationController<?>... controllers) {
            this.controllers.addAll(List.of(controllers));
            return this;
        }
    }
}
