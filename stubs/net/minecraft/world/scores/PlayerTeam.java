// Stand-in for Minecraft's PlayerTeam: a named scoreboard team with a colour.
package net.minecraft.world.scores;

import net.minecraft.ChatFormatting;

public class PlayerTeam {
    private final String name;
    private ChatFormatting color;

    public PlayerTeam(String name) {
        this.name = name;
    }

    /** setColor */
    public void m_83351_(ChatFormatting color) {
        this.color = color;
    }

    @Override
    public String toString() {
        return name;
    }
}
