/*
 * Splits a stun into start, middle and end phases of given tick lengths, and places a
 * remaining-tick count into a phase by the ticks elapsed.
 */
package net.weltavel.scgextra.entity.piglin.common;

public class StunnableHog {
    private final int stunStartDuration;
    private final int stunMiddleDuration;
    private final int stunEndDuration;
    private final int stunDuration;

    public StunnableHog(int stunStartDuration, int stunMiddleDuration, int stunEndDuration) {
        this.stunStartDuration = stunStartDuration;
        this.stunMiddleDuration = stunMiddleDuration;
        this.stunEndDuration = stunEndDuration;
        // Elapsed ticks in the checks below are this total minus ticksRemaining.
        stunDuration = this.stunStartDuration + this.stunMiddleDuration + this.stunEndDuration;
    }

    public boolean isStart(long ticksRemaining) {
        return stunDuration - ticksRemaining < stunStartDuration;
    }

    /**
     * The checks are cumulative, not exclusive: with lengths 10, 20 and 5 (total 35) and 30 ticks
     * remaining, 5 ticks have elapsed, so isStart, isMiddle and isEnd all return true. Test
     * isStart first, then isMiddle.
     */
    public boolean isMiddle(long ticksRemaining) {
        return stunDuration - ticksRemaining < stunStartDuration + stunMiddleDuration;
    }

    public boolean isEnd(long ticksRemaining) {
        return stunDuration - ticksRemaining < stunStartDuration + stunMiddleDuration + stunEndDuration;
    }

    public int getStunDuration() {
        return stunDuration;
    }
}
