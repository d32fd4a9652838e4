package net.weltavel.scgextra.entity.common.goal;

import net.minecraft.world.entity.PathfinderMob;

/**
 * Retaliation goal for pathfinding mobs, as Minecraft's HurtByTargetGoal takes one: hits from the
 * mob's own faction, and from the classes in toIgnoreDamage, are ignored.
 */
public class HurtByNonFactionGoal extends MobHurtByNonFactionGoal {

    public HurtByNonFactionGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, toIgnoreDamage);
    }
}
