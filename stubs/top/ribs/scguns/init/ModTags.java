// Stand-in for the gun mod's ModTags: the tags the mod names, under "scguns".
package top.ribs.scguns.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;

public class ModTags {
    public static class Entities {
        /** Entity types that never bleed (LACERATED is not given to them). */
        public static final TagKey<EntityType<?>> CANNOT_BE_LACERATED =
                TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("scguns", "cannot_be_lacerated"));
    }
}
