package net.weltavel.scgextra.entity.common.client;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * An AnimationController whose triggerable animations may also be chosen when they are played,
 * from the controller's state at that moment (for example a walking variant while the mob moves).
 */
public class ExpandedAnimationController<T extends GeoAnimatable> extends AnimationController<T> {
    private final Map<String, Function<AnimationState<T>, RawAnimation>> animationChoosers = new HashMap<>();
    /**
     * The chooser of the last trigger, until the next animation tick resolves it.
     */
    private Function<AnimationState<T>, RawAnimation> pendingChooser;

    public ExpandedAnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
        super(animatable, name, transitionTicks, handler);
    }

    @Override
    public ExpandedAnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        super.triggerableAnim(name, animation);
        return this;
    }

    /**
     * Registers a triggerable animation that chooser picks when the trigger is played.
     */
    public ExpandedAnimationController<T> triggerableAnim(String name, Function<AnimationState<T>, RawAnimation> chooser) {
        this.animationChoosers.put(name, chooser);
        return this;
    }

    @Override
    public boolean tryTriggerAnimation(String animName) {
        Function<AnimationState<T>, RawAnimation> chooser = this.animationChoosers.get(animName);
        if (chooser == null) {
            return super.tryTriggerAnimation(animName);
        }
        // A new trigger cuts the playing one short, as a plain trigger restarts its animation.
        stopTriggeredAnimation(null);
        this.pendingChooser = chooser;
        return true;
    }

    @Override
    protected PlayState handleAnimationState(AnimationState<T> state) {
        if (this.pendingChooser != null) {
            this.triggeredAnimation = this.pendingChooser.apply(state);
            this.needsAnimationReload = true;
            this.pendingChooser = null;
            return PlayState.CONTINUE;
        }
        return super.handleAnimationState(state);
    }
}
