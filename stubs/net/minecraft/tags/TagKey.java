// Stand-in for Minecraft's TagKey: the name of a tag within one registry. Which entries carry it is
// kept by the entries (blocks, damage types, entity types, items).
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    /** create */
    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    /** location */
    public ResourceLocation m_203868_() {
        return location;
    }

    @Override
    public String toString() {
        return "#" + location;
    }
}
