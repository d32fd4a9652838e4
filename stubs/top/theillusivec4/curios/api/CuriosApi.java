// Stand-in for Curios' CuriosApi: an entity has the slots that the Curios data on the class path
// (data/<namespace>/curios/entities/*.json) gives its type, of the slot types Curios has by default
// ("back" and "body", one slot each), kept for as long as the entity exists; a slot admits the items
// in its item tag curios:<slot> (data/curios/tags/items/<slot>.json).
package top.theillusivec4.curios.api;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.registries.ForgeRegistries;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public final class CuriosApi {
    private static final List<String> SLOT_TYPES = List.of("back", "body");
    /** Slot names by entity type, from every entities file on the class path. */
    private static final Map<ResourceLocation, Set<String>> ENTITY_SLOTS = new HashMap<>();
    /** Item ids by slot name, the contents of the tag curios:<slot>. */
    private static final Map<String, Set<ResourceLocation>> SLOT_ITEMS = new HashMap<>();
    /**
     * Inventories live only in this map, weakly keyed by the entity object, so they are never
     * written to the entity's saved data and do not survive a reload. This is unlike Curios, which
     * saves an entity's curio inventory with that entity.
     */
    private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();

    static {
        try {
            ClassLoader loader = CuriosApi.class.getClassLoader();
            for (URL url : Collections.list(loader.getResources("data"))) {
                Path data = path(url.toURI());
                PathMatcher entities = data.getFileSystem().getPathMatcher("glob:*/curios/entities/*.json");
                try (Stream<Path> files = Files.walk(data, 4)) {
                    for (Path file : (Iterable<Path>) files.filter(f -> entities.matches(data.relativize(f)))::iterator) {
                        JsonObject json = read(Files.newBufferedReader(file));
                        for (JsonElement entity : json.getAsJsonArray("entities")) {
                            Set<String> slots = ENTITY_SLOTS.computeIfAbsent(new ResourceLocation(entity.getAsString()), k -> new LinkedHashSet<>());
                            json.getAsJsonArray("slots").forEach(slot -> slots.add(slot.getAsString()));
                        }
                    }
                }
            }
            for (String slot : SLOT_TYPES) {
                Set<ResourceLocation> items = SLOT_ITEMS.computeIfAbsent(slot, k -> new HashSet<>());
                for (URL url : Collections.list(loader.getResources("data/curios/tags/items/" + slot + ".json"))) {
                    read(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)).getAsJsonArray("values")
                            .forEach(item -> items.add(new ResourceLocation(item.getAsString())));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private CuriosApi() {
    }

    /** The entity's curio slots; empty when the data gives its type none. */
    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        Set<String> slots = ENTITY_SLOTS.getOrDefault(ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()), Set.of());
        if (slots.stream().noneMatch(SLOT_TYPES::contains)) {
            return LazyOptional.empty();
        }
        return LazyOptional.of(() -> INVENTORIES.computeIfAbsent(entity, e -> new Inventory(slots)));
    }

    /** Whether the slot admits the stack: its item is in the slot's item tag curios:<slot>. */
    public static boolean isStackValid(SlotContext slotContext, ItemStack stack) {
        return SLOT_ITEMS.getOrDefault(slotContext.identifier(), Set.of())
                .contains(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
    }

    private static Path path(URI uri) throws IOException {
        if (uri.getScheme().equals("jar")) {
            try {
                FileSystems.newFileSystem(uri, Map.of());
            } catch (FileSystemAlreadyExistsException e) {
                // opened before
            }
        }
        return Path.of(uri);
    }

    private static JsonObject read(Reader reader) throws IOException {
        try (reader) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static class Inventory implements ICuriosItemHandler {
        private final Map<String, ICurioStacksHandler> curios = new LinkedHashMap<>();

        Inventory(Set<String> slots) {
            for (String slot : slots) {
                if (SLOT_TYPES.contains(slot)) {
                    // Every slot type here gets exactly one stack. This is unlike Curios, which
                    // takes a slot type's size from its slot data and lets attribute modifiers
                    // change it, so a slot there can hold more than one.
                    Stacks stacks = new Stacks(1);
                    curios.put(slot, () -> stacks);
                }
            }
        }

        @Override
        public Map<String, ICurioStacksHandler> getCurios() {
            return curios;
        }
    }

    private static class Stacks implements IDynamicStackHandler {
        private final ItemStack[] stacks;

        Stacks(int slots) {
            stacks = new ItemStack[slots];
            Arrays.fill(stacks, ItemStack.f_41583_);
        }

        @Override
        public int getSlots() {
            return stacks.length;
        }

        @Override
        public ItemStack getStackInSlot(int slot) {
            return stacks[slot];
        }

        @Override
        public void setStackInSlot(int slot, ItemStack stack) {
            stacks[slot] = stack;
        }
    }
}
