// Stand-in for Minecraft's BossEvent: a boss bar's name and fill (its colour and style show nowhere here).
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    public enum BossBarColor {
        BLUE, YELLOW
    }

    public enum BossBarOverlay {
        PROGRESS
    }

    protected Component name;
    protected float progress = 1.0F;

    protected BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        this.name = name;
    }

    /** setName */
    public void m_6456_(Component name) {
        this.name = name;
    }

    public void setName(Component name) {
        m_6456_(name);
    }

    /** setProgress */
    public void m_142711_(float progress) {
        this.progress = progress;
    }

    public void setProgress(float progress) {
        m_142711_(progress);
    }
}
