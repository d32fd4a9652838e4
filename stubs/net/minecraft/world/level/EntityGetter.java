// Stand-in for Minecraft's EntityGetter: finds a level's entities.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public interface EntityGetter {
    /** getEntities: every entity (parts included) but the given one whose box meets the area and that passes the test. */
    List<Entity> m_6249_(Entity except, AABB area, Predicate<? super Entity> predicate);

    /** getEntitiesOfClass: the entities (parts included) of the class whose box meets the area and that pass the test. */
    <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> predicate);

    /** getEntitiesOfClass: spectators left out. */
    default <T extends Entity> List<T> m_45976_(Class<T> type, AABB area) {
        return m_6443_(type, area, e -> !(e instanceof Player p && p.m_5833_()));
    }

    default <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        return m_45976_(type, area);
    }

    /** players */
    List<? extends Player> m_6907_();

    /** getNearestPlayer: the nearest non-spectator within the distance (any distance if negative), or null. */
    default Player m_45930_(Entity entity, double distance) {
        Player nearest = null;
        double best = Double.MAX_VALUE;
        for (Player player : m_6907_()) {
            double d = player.m_20275_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
            if (!player.m_5833_() && (distance < 0.0 || d < distance * distance) && d < best) {
                best = d;
                nearest = player;
            }
        }
        return nearest;
    }
}
