// Stand-in for Forge's SpawnPlacementRegisterEvent: mods set the spawn rule of their entity types.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

public class SpawnPlacementRegisterEvent extends Event {
    public enum Operation {
        REPLACE
    }

    /**
     * The operation is ignored, and the rule at once replaces any earlier one, whereas Forge
     * merges rules by their operation.
     */
    public <T extends Entity> void register(EntityType<T> entityType, SpawnPlacements.Type placementType,
            Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        SpawnPlacements.DATA_BY_TYPE.put(entityType, new SpawnPlacements.Data(placementType, heightmap, predicate));
    }
}
