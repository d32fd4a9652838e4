// Stand-in for Minecraft's Abilities: what the player's game mode allows.
package net.minecraft.world.entity.player;

public class Abilities {
    /** instabuild: creative mode, where items are not used up. */
    public boolean f_35937_;
    /** flying */
    public boolean f_35935_;
}
