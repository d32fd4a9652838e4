package net.weltavel.scgextra.entity.common.brain;

import java.util.function.BiFunction;

import net.minecraft.world.entity.LivingEntity;

/**
 * An accuracy that builds up while the mob keeps shooting: each shot moves it by step from start
 * toward max, and each tick without a shot moves it back toward start.
 */
public class AccuracyBuildup implements BiFunction<LivingEntity, Boolean, Float> {
    private final float start;
    private final float max;
    private final float step;
    private float accuracy;

    public AccuracyBuildup(float start, float max, float step) {
        this.start = start;
        this.max = max;
        this.step = step;
        this.accuracy = start;
    }

    @Override
    public Float apply(LivingEntity entity, Boolean shot) {
        accuracy = shot ? Math.min(max, accuracy + step) : Math.max(start, accuracy - step);
        return accuracy;
    }
}
