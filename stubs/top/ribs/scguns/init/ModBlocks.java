// Stand-in for the gun mod's ModBlocks: the blocks the mod names, under "scguns".
package top.ribs.scguns.init;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "scguns");

    public static final RegistryObject<Block> TREATED_IRON_BLOCK = register("treated_iron_block");
    public static final RegistryObject<Block> TREATED_BRASS_BLOCK = register("treated_brass_block");
    public static final RegistryObject<Block> DIAMOND_STEEL_LAMP = register("diamond_steel_lamp");

    private static RegistryObject<Block> register(String name) {
        return BLOCKS.register(name, () -> new Block(BlockBehaviour.Properties.m_284310_().m_60913_(5.0F, 6.0F)));
    }
}
