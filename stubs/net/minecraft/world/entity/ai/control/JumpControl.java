// Stand-in for Minecraft's JumpControl: a jump asked for this tick is handed to the mob on its tick.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class JumpControl {
    private final Mob mob;
    protected boolean jump;

    public JumpControl(Mob mob) {
        this.mob = mob;
    }

    /** jump */
    public void m_24901_() {
        jump = true;
    }

    /** tick: sets the mob's jumping flag for this tick. */
    public void m_8124_() {
        mob.m_6862_(jump);
        jump = false;
    }
}
