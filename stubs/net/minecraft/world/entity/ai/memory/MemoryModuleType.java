// Stand-in for Minecraft's MemoryModuleType: the key of one brain memory; the vanilla memories the mod
// and the vanilla behaviours use are registered in Forge's memory registry under minecraft: names.
package net.minecraft.world.entity.ai.memory;

import java.util.List;
import java.util.Optional;

import com.mojang.serialization.Codec;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.PositionTracker;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraftforge.registries.ForgeRegistries;

public class MemoryModuleType<U> {
    /** NEAREST_PLAYERS */
    public static final MemoryModuleType<List<Player>> f_26367_ = register("nearest_players");
    /** NEAREST_VISIBLE_PLAYER */
    public static final MemoryModuleType<Player> f_26368_ = register("nearest_visible_player");
    /** NEAREST_VISIBLE_ATTACKABLE_PLAYER */
    public static final MemoryModuleType<Player> f_148206_ = register("nearest_visible_targetable_player");
    /** WALK_TARGET */
    public static final MemoryModuleType<WalkTarget> f_26370_ = register("walk_target");
    /** LOOK_TARGET */
    public static final MemoryModuleType<PositionTracker> f_26371_ = register("look_target");
    /** ATTACK_TARGET */
    public static final MemoryModuleType<LivingEntity> f_26372_ = register("attack_target");
    /** ATTACK_TARGET under its official name (used by the official-name files). */
    public static final MemoryModuleType<LivingEntity> ATTACK_TARGET = f_26372_;
    /** ATTACK_COOLING_DOWN */
    public static final MemoryModuleType<Boolean> f_26373_ = register("attack_cooling_down");
    /** PATH */
    public static final MemoryModuleType<Path> f_26377_ = register("path");
    /** HURT_BY */
    public static final MemoryModuleType<DamageSource> f_26381_ = register("hurt_by");
    /** HURT_BY_ENTITY */
    public static final MemoryModuleType<LivingEntity> f_26382_ = register("hurt_by_entity");
    /** AVOID_TARGET */
    public static final MemoryModuleType<LivingEntity> f_26383_ = register("avoid_target");
    /** CANT_REACH_WALK_TARGET_SINCE */
    public static final MemoryModuleType<Long> f_26326_ = register("cant_reach_walk_target_since");
    /** NEAREST_LIVING_ENTITIES */
    public static final MemoryModuleType<List<LivingEntity>> f_148204_ = register("mobs");
    /** NEAREST_VISIBLE_LIVING_ENTITIES */
    public static final MemoryModuleType<NearestVisibleLivingEntities> f_148205_ = register("visible_mobs");

    /** The codec is not kept: nothing saves brain memories here. */
    public MemoryModuleType(Optional<Codec<U>> codec) {
    }

    private static <U> MemoryModuleType<U> register(String name) {
        MemoryModuleType<U> type = new MemoryModuleType<>(Optional.empty());
        ForgeRegistries.MEMORY_MODULE_TYPES.register(new ResourceLocation("minecraft", name), type);
        return type;
    }

    @Override
    public String toString() {
        ResourceLocation key = ForgeRegistries.MEMORY_MODULE_TYPES.getKey(this);
        return key == null ? "unregistered memory" : key.toString();
    }
}
