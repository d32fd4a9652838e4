// Stand-in for Minecraft's Ingredient: what may fill one crafting slot (items, or an item tag).
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class Ingredient {
    /** EMPTY: no item fits. */
    public static final Ingredient f_43901_ = new Ingredient(List.of());
    private final List<JsonObject> values;

    private Ingredient(List<JsonObject> values) {
        this.values = values;
    }

    /** of: any of these items. */
    public static Ingredient m_43929_(ItemLike... items) {
        return new Ingredient(Arrays.stream(items).map(item -> {
            JsonObject json = new JsonObject();
            json.addProperty("item", ForgeRegistries.ITEMS.getKey(item.m_5456_()).toString());
            return json;
        }).toList());
    }

    /** of: any item in the tag. */
    public static Ingredient m_204132_(TagKey<Item> tag) {
        JsonObject json = new JsonObject();
        json.addProperty("tag", tag.m_203868_().toString());
        return new Ingredient(List.of(json));
    }

    /** toJson: one value as an object, several as an array. */
    public JsonElement m_43942_() {
        if (values.size() == 1) {
            return values.get(0).deepCopy();
        }
        JsonArray array = new JsonArray();
        values.forEach(value -> array.add(value.deepCopy()));
        return array;
    }
}
