// Stand-in for the gun mod's BoundingBoxManager: the headshot box registered for each entity type.
package top.ribs.scguns.common;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import top.ribs.scguns.common.headshot.IHeadshotBox;

public class BoundingBoxManager {
    private static final Map<EntityType<?>, IHeadshotBox<?>> HEADSHOT_BOXES = new HashMap<>();

    public static int headshotBoxCount() {
        return HEADSHOT_BOXES.size();
    }

    public static <T extends LivingEntity> void registerHeadshotBox(EntityType<T> type, IHeadshotBox<T> box) {
        HEADSHOT_BOXES.put(type, box);
    }

    /** The entity's head box in world coordinates, or null when its type has none registered. */
    @Nullable
    @SuppressWarnings("unchecked")
    public static AABB getHeadshotBox(LivingEntity entity) {
        IHeadshotBox<LivingEntity> box = (IHeadshotBox<LivingEntity>) HEADSHOT_BOXES.get(entity.m_6095_());
        return box == null ? null : box.getHeadshotBox(entity);
    }
}
