package net.weltavel.scgextra.entity.common.brain;

import java.util.function.BiFunction;

import net.minecraft.world.entity.LivingEntity;

/**
 * An inaccuracy that builds up while the mob keeps shooting, so its first shots fly truest and its
 * spread grows the longer it fires: each shot moves it by step from start toward max, and each
 * tick without a shot moves it back toward start.
 */
public class AccuracyBuildup implements BiFunction<LivingEntity, Boolean, Float> {
    private final float start;
    private final float max;
    private final float step;
    private float inaccuracy;

    public AccuracyBuildup(float start, float max, float step) {
        this.start = start;
        this.max = max;
        this.step = step;
        this.inaccuracy = start;
    }

    @Override
    public Float apply(LivingEntity entity, Boolean shot) {
        inaccuracy = shot ? Math.min(max, inaccuracy + step) : Math.max(start, inaccuracy - step);
        return inaccuracy;
    }
}
