// Stand-in for GeckoLib 4's AnimationController: each animation tick runs its handler and plays what the
// handler chose or what was triggered, printing one line when the clip shown changes.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.Console;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    /** Ticks one play of a clip lasts at speed 1: no animation files are loaded here, so every clip is one second. */
    public static final int CLIP_TICKS = 20;

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    protected final T animatable;
    protected final String name;
    protected final AnimationStateHandler<T> stateHandler;
    protected final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    protected RawAnimation triggeredAnimation;
    protected RawAnimation currentRawAnimation;
    /** Set by a trigger, so the triggered animation starts over even if it is the one playing. */
    protected boolean needsAnimationReload;
    private String triggerName;
    private int transitionLength;
    private double animationSpeed = 1;
    private int stage;
    private double stageTicks;
    private boolean finished;
    private String shownName;

    public AnimationController(T animatable, int transitionTickTime, AnimationStateHandler<T> handler) {
        this(animatable, "base_controller", transitionTickTime, handler);
    }

    public AnimationController(T animatable, String name, AnimationStateHandler<T> handler) {
        this(animatable, name, 0, handler);
    }

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = handler;
    }

    public String getName() {
        return name;
    }

    /** Registers an animation that {@code triggerAnim(controller, name)} can start. */
    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }

    /** Queues the named triggerable animation for the next animation tick; false if this controller has none by that name. */
    public boolean tryTriggerAnimation(String animName) {
        RawAnimation animation = triggerableAnimations.get(animName);
        if (animation == null) {
            return false;
        }
        triggeredAnimation = animation;
        triggerName = animName;
        needsAnimationReload = true;
        return true;
    }

    /** Ends the triggered animation (queued or playing); a null name matches any. */
    public void stopTriggeredAnimation(String animName) {
        if (triggeredAnimation == null || animName != null && !animName.equals(triggerName)) {
            return;
        }
        if (currentRawAnimation == triggeredAnimation) {
            stop();
        }
        triggeredAnimation = null;
        triggerName = null;
        needsAnimationReload = false;
    }

    public AnimationController<T> setAnimationSpeed(double speed) {
        this.animationSpeed = speed;
        return this;
    }

    public AnimationController<T> transitionLength(int ticks) {
        this.transitionLength = ticks;
        return this;
    }

    public RawAnimation getCurrentRawAnimation() {
        return currentRawAnimation;
    }

    /** The clip playing now (the current stage of the current animation), or null when stopped. */
    public String getCurrentAnimationName() {
        return currentRawAnimation == null ? null : currentRawAnimation.getAnimationStages().get(stage).animationName();
    }

    /** Starts the animation unless it (or an equal one) is already playing; an empty one stops the controller. */
    public void setAnimation(RawAnimation animation) {
        if (animation == null || animation.getAnimationStages().isEmpty()) {
            stop();
            return;
        }
        if (!needsAnimationReload && animation.equals(currentRawAnimation)) {
            return;
        }
        currentRawAnimation = animation;
        stage = 0;
        stageTicks = -transitionLength;
        finished = false;
        needsAnimationReload = false;
    }

    protected PlayState handleAnimationState(AnimationState<T> state) {
        return stateHandler.handle(state);
    }

    /**
     * One animation tick. The handler runs unless a triggered animation is queued or playing; a triggered
     * animation (queued by a trigger, or set by the handler) plays until it finishes or is stopped.
     */
    public void process(boolean isMoving, String owner) {
        PlayState playState = PlayState.CONTINUE;
        if (triggeredAnimation == null) {
            playState = handleAnimationState(new AnimationState<>(animatable, isMoving).withController(this));
        }
        boolean triggered = false;
        if (triggeredAnimation != null) {
            if (needsAnimationReload || currentRawAnimation != triggeredAnimation) {
                needsAnimationReload = true;
                setAnimation(triggeredAnimation);
                triggered = true;
            }
        } else if (playState == PlayState.STOP) {
            stop();
        }
        String now = getCurrentAnimationName();
        if (triggered) {
            Console.out.println("anim " + owner + " trigger " + name + ": " + (triggerName != null ? triggerName : now));
        } else if (now != null && !now.equals(shownName)) {
            Console.out.println("anim " + owner + " " + name + ": " + now);
        }
        shownName = now;
        advance();
        if (finished && triggeredAnimation != null) {
            triggeredAnimation = null;
            triggerName = null;
            stop();
        }
    }

    /** Moves the playing animation on by one tick at the controller's speed; looped and held stages never end. */
    private void advance() {
        if (currentRawAnimation == null || finished) {
            return;
        }
        List<RawAnimation.Stage> stages = currentRawAnimation.getAnimationStages();
        stageTicks += animationSpeed;
        while (stageTicks >= CLIP_TICKS && stages.get(stage).loopType() == RawAnimation.LoopType.PLAY_ONCE) {
            if (stage + 1 == stages.size()) {
                finished = true;
                return;
            }
            stageTicks -= CLIP_TICKS;
            stage++;
        }
    }

    private void stop() {
        currentRawAnimation = null;
        stage = 0;
        finished = false;
    }
}
