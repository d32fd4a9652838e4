// Stand-in for GeckoLib 4's AnimationState: what a controller's handler sees on one animation tick.
package software.bernie.geckolib.core.animation;

import java.util.Objects;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationState<T extends GeoAnimatable> {
    private final T animatable;
    private final boolean isMoving;
    private AnimationController<T> controller;

    /**
     * Only the moving flag is given; GeckoLib's constructor also takes limb swing, limb swing
     * amount and partial tick, which this stub lacks.
     */
    public AnimationState(T animatable, boolean isMoving) {
        this.animatable = animatable;
        this.isMoving = isMoving;
    }

    public AnimationState<T> withController(AnimationController<T> controller) {
        this.controller = controller;
        return this;
    }

    public T getAnimatable() {
        return animatable;
    }

    /** True while the animatable walks, by Minecraft's walk-animation speed (see AnimatableManager.tick). */
    public boolean isMoving() {
        return isMoving;
    }

    public AnimationController<T> getController() {
        return controller;
    }

    public void setAnimation(RawAnimation animation) {
        controller.setAnimation(animation);
    }

    public PlayState setAndContinue(RawAnimation animation) {
        controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }

    public boolean isCurrentAnimation(RawAnimation animation) {
        return Objects.equals(controller.getCurrentRawAnimation(), animation);
    }

    public void setControllerSpeed(float speed) {
        controller.setAnimationSpeed(speed);
    }
}
