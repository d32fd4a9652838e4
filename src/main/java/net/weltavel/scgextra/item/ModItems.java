/*
 * Registers every item of the mod through one Forge DeferredRegister for the "scgextra" namespace.
 * Each field holds a RegistryObject whose supplier builds the item only when the item registry
 * event runs, and only if ITEMS has been put on the mod event bus. Plain items go through item(),
 * most armour pieces through piece(), and items with their own class or settings are registered
 * inline. Calling get() on any field before registration has run fails, so other code may read
 * these items only after that point.
 */
package net.weltavel.scgextra.item;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.weltavel.scgextra.item.armor.ArmorSet;
import net.weltavel.scgextra.item.armor.ArmorSets;
import net.weltavel.scgextra.item.armor.GeoArmorSetPartItem;
import net.weltavel.scgextra.item.armor.ModArmorMaterials;
import net.weltavel.scgextra.item.armor.PioneerChestplateItem;
import net.weltavel.scgextra.item.armor.WreckerChestplateItem;
import net.weltavel.scgextra.item.custom.BandageItem;

import top.ribs.scguns.common.Gun;
import top.ribs.scguns.item.GunItem;

/**
 * The mod's items. Each is made when the item registry fills, after the effects, so the armour
 * sets, which read effects as they load, are first touched there.
 */
public class ModItems {
    /**
     * Static fields initialise in the order written, so ITEMS has to stay above every
     * registration; moved below them, the first register call would hit a null ITEMS. Each name
     * becomes the path of the id, as in "scgextra:bandage".
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "scgextra");

    // Healing: amount alone, amount with a medipack worn in a curios "back" or "body" slot, the
    // effects that come with a medipack, then the effects without one.
    public static final RegistryObject<Item> BANDAGE = ITEMS.register("bandage",
            () -> new BandageItem(new Item.Properties().m_41487_(16), 4, 6,
                    List.of(new MobEffectInstance(MobEffects.f_19605_, 100, 0))));
    /**
     * Same layout as BANDAGE, with more healing and longer effects: alone it heals 10, with a worn
     * medipack 14, four more where the bandage gains two. With a medipack the listed effect lasts
     * 200 ticks; without one, the single effect lasts 100.
     */
    public static final RegistryObject<Item> MEDKIT = ITEMS.register("medkit",
            () -> new BandageItem(new Item.Properties().m_41487_(8), 10, 14,
                    List.of(new MobEffectInstance(MobEffects.f_19605_, 200, 0)),
                    new MobEffectInstance(MobEffects.f_19605_, 100, 0)));
    /**
     * Worn as a curio it wears by 1 for each bandage or medkit used with it, then rests its
     * 140-tick cooldown (BandageItem); held, it heals as the biggest bandage and is used up.
     */
    public static final RegistryObject<Item> MEDIPACK = ITEMS.register("medipack",
            () -> new BandageItem(new Item.Properties().m_41503_(64), 20, 20,
                    List.of(new MobEffectInstance(MobEffects.f_19605_, 200, 1)),
                    new MobEffectInstance(MobEffects.f_19605_, 200, 1)));

    // Super flares: crafted from five flares of their kind.
    public static final RegistryObject<Item> COPPER_SUPER_FLARE = item("copper_super_flare");
    /**
     * Each flare is its own registry entry with default properties and no behaviour of its own, so
     * recipes and code tell the kinds apart by the item alone.
     */
    public static final RegistryObject<Item> IRON_SUPER_FLARE = item("iron_super_flare");
    public static final RegistryObject<Item> WRECKER_SUPER_FLARE = item("wrecker_super_flare");
    public static final RegistryObject<Item> DIAMOND_STEEL_SUPER_FLARE = item("diamond_steel_super_flare");
    public static final RegistryObject<Item> TREATED_BRASS_SUPER_FLARE = item("treated_brass_super_flare");
    public static final RegistryObject<Item> GOLD_SUPER_FLARE = item("gold_super_flare");
    public static final RegistryObject<Item> OCEAN_SUPER_FLARE = item("ocean_super_flare");

    /**
     * The sword's damage modifier is 3 plus the iron tier's 2, so 5. Its speed is the base 4 less
     * 2.2, so 1.8 swings per second, faster than the 1.6 a vanilla sword's -2.4 gives.
     */
    public static final RegistryObject<Item> CAVALRY_SABER = ITEMS.register("cavalry_saber",
            () -> new SwordItem(Tiers.IRON, 3, -2.2F, new Item.Properties()));

    // 5 plus the tier's 4: 9 attack damage.
    public static final RegistryObject<Item> NETHERITE_CHAIN_AXE = ITEMS.register("netherite_chain_axe",
            () -> new NetheriteChainAxeItem(Tiers.NETHERITE, 5.0F, -3.0F, new Item.Properties()));

    /**
     * Stands for the weapon of projectiles fired by mounted guns that have no item; its gun is
     * what such a projectile flies with when made without one.
     */
    public static final RegistryObject<Item> PLACEHOLDER_GUN = ITEMS.register("placeholder_gun",
            () -> new GunItem(new Item.Properties().m_41487_(1),
                    new Gun(new Gun.General(10), new Gun.Projectile(5.0F, 8.0, 30), new Gun.Display(null))));

    /**
     * All four pieces of a set must name the very same ArmorSet object, because
     * ArmorSet.wornPieces counts a piece only when its armorSet is that object (compared with ==)
     * and its type matches the slot it is worn in. A piece pointing at another set would never add
     * to this one's half or full bonus.
     */
    public static final RegistryObject<Item> OPPRESSOR_HELMET = piece("oppressor_helmet", ModArmorMaterials.OPPRESSOR, ArmorItem.Type.HELMET, () -> ArmorSets.OPPRESSOR);
    public static final RegistryObject<Item> OPPRESSOR_CHESTPLATE = piece("oppressor_chestplate", ModArmorMaterials.OPPRESSOR, ArmorItem.Type.CHESTPLATE, () -> ArmorSets.OPPRESSOR);
    public static final RegistryObject<Item> OPPRESSOR_LEGGINGS = piece("oppressor_leggings", ModArmorMaterials.OPPRESSOR, ArmorItem.Type.LEGGINGS, () -> ArmorSets.OPPRESSOR);
    public static final RegistryObject<Item> OPPRESSOR_BOOTS = piece("oppressor_boots", ModArmorMaterials.OPPRESSOR, ArmorItem.Type.BOOTS, () -> ArmorSets.OPPRESSOR);

    public static final RegistryObject<Item> COMMISSAR_HELMET = piece("commissar_helmet", ModArmorMaterials.COMMISSAR, ArmorItem.Type.HELMET, () -> ArmorSets.COMMISSAR);
    public static final RegistryObject<Item> COMMISSAR_CHESTPLATE = piece("commissar_chestplate", ModArmorMaterials.COMMISSAR, ArmorItem.Type.CHESTPLATE, () -> ArmorSets.COMMISSAR);
    public static final RegistryObject<Item> COMMISSAR_LEGGINGS = piece("commissar_leggings", ModArmorMaterials.COMMISSAR, ArmorItem.Type.LEGGINGS, () -> ArmorSets.COMMISSAR);
    public static final RegistryObject<Item> COMMISSAR_BOOTS = piece("commissar_boots", ModArmorMaterials.COMMISSAR, ArmorItem.Type.BOOTS, () -> ArmorSets.COMMISSAR);

    public static final RegistryObject<Item> WRECKER_HELMET = piece("wrecker_helmet", ModArmorMaterials.WRECKER, ArmorItem.Type.HELMET, () -> ArmorSets.WRECKER);
    /**
     * The wrecker chestplate names ArmorSets.WRECKER directly, not through a supplier, which is
     * still read late, since the lambda runs only at registration. For the chestplate to count
     * toward the set, wornPieces needs it to be a GeoArmorSetPartItem holding ArmorSets.WRECKER.
     */
    public static final RegistryObject<Item> WRECKER_CHESTPLATE = ITEMS.register("wrecker_chestplate",
            () -> new WreckerChestplateItem(ModArmorMaterials.WRECKER, ArmorItem.Type.CHESTPLATE, ArmorSets.WRECKER));
    public static final RegistryObject<Item> WRECKER_LEGGINGS = piece("wrecker_leggings", ModArmorMaterials.WRECKER, ArmorItem.Type.LEGGINGS, () -> ArmorSets.WRECKER);
    public static final RegistryObject<Item> WRECKER_BOOTS = piece("wrecker_boots", ModArmorMaterials.WRECKER, ArmorItem.Type.BOOTS, () -> ArmorSets.WRECKER);

    /**
     * The material and the set are paired by hand on each line, so a piece given one set's
     * material and another's set would mix their stats; every line in this group keeps the two the
     * same.
     */
    public static final RegistryObject<Item> LEVIATHAN_HELMET = piece("leviathan_helmet", ModArmorMaterials.LEVIATHAN, ArmorItem.Type.HELMET, () -> ArmorSets.LEVIATHAN);
    public static final RegistryObject<Item> LEVIATHAN_CHESTPLATE = piece("leviathan_chestplate", ModArmorMaterials.LEVIATHAN, ArmorItem.Type.CHESTPLATE, () -> ArmorSets.LEVIATHAN);
    public static final RegistryObject<Item> LEVIATHAN_LEGGINGS = piece("leviathan_leggings", ModArmorMaterials.LEVIATHAN, ArmorItem.Type.LEGGINGS, () -> ArmorSets.LEVIATHAN);
    public static final RegistryObject<Item> LEVIATHAN_BOOTS = piece("leviathan_boots", ModArmorMaterials.LEVIATHAN, ArmorItem.Type.BOOTS, () -> ArmorSets.LEVIATHAN);

    public static final RegistryObject<Item> GOLDEN_IDOL_HELMET = piece("golden_idol_helmet", ModArmorMaterials.GOLDEN_IDOL, ArmorItem.Type.HELMET, () -> ArmorSets.GOLDEN_IDOL);
    public static final RegistryObject<Item> GOLDEN_IDOL_CHESTPLATE = piece("golden_idol_chestplate", ModArmorMaterials.GOLDEN_IDOL, ArmorItem.Type.CHESTPLATE, () -> ArmorSets.GOLDEN_IDOL);
    public static final RegistryObject<Item> GOLDEN_IDOL_LEGGINGS = piece("golden_idol_leggings", ModArmorMaterials.GOLDEN_IDOL, ArmorItem.Type.LEGGINGS, () -> ArmorSets.GOLDEN_IDOL);
    public static final RegistryObject<Item> GOLDEN_IDOL_BOOTS = piece("golden_idol_boots", ModArmorMaterials.GOLDEN_IDOL, ArmorItem.Type.BOOTS, () -> ArmorSets.GOLDEN_IDOL);

    public static final RegistryObject<Item> ENLIGHTENED_HELMET = piece("enlightened_helmet", ModArmorMaterials.ENLIGHTENED, ArmorItem.Type.HELMET, () -> ArmorSets.ENLIGHTENED);
    public static final RegistryObject<Item> ENLIGHTENED_CHESTPLATE = piece("enlightened_chestplate", ModArmorMaterials.ENLIGHTENED, ArmorItem.Type.CHESTPLATE, () -> ArmorSets.ENLIGHTENED);
    public static final RegistryObject<Item> ENLIGHTENED_LEGGINGS = piece("enlightened_leggings", ModArmorMaterials.ENLIGHTENED, ArmorItem.Type.LEGGINGS, () -> ArmorSets.ENLIGHTENED);
    public static final RegistryObject<Item> ENLIGHTENED_BOOTS = piece("enlightened_boots", ModArmorMaterials.ENLIGHTENED, ArmorItem.Type.BOOTS, () -> ArmorSets.ENLIGHTENED);

    public static final RegistryObject<Item> JUGGERNAUT_HELMET = piece("juggernaut_helmet", ModArmorMaterials.JUGGERNAUT, ArmorItem.Type.HELMET, () -> ArmorSets.JUGGERNAUT);
    public static final RegistryObject<Item> JUGGERNAUT_CHESTPLATE = piece("juggernaut_chestplate", ModArmorMaterials.JUGGERNAUT, ArmorItem.Type.CHESTPLATE, () -> ArmorSets.JUGGERNAUT);
    public static final RegistryObject<Item> JUGGERNAUT_LEGGINGS = piece("juggernaut_leggings", ModArmorMaterials.JUGGERNAUT, ArmorItem.Type.LEGGINGS, () -> ArmorSets.JUGGERNAUT);
    public static final RegistryObject<Item> JUGGERNAUT_BOOTS = piece("juggernaut_boots", ModArmorMaterials.JUGGERNAUT, ArmorItem.Type.BOOTS, () -> ArmorSets.JUGGERNAUT);

    public static final RegistryObject<Item> RITUAL_HELMET = piece("ritual_helmet", ModArmorMaterials.RITUAL, ArmorItem.Type.HELMET, () -> ArmorSets.RITUAL);
    public static final RegistryObject<Item> RITUAL_CHESTPLATE = piece("ritual_chestplate", ModArmorMaterials.RITUAL, ArmorItem.Type.CHESTPLATE, () -> ArmorSets.RITUAL);
    public static final RegistryObject<Item> RITUAL_LEGGINGS = piece("ritual_leggings", ModArmorMaterials.RITUAL, ArmorItem.Type.LEGGINGS, () -> ArmorSets.RITUAL);
    public static final RegistryObject<Item> RITUAL_BOOTS = piece("ritual_boots", ModArmorMaterials.RITUAL, ArmorItem.Type.BOOTS, () -> ArmorSets.RITUAL);

    public static final RegistryObject<Item> PIONEER_HELMET = piece("pioneer_helmet", ModArmorMaterials.PIONEER, ArmorItem.Type.HELMET, () -> ArmorSets.PIONEER);
    /**
     * Like the wrecker chestplate, this piece uses its own item class, and it counts toward the
     * pioneer set only if wornPieces sees a GeoArmorSetPartItem whose set is ArmorSets.PIONEER.
     */
    public static final RegistryObject<Item> PIONEER_CHESTPLATE = ITEMS.register("pioneer_chestplate",
            () -> new PioneerChestplateItem(ModArmorMaterials.PIONEER, ArmorItem.Type.CHESTPLATE, ArmorSets.PIONEER));
    public static final RegistryObject<Item> PIONEER_LEGGINGS = piece("pioneer_leggings", ModArmorMaterials.PIONEER, ArmorItem.Type.LEGGINGS, () -> ArmorSets.PIONEER);
    public static final RegistryObject<Item> PIONEER_BOOTS = piece("pioneer_boots", ModArmorMaterials.PIONEER, ArmorItem.Type.BOOTS, () -> ArmorSets.PIONEER);

    /**
     * Registers a plain item under name with default properties. DeferredRegister rejects a name
     * already used in ITEMS, so each name must be unique.
     */
    private static RegistryObject<Item> item(String name) {
        return ITEMS.register(name, () -> new Item(new Item.Properties()));
    }

    /**
     * The set is asked for only when the piece is made, so the sets load at item registration.
     */
    private static RegistryObject<Item> piece(String name, ArmorMaterial material, ArmorItem.Type type, Supplier<ArmorSet> armorSet) {
        // armorSet.get() runs inside the item's own supplier, so it is called once, at the moment
        // the piece is built, and the piece keeps that ArmorSet for good. The RegistryObject
        // returned here resolves to the piece only after the registry has run.
        return ITEMS.register(name, () -> new GeoArmorSetPartItem(material, type, armorSet.get()));
    }
}
