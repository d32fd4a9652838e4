package net.weltavel.scgextra.item.armor;

import java.util.Locale;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;
import net.weltavel.scgextra.SCGExtra;

/**
 * What the pieces of each armour set are made of, on the scale of the vanilla materials:
 * durability is the multiplier times a per-piece base, as in vanilla. They enchant as iron does,
 * sound as generic armour and are repaired by no ingredient.
 */
public enum ModArmorMaterials implements ArmorMaterial {
    OPPRESSOR(15, 2, 5, 5, 1, 0.0F, 0.0F),
    COMMISSAR(15, 2, 6, 5, 2, 0.0F, 0.0F),
    WRECKER(20, 2, 6, 5, 2, 1.0F, 0.0F),
    LEVIATHAN(33, 3, 8, 6, 3, 2.0F, 0.0F),
    GOLDEN_IDOL(25, 3, 7, 5, 2, 1.0F, 0.0F),
    ENLIGHTENED(33, 3, 8, 6, 3, 2.0F, 0.0F),
    JUGGERNAUT(37, 3, 8, 6, 3, 3.0F, 0.1F),
    RITUAL(33, 3, 8, 6, 3, 2.0F, 0.0F),
    PIONEER(33, 3, 8, 6, 3, 2.0F, 0.0F);

    private final int durabilityMultiplier;
    private final int[] defense;
    private final float toughness;
    private final float knockbackResistance;

    ModArmorMaterials(int durabilityMultiplier, int helmet, int chestplate, int leggings, int boots, float toughness, float knockbackResistance) {
        this.durabilityMultiplier = durabilityMultiplier;
        this.defense = new int[] {helmet, chestplate, leggings, boots};
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // Vanilla's per-piece bases: helmet 11, chestplate 16, leggings 15, boots 13.
        return new int[] {11, 16, 15, 13}[type.ordinal()] * durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return defense[type.ordinal()];
    }

    @Override
    public float m_6651_() {
        return toughness;
    }

    @Override
    public float m_6649_() {
        return knockbackResistance;
    }

    @Override
    public int m_6646_() {
        return 9;
    }

    @Override
    public SoundEvent m_7344_() {
        return SoundEvents.f_11675_;
    }

    @Override
    public Ingredient m_6230_() {
        return Ingredient.f_43901_;
    }

    @Override
    public String m_6082_() {
        return SCGExtra.MODID + ":" + name().toLowerCase(Locale.ROOT);
    }
}
