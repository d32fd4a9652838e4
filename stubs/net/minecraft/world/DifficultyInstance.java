// Stand-in for Minecraft's DifficultyInstance: the difficulty in force at one place and time.
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty base;

    public DifficultyInstance(Difficulty base) {
        this.base = base;
    }

    /** getDifficulty */
    public Difficulty m_19048_() {
        return base;
    }
}
