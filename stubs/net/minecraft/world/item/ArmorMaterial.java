// Stand-in for Minecraft's ArmorMaterial: what an armour piece is made of.
package net.minecraft.world.item;

public interface ArmorMaterial {
    /** getDurabilityForType */
    int m_266425_(ArmorItem.Type type);

    /** getDefenseForType: armour points of the piece. */
    int m_7366_(ArmorItem.Type type);

    /** getToughness */
    float m_6651_();

    /** getKnockbackResistance */
    float m_6649_();
}
