// Stand-in for Minecraft's Tiers: the vanilla tool materials (durability, damage bonus).
package net.minecraft.world.item;

public enum Tiers implements Tier {
    IRON(250, 2.0F),
    NETHERITE(2031, 4.0F);

    private final int uses;
    private final float damage;

    Tiers(int uses, float damage) {
        this.uses = uses;
        this.damage = damage;
    }

    @Override
    public int m_6609_() {
        return uses;
    }

    @Override
    public float m_6631_() {
        return damage;
    }
}
