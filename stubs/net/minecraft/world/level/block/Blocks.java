// Stand-in for Minecraft's Blocks: a handful of vanilla blocks, enough to build with from the console,
// registered under minecraft: names, with the block tags they carry in vanilla.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    private static final Map<Block, Set<TagKey<Block>>> TAGS = new HashMap<>();

    /** AIR */
    public static final Block f_50016_ = register("air", Properties.m_284310_().m_60910_().m_280170_());
    /** STONE */
    public static final Block f_50069_ = register("stone", Properties.m_284310_().m_60913_(1.5F, 6.0F),
            BlockTags.f_144282_);
    /** WATER */
    public static final Block f_49990_ = liquid("water");
    /** LAVA */
    public static final Block f_49991_ = liquid("lava");

    static {
        register("cobblestone", Properties.m_284310_().m_60913_(2.0F, 6.0F), BlockTags.f_144282_);
        register("obsidian", Properties.m_284310_().m_60913_(50.0F, 1200.0F), BlockTags.f_144282_, BlockTags.f_144284_);
        register("bedrock", Properties.m_284310_().m_60913_(-1.0F, 3600000.0F));
        register("dirt", Properties.m_284310_().m_60978_(0.5F).m_60918_(SoundType.f_56739_), BlockTags.f_144283_, BlockTags.f_144274_);
        register("grass_block", Properties.m_284310_().m_60978_(0.6F).m_60918_(SoundType.f_56740_), BlockTags.f_144283_, BlockTags.f_144274_);
        register("sand", Properties.m_284310_().m_60978_(0.5F).m_60918_(SoundType.f_56746_), BlockTags.f_144283_, BlockTags.f_13029_);
        register("gravel", Properties.m_284310_().m_60978_(0.6F).m_60918_(SoundType.f_56739_), BlockTags.f_144283_);
        register("oak_log", Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.f_56736_), BlockTags.f_144280_, BlockTags.f_13106_);
        register("oak_planks", Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_), BlockTags.f_144280_);
        register("oak_leaves", Properties.m_284310_().m_60978_(0.2F).m_60918_(SoundType.f_56740_), BlockTags.f_144281_, BlockTags.f_13035_);
    }

    @SafeVarargs
    private static Block register(String name, Properties properties, TagKey<Block>... tags) {
        return register(name, new Block(properties), tags);
    }

    @SafeVarargs
    private static Block register(String name, Block block, TagKey<Block>... tags) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
        TAGS.put(block, Set.of(tags));
        return block;
    }

    /** A block of a fluid's source: nothing collides with it and a placed block replaces it. */
    private static Block liquid(String name) {
        return register(name, Properties.m_284310_().m_60910_().m_280170_().m_60978_(100.0F));
    }

    /** Whether the block carries the tag (blocks of other mods carry none here). */
    public static boolean hasTag(Block block, TagKey<Block> tag) {
        return TAGS.getOrDefault(block, Set.of()).contains(tag);
    }
}
