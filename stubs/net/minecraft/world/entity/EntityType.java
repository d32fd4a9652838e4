// Stand-in for Minecraft's EntityType: how an entity is made, its size and category; the vanilla
// types the code names are registered in ForgeRegistries.ENTITY_TYPES under minecraft:.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    /** Tag contents by tag, filled from data by whoever loads tags. */
    public static final Map<TagKey<EntityType<?>>, Set<EntityType<?>>> TAGS = new HashMap<>();

    /** MAGMA_CUBE */
    public static final EntityType<MagmaCube> f_20468_ = vanilla("magma_cube",
            Builder.<MagmaCube>m_20704_(MagmaCube::new, MobCategory.MONSTER).m_20699_(2.04F, 2.04F).m_20719_());
    /** PLAYER; made by the console's summon as a second player joining. */
    public static final EntityType<Player> f_20532_ = vanilla("player",
            Builder.<Player>m_20704_((type, level) -> new net.minecraft.server.level.ServerPlayer(level), MobCategory.MISC).m_20699_(0.6F, 1.8F));

    static {
        DefaultAttributes.SUPPLIERS.put(f_20468_, MagmaCube.createAttributes().m_22265_());
        DefaultAttributes.SUPPLIERS.put(f_20532_, Player.m_36340_().m_22265_());
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        /** create */
        T m_20721_(EntityType<T> type, Level level);
    }

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private final boolean fireImmune;
    private final String descriptionId;

    private EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, boolean fireImmune, String id) {
        this.factory = factory;
        this.category = category;
        this.dimensions = dimensions;
        this.fireImmune = fireImmune;
        this.descriptionId = id;
    }

    private static <T extends Entity> EntityType<T> vanilla(String name, Builder<T> builder) {
        EntityType<T> type = builder.m_20712_(name);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", name), type);
        return type;
    }

    /** create: a new entity of this type in the level, or null if the type makes none. */
    public T m_20615_(Level level) {
        return factory.m_20721_(this, level);
    }

    /**
     * spawn: creates the entity at the centre of the block, finalizes it as a freshly spawned mob
     * and adds it to the level.
     */
    public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType spawnType) {
        T entity = m_20615_(level);
        if (entity == null) {
            return null;
        }
        entity.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, level.m_213780_().m_188501_() * 360.0F, 0.0F);
        if (entity instanceof Mob mob) {
            mob.f_20885_ = mob.m_146908_();
            mob.f_20883_ = mob.m_146908_();
            mob.m_6518_(level, level.m_6436_(pos), spawnType, null, null);
        }
        level.m_7967_(entity);
        return entity;
    }

    /** getDimensions */
    public EntityDimensions m_20680_() {
        return dimensions;
    }


    /** getAABB: the box an entity of this type would have standing at x y z. */
    public AABB m_20585_(double x, double y, double z) {
        return dimensions.m_20384_(x, y, z);
    }

    /** fireImmune */
    public boolean m_20672_() {
        return fireImmune;
    }

    /** is: whether this type is in the tag. */
    public boolean m_204039_(TagKey<EntityType<?>> tag) {
        return TAGS.getOrDefault(tag, Set.of()).contains(this);
    }

    /** The registry path of this type, for printed lines. */
    public String name() {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return key == null ? descriptionId : key.m_135815_();
    }

    @Override
    public String toString() {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return key == null ? descriptionId : key.toString();
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.m_20398_(0.6F, 1.8F);
        private boolean fireImmune;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        /** of */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        /** sized */
        public Builder<T> m_20699_(float width, float height) {
            this.dimensions = EntityDimensions.m_20398_(width, height);
            return this;
        }

        /** fireImmune */
        public Builder<T> m_20719_() {
            this.fireImmune = true;
            return this;
        }

        /** clientTrackingRange: only matters to a client far away; kept for the callers. */
        public Builder<T> m_20702_(int range) {
            return this;
        }

        /** updateInterval: only matters to the network; kept for the callers. */
        public Builder<T> m_20717_(int interval) {
            return this;
        }

        /** build */
        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, category, dimensions, fireImmune, id);
        }
    }
}
