// Stand-in for Minecraft's InventoryChangeTrigger: fires when a player's inventory changes.
package net.minecraft.advancements.critereon;

import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class InventoryChangeTrigger {
    /** Met when the inventory holds an item matching each predicate (here: each named item). */
    public static class TriggerInstance implements CriterionTriggerInstance {
        /**
         * Only the items are kept: unlike Minecraft's, this stub has no player or slot conditions,
         * and its JSON holds just the item list.
         */
        private final List<Item> items;

        private TriggerInstance(List<Item> items) {
            this.items = items;
        }

        /** hasItems */
        public static TriggerInstance m_43199_(ItemLike... items) {
            return new TriggerInstance(Arrays.stream(items).map(ItemLike::m_5456_).toList());
        }

        @Override
        public ResourceLocation m_7294_() {
            return new ResourceLocation("minecraft", "inventory_changed");
        }

        @Override
        public JsonObject m_7683_() {
            JsonArray predicates = new JsonArray();
            for (Item item : items) {
                JsonArray ids = new JsonArray();
                ids.add(ForgeRegistries.ITEMS.getKey(item).toString());
                JsonObject predicate = new JsonObject();
                predicate.add("items", ids);
                predicates.add(predicate);
            }
            JsonObject conditions = new JsonObject();
            conditions.add("items", predicates);
            return conditions;
        }
    }
}
