/*
 * Contract that Aggro uses to test and start a mob's timed aggro state.
 */
package net.weltavel.scgextra.entity.piglin.common;

public interface AggroableMob {
    int getAggroTicks();
    boolean isAggro();
    void updateAggroTicks();

    void setAggro(int duration);
}
