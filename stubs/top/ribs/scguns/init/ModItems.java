// Stand-in for the gun mod's ModItems: the items the mod names (materials, flares, poultices, guns
// and the gun mod's block items), under "scguns".
package top.ribs.scguns.init;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import top.ribs.scguns.common.Gun;
import top.ribs.scguns.entity.projectile.LightningProjectileEntity;
import top.ribs.scguns.item.GunItem;
import top.ribs.scguns.item.HealingBandageItem;
import top.ribs.scguns.item.animated.AnimatedDiamondSteelGunItem;
import top.ribs.scguns.item.animated.AnimatedGunItem;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "scguns");

    public static final RegistryObject<Item> ANTHRALITE_INGOT = material("anthralite_ingot");
    public static final RegistryObject<Item> ANTHRALITE_NUGGET = material("anthralite_nugget");
    public static final RegistryObject<Item> TREATED_IRON_INGOT = material("treated_iron_ingot");
    public static final RegistryObject<Item> TREATED_BRASS_INGOT = material("treated_brass_ingot");
    public static final RegistryObject<Item> DIAMOND_STEEL_INGOT = material("diamond_steel_ingot");
    public static final RegistryObject<Item> BLUEPRINT_SCRAP = material("blueprint_scrap");
    public static final RegistryObject<Item> NEEDLE = material("needle");
    public static final RegistryObject<Item> IRON_BAYONET = material("iron_bayonet");
    public static final RegistryObject<Item> RUSTY_MEDAL = material("rusty_medal");
    public static final RegistryObject<Item> LABOR_TROPHY = material("labor_trophy");
    public static final RegistryObject<Item> SNAPPED_COGWHEEL = material("snapped_cogwheel");
    public static final RegistryObject<Item> LEVIATHAN_TOOTH = material("leviathan_tooth");
    public static final RegistryObject<Item> GOLD_IDOL = material("gold_idol");
    public static final RegistryObject<Item> SCULK_TOME = material("sculk_tome");
    public static final RegistryObject<Item> COG_HEART = material("cog_heart");
    public static final RegistryObject<Item> CERIMONIAL_COD = material("cerimonial_cod");
    public static final RegistryObject<Item> SHULKER_CORE = material("shulker_core");

    public static final RegistryObject<Item> COPPER_FLARE = material("copper_flare");
    public static final RegistryObject<Item> IRON_FLARE = material("iron_flare");
    public static final RegistryObject<Item> WRECKER_FLARE = material("wrecker_flare");
    public static final RegistryObject<Item> DIAMOND_STEEL_FLARE = material("diamond_steel_flare");
    public static final RegistryObject<Item> TREATED_BRASS_FLARE = material("treated_brass_flare");
    public static final RegistryObject<Item> GOLD_FLARE = material("gold_flare");
    public static final RegistryObject<Item> OCEAN_FLARE = material("ocean_flare");

    public static final RegistryObject<Item> BASIC_POULTICE = ITEMS.register("basic_poultice",
            () -> new HealingBandageItem(new Item.Properties().m_41487_(16), 4));
    public static final RegistryObject<Item> HONEY_SULFUR_POULTICE = ITEMS.register("honey_sulfur_poultice",
            () -> new HealingBandageItem(new Item.Properties().m_41487_(16), 6));

    // Guns: ticks between shots, then damage, blocks per tick and ticks of flight of each shot.
    public static final RegistryObject<Item> HOWLER = ITEMS.register("howler",
            () -> new AnimatedGunItem(properties(), gun(20, 4.0F, 6.0, 20, "flash_shotgun")));
    public static final RegistryObject<Item> SPITFIRE = ITEMS.register("spitfire",
            () -> new AnimatedGunItem(properties(), gun(3, 3.0F, 8.0, 30, "flash")));
    public static final RegistryObject<Item> CALLWELL_CONVERSION = ITEMS.register("callwell_conversion",
            () -> new AnimatedGunItem(properties(), gun(12, 6.0F, 8.0, 30, "flash")));
    public static final RegistryObject<Item> BLASPHEMY = ITEMS.register("blasphemy",
            () -> new AnimatedGunItem(properties(), gun(2, 2.5F, 8.0, 30, "flash_soul")));
    public static final RegistryObject<Item> BIRDFEEDER = ITEMS.register("birdfeeder",
            () -> new AnimatedGunItem(properties(), gun(16, 3.0F, 6.0, 20, "flash_shotgun")));
    public static final RegistryObject<Item> MAK_MKII = ITEMS.register("mak_mkii",
            () -> new AnimatedGunItem(properties(), gun(4, 4.0F, 10.0, 30, "flash")));
    public static final RegistryObject<Item> DRILL_CONVERSION = ITEMS.register("drill_conversion",
            () -> new AnimatedDiamondSteelGunItem(properties(), gun(16, 5.0F, 8.0, 25, "flash_shotgun")));
    /** Fires shock cells: lightning projectiles. */
    public static final RegistryObject<Item> SHOCK_RIFLE = ITEMS.register("shock_rifle",
            () -> new GunItem(properties(), gun(10, 4.0F, 6.0, 30, "flash_shock"),
                    (level, shooter, stack, item, gun) -> new LightningProjectileEntity(ModEntities.LIGHTNING_PROJECTILE.get(), level, shooter, stack, item, gun)));

    public static final RegistryObject<Item> TREATED_IRON_BLOCK = blockItem("treated_iron_block", ModBlocks.TREATED_IRON_BLOCK);
    public static final RegistryObject<Item> TREATED_BRASS_BLOCK = blockItem("treated_brass_block", ModBlocks.TREATED_BRASS_BLOCK);
    public static final RegistryObject<Item> DIAMOND_STEEL_LAMP = blockItem("diamond_steel_lamp", ModBlocks.DIAMOND_STEEL_LAMP);

    private static RegistryObject<Item> material(String name) {
        return ITEMS.register(name, () -> new Item(new Item.Properties()));
    }

    private static RegistryObject<Item> blockItem(String name, Supplier<Block> block) {
        return ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    private static Item.Properties properties() {
        return new Item.Properties().m_41487_(1);
    }

    /**
     * Every gun's stats are fixed here in code, while the real mod reads each gun's stats from
     * data files.
     */
    private static Gun gun(int rate, float damage, double speed, int life, String flash) {
        return new Gun(new Gun.General(rate), new Gun.Projectile(damage, speed, life),
                new Gun.Display(new Gun.Display.Flash(0.5, flash)));
    }
}
