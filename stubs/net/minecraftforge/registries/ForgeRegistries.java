// Stand-in for Forge's ForgeRegistries: the registries the mod adds entries to, in the order the
// loader fires their registry events.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = create("block");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = create("sound_event");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = create("mob_effect");
    public static final IForgeRegistry<Item> ITEMS = create("item");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = create("entity_type");
    public static final IForgeRegistry<Activity> ACTIVITIES = create("activity");
    public static final IForgeRegistry<MemoryModuleType<?>> MEMORY_MODULE_TYPES = create("memory_module_type");
    public static final IForgeRegistry<SensorType<?>> SENSOR_TYPES = create("sensor_type");
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = create("particle_type");

    public static final List<IForgeRegistry<?>> ALL = List.of(BLOCKS, SOUND_EVENTS, MOB_EFFECTS, ITEMS, ENTITY_TYPES,
            ACTIVITIES, MEMORY_MODULE_TYPES, SENSOR_TYPES, PARTICLE_TYPES);

    /**
     * Each registry here starts empty under the minecraft namespace, while Forge's registries also
     * hold the game's own entries.
     */
    private static <V> IForgeRegistry<V> create(String name) {
        return new ForgeRegistry<>(new ResourceLocation("minecraft", name));
    }
}
