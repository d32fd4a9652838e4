// Stand-in for Minecraft's Sensing: a mob's line-of-sight checks, cached until its next tick.
package net.minecraft.world.entity.ai.sensing;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class Sensing {
    private final Mob mob;
    private final Set<Entity> seen = new HashSet<>();
    private final Set<Entity> unseen = new HashSet<>();

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    /** tick: forgets the cached checks. */
    public void m_26789_() {
        seen.clear();
        unseen.clear();
    }

    /** hasLineOfSight */
    public boolean m_148306_(Entity entity) {
        if (seen.contains(entity)) {
            return true;
        }
        if (unseen.contains(entity)) {
            return false;
        }
        boolean visible = mob.m_142582_(entity);
        (visible ? seen : unseen).add(entity);
        return visible;
    }
}
