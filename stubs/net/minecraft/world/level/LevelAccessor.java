// Stand-in for Minecraft's LevelAccessor: what world generation and spawning may do with a level.
package net.minecraft.world.level;

import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;

public interface LevelAccessor extends LevelReader, EntityGetter {
    /** getDifficulty */
    Difficulty m_46791_();

    /** getRandom */
    RandomSource m_213780_();

    /** addFreshEntity */
    boolean m_7967_(Entity entity);
}
