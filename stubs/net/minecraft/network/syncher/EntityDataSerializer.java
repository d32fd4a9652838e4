// Stand-in for Minecraft's EntityDataSerializer: the kind of one synched value, and how to copy it.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    /** copy: a value safe to store (immutable values are returned as they are). */
    T m_7020_(T value);
}
