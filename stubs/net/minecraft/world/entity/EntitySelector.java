// Stand-in for Minecraft's EntitySelector: the entity predicates the code names.
package net.minecraft.world.entity;

import java.util.function.Predicate;

import net.minecraft.world.entity.player.Player;

public final class EntitySelector {
    /** NO_CREATIVE_OR_SPECTATOR */
    public static final Predicate<Entity> f_20406_ = e -> !(e instanceof Player p) || !p.m_5833_() && !p.m_7500_();
    /** NO_SPECTATORS */
    public static final Predicate<Entity> f_20408_ = e -> !(e instanceof Player p) || !p.m_5833_();

    private EntitySelector() {
    }
}
