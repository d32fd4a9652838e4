// Stand-in for Minecraft's BlockTags: the block tags the code checks.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/**
 * Only the few tags declared here exist in this stub, while the game defines many more block tags.
 */
public class BlockTags {
    /** SAND */
    public static final TagKey<Block> f_13029_ = create("sand");
    /** LEAVES */
    public static final TagKey<Block> f_13035_ = create("leaves");
    /** LOGS */
    public static final TagKey<Block> f_13106_ = create("logs");
    /** DIRT */
    public static final TagKey<Block> f_144274_ = create("dirt");
    /** MINEABLE_WITH_AXE */
    public static final TagKey<Block> f_144280_ = create("mineable/axe");
    /** MINEABLE_WITH_HOE */
    public static final TagKey<Block> f_144281_ = create("mineable/hoe");
    /** MINEABLE_WITH_PICKAXE */
    public static final TagKey<Block> f_144282_ = create("mineable/pickaxe");
    /** MINEABLE_WITH_SHOVEL */
    public static final TagKey<Block> f_144283_ = create("mineable/shovel");
    /** NEEDS_DIAMOND_TOOL */
    public static final TagKey<Block> f_144284_ = create("needs_diamond_tool");

    private static TagKey<Block> create(String name) {
        return TagKey.m_203882_(Registries.f_256747_, new ResourceLocation(name));
    }
}
