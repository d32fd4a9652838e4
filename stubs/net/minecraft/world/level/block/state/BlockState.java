// Stand-in for Minecraft's BlockState: a block as it stands in the world (here each block has one state).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;

public class BlockState {
    private final Block block;
    private final BlockBehaviour.Properties properties;

    public BlockState(Block block, BlockBehaviour.Properties properties) {
        this.block = block;
        this.properties = properties;
    }

    /** getBlock */
    public Block m_60734_() {
        return block;
    }

    /** is: this state's block is the given one. */
    public boolean m_60713_(Block other) {
        return block == other;
    }

    /** is: the block carries the tag. */
    public boolean m_204336_(TagKey<Block> tag) {
        return Blocks.hasTag(block, tag);
    }

    /** isAir */
    public boolean m_60795_() {
        return block == Blocks.f_50016_;
    }

    /** getDestroySpeed: the hardness; -1 for blocks that cannot be broken. */
    public float m_60800_(BlockGetter level, BlockPos pos) {
        return properties.destroyTime;
    }

    /** canBeReplaced: air and fluids give way to a placed block. */
    public boolean m_247087_() {
        return properties.replaceable;
    }

    /** blocksMotion: entities and rays stop at it. */
    public boolean m_280555_() {
        return properties.hasCollision;
    }

    /** Forge: getSoundType */
    public SoundType getSoundType(LevelReader level, BlockPos pos, Entity entity) {
        return properties.soundType;
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
