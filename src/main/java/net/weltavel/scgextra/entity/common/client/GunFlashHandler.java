package net.weltavel.scgextra.entity.common.client;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.TickEvent;

/**
 * Client side: the muzzle flashes each entity shows. A flash is drawn for FLASH_TICKS client ticks
 * after its message arrives.
 */
public class GunFlashHandler {
    public record FlashData(int posIndex, ResourceLocation flashLoc, boolean enchanted, float scale) {
    }

    private static final int FLASH_TICKS = 2;
    private static final Map<Integer, Map<FlashData, Integer>> FLASHES = new HashMap<>();

    public static void add(int entityId, FlashData flash) {
        FLASHES.computeIfAbsent(entityId, id -> new HashMap<>()).put(flash, FLASH_TICKS);
    }

    public static boolean hasFlashToRender(int entityId) {
        return FLASHES.containsKey(entityId);
    }

    public static Set<FlashData> getFlashesToRender(int entityId) {
        return FLASHES.getOrDefault(entityId, Map.of()).keySet();
    }

    /** Counts each flash down once per client tick and drops it when its time is up. */
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        FLASHES.values().forEach(flashes -> flashes.replaceAll((flash, ticks) -> ticks - 1));
        FLASHES.values().forEach(flashes -> flashes.values().removeIf(ticks -> ticks <= 0));
        FLASHES.values().removeIf(Map::isEmpty);
    }
}
