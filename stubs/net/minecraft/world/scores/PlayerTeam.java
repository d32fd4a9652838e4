// Stand-in for Minecraft's PlayerTeam: a named scoreboard team (its colour shows nowhere here).
package net.minecraft.world.scores;

import net.minecraft.ChatFormatting;

public class PlayerTeam {
    private final String name;

    public PlayerTeam(String name) {
        this.name = name;
    }

    /** setColor */
    public void m_83351_(ChatFormatting color) {
    }

    @Override
    public String toString() {
        return name;
    }
}
