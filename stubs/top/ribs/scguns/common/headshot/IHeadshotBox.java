// Stand-in for the gun mod's IHeadshotBox: where an entity's head is, for headshots.
package top.ribs.scguns.common.headshot;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

public interface IHeadshotBox<T extends LivingEntity> {
    /** The head's box in world coordinates, or null when the entity has no head to hit. */
    @Nullable
    AABB getHeadshotBox(T entity);
}
