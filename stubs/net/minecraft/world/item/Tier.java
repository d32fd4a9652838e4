// Stand-in for Minecraft's Tier: the material of a tool or weapon.
package net.minecraft.world.item;

public interface Tier {
    /** getUses: durability of tools of this tier. */
    int m_6609_();

    /** getAttackDamageBonus: added to each weapon's own damage. */
    float m_6631_();
}
