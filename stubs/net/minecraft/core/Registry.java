// Stand-in for Minecraft's Registry: only its type is named here, in the keys of registries.
package net.minecraft.core;

public interface Registry<T> {
}
