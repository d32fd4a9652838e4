// Stand-in for Minecraft's VariantHolder: an entity with a chosen variant.
package net.minecraft.world.entity;

public interface VariantHolder<T> {
    /** setVariant */
    void m_28464_(T variant);

    /** getVariant */
    T m_28554_();
}
