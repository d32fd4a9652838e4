// Stand-in for Minecraft's Items: the vanilla items the mod and the stand-ins name, registered in
// ForgeRegistries.ITEMS under their minecraft: ids when this class is first used.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    /** AIR: the item of empty stacks. */
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    /** WHITE_WOOL */
    public static final Item f_41870_ = register("white_wool", new Item(new Item.Properties()));
    /** LAPIS_BLOCK */
    public static final Item f_41854_ = register("lapis_block", new Item(new Item.Properties()));
    /** GOLD_BLOCK */
    public static final Item f_41912_ = register("gold_block", new Item(new Item.Properties()));
    /** IRON_BLOCK */
    public static final Item f_41913_ = register("iron_block", new Item(new Item.Properties()));
    /** PURPUR_BLOCK */
    public static final Item f_42004_ = register("purpur_block", new Item(new Item.Properties()));
    /** CHAIN */
    public static final Item f_42026_ = register("chain", new Item(new Item.Properties()));
    /** HOPPER */
    public static final Item f_42155_ = register("hopper", new Item(new Item.Properties()));
    /** PRISMARINE_BRICKS */
    public static final Item f_42193_ = register("prismarine_bricks", new Item(new Item.Properties()));
    /** SCULK_CATALYST */
    public static final Item f_220194_ = register("sculk_catalyst", new Item(new Item.Properties()));
    /** SCULK_SHRIEKER */
    public static final Item f_220195_ = register("sculk_shrieker", new Item(new Item.Properties()));
    /** CALIBRATED_SCULK_SENSOR */
    public static final Item f_276539_ = register("calibrated_sculk_sensor", new Item(new Item.Properties()));
    /** REDSTONE */
    public static final Item f_42451_ = register("redstone", new Item(new Item.Properties()));
    /** COPPER_INGOT */
    public static final Item f_151052_ = register("copper_ingot", new Item(new Item.Properties()));
    /** IRON_INGOT */
    public static final Item f_42416_ = register("iron_ingot", new Item(new Item.Properties()));
    /** GOLD_INGOT */
    public static final Item f_42417_ = register("gold_ingot", new Item(new Item.Properties()));
    /** NETHERITE_AXE */
    public static final Item f_42396_ = register("netherite_axe",
            new AxeItem(Tiers.NETHERITE, 5.0F, -3.0F, new Item.Properties()));
    /** STRING */
    public static final Item f_42401_ = register("string", new Item(new Item.Properties()));
    /** LEATHER */
    public static final Item f_42454_ = register("leather", new Item(new Item.Properties()));
    /** BLUE_DYE */
    public static final Item f_42494_ = register("blue_dye", new Item(new Item.Properties()));
    /** PAPER */
    public static final Item f_42516_ = register("paper", new Item(new Item.Properties()));
    /** SHEARS */
    public static final Item f_42574_ = register("shears", new Item(new Item.Properties().m_41503_(238)));
    /** TRIDENT */
    public static final Item f_42713_ = register("trident", new Item(new Item.Properties().m_41503_(250)));
    /** HEART_OF_THE_SEA */
    public static final Item f_42716_ = register("heart_of_the_sea", new Item(new Item.Properties()));
    /** TOTEM_OF_UNDYING: held in a hand, it saves its holder from death once. */
    public static final Item f_42747_ = register("totem_of_undying", new Item(new Item.Properties().m_41487_(1)));

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        return item;
    }
}
