package net.weltavel.scgextra.entity.common.gun;

import net.minecraft.util.RandomSource;

/**
 * Decides, tick by tick, whether a mob holds its trigger: released for a random pause of
 * minPause to maxPause ticks, then held for minHold to maxHold ticks, and again.
 */
public class IntervalTriggerSampler {
    private final int minPause, maxPause, minHold, maxHold;
    private int ticksLeft;
    private boolean held;

    public IntervalTriggerSampler(int minPause, int maxPause, int minHold, int maxHold) {
        this.minPause = minPause;
        this.maxPause = maxPause;
        this.minHold = minHold;
        this.maxHold = maxHold;
        this.ticksLeft = minPause;
    }

    /** Advances one tick and tells whether the trigger is held on it. */
    public boolean sample(RandomSource random) {
        if (ticksLeft <= 0) {
            held = !held;
            ticksLeft = held ? random.m_216339_(minHold, maxHold + 1) : random.m_216339_(minPause, maxPause + 1);
        }
        ticksLeft--;
        return held;
    }
}
