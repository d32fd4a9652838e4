// Stand-in for Minecraft's Tag: one value of saved data.
package net.minecraft.nbt;

public interface Tag {
    /** copy */
    Tag m_6426_();
}
