// Stand-in for Minecraft's DamageTypes: the keys of the vanilla damage types, and each type with
// the vanilla damage type tags it carries.
package net.minecraft.world.damagesource;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Vanilla DamageTypes is an interface of keys whose types a data bootstrap puts in a registry;
 * this stub keeps them in a static map instead.
 */
public class DamageTypes {
    /** Every damage type by key, in registration order. */
    public static final Map<ResourceKey<DamageType>, DamageType> TYPES = new LinkedHashMap<>();

    /** IN_FIRE */
    public static final ResourceKey<DamageType> f_268631_ = register("in_fire", "inFire", "is_fire");
    /** LIGHTNING_BOLT */
    public static final ResourceKey<DamageType> f_268450_ = register("lightning_bolt", "lightningBolt");
    /** ON_FIRE */
    public static final ResourceKey<DamageType> f_268468_ = register("on_fire", "onFire", "is_fire", "bypasses_armor");
    /** LAVA */
    public static final ResourceKey<DamageType> f_268546_ = register("lava", "lava", "is_fire");
    /** FALL */
    public static final ResourceKey<DamageType> f_268671_ = register("fall", "fall", "bypasses_armor", "is_fall");
    /** GENERIC */
    public static final ResourceKey<DamageType> f_268433_ = register("generic", "generic", "bypasses_armor");
    /** MAGIC */
    public static final ResourceKey<DamageType> f_268515_ = register("magic", "magic", "bypasses_armor");
    /** WITHER */
    public static final ResourceKey<DamageType> f_268641_ = register("wither", "wither", "bypasses_armor");
    /** MOB_ATTACK */
    public static final ResourceKey<DamageType> f_268464_ = register("mob_attack", "mob");
    /** PLAYER_ATTACK */
    public static final ResourceKey<DamageType> f_268566_ = register("player_attack", "player");
    /** ARROW */
    public static final ResourceKey<DamageType> f_268425_ = register("arrow", "arrow", "is_projectile");
    /** MOB_PROJECTILE */
    public static final ResourceKey<DamageType> f_268488_ = register("mob_projectile", "mob", "is_projectile");
    /** FIREBALL */
    public static final ResourceKey<DamageType> f_268752_ = register("fireball", "fireball", "is_fire", "is_projectile");
    /** EXPLOSION */
    public static final ResourceKey<DamageType> f_268565_ = register("explosion", "explosion", "is_explosion");
    /** PLAYER_EXPLOSION */
    public static final ResourceKey<DamageType> f_268448_ = register("player_explosion", "explosion.player", "is_explosion");
    /** GENERIC_KILL */
    public static final ResourceKey<DamageType> f_286979_ = register("generic_kill", "genericKill", "bypasses_armor",
            "bypasses_invulnerability", "bypasses_cooldown", "bypasses_resistance", "no_knockback");

    private static ResourceKey<DamageType> register(String name, String msgId, String... tags) {
        ResourceKey<DamageType> key = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(name));
        // A type's tags are only those listed here, while vanilla data puts some types in more,
        // such as lightning_bolt in is_lightning, which it lacks in this stub.
        TYPES.put(key, new DamageType(msgId, Set.of(tags)));
        return key;
    }

    /** The type with this id (namespace minecraft: when none is given), or null. */
    public static ResourceKey<DamageType> byName(String id) {
        ResourceLocation location = id.contains(":") ? new ResourceLocation(id) : new ResourceLocation("minecraft", id);
        return TYPES.keySet().stream().filter(k -> k.m_135782_().equals(location)).findFirst().orElse(null);
    }
}
