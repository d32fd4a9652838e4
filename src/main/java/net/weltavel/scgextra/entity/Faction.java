package net.weltavel.scgextra.entity;

import java.util.Locale;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * The factions of the mod's mobs. A mob belongs to the faction its package names
 * (net.weltavel.scgextra.entity.piglin... is PIGLIN); anything else has no faction. Neutral mobs
 * are nobody's enemy.
 */
public enum Faction {
    PIGLIN, WHALER, COG, RRC, FAC, WRECKERS, ASGHARIAN, NEUTRAL;

    private static final String PREFIX = "net.weltavel.scgextra.entity.";

    /** The faction of this entity, or null when it has none. */
    public static Faction of(Entity entity) {
        String name = entity.getClass().getName();
        if (!name.startsWith(PREFIX)) {
            return null;
        }
        String segment = name.substring(PREFIX.length()).split("\\.")[0];
        for (Faction faction : values()) {
            if (faction.name().toLowerCase(Locale.ROOT).equals(segment)) {
                return faction;
            }
        }
        return null;
    }

    /** A mob is friendly to itself and to every mob of its own faction. */
    public static boolean isFriendlies(LivingEntity a, LivingEntity b) {
        if (a == b) {
            return true;
        }
        Faction faction = of(a);
        return faction != null && faction == of(b);
    }

    /** Mobs of two different factions, neither of them neutral, are enemies. */
    public static boolean isEnemies(LivingEntity a, LivingEntity b) {
        Faction first = of(a);
        Faction second = of(b);
        return first != null && second != null && first != second && first != NEUTRAL && second != NEUTRAL;
    }
}
