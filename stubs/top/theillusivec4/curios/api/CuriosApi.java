// Stand-in for Curios' CuriosApi: each player has the slot groups "back" and "body", one slot each,
// kept for as long as the player exists.
package top.theillusivec4.curios.api;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public final class CuriosApi {
    private static final List<String> SLOT_GROUPS = List.of("back", "body");
    private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();

    private CuriosApi() {
    }

    /** The entity's curio slots; only players have them. */
    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        if (!(entity instanceof Player)) {
            return LazyOptional.empty();
        }
        return LazyOptional.of(() -> INVENTORIES.computeIfAbsent(entity, e -> new Inventory()));
    }

    private static class Inventory implements ICuriosItemHandler {
        private final Map<String, ICurioStacksHandler> curios = new LinkedHashMap<>();

        Inventory() {
            for (String group : SLOT_GROUPS) {
                Stacks stacks = new Stacks(1);
                curios.put(group, () -> stacks);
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
