// Stand-in for Minecraft's ShapedRecipeBuilder: builds a shaped crafting recipe and its unlock
// advancement, checking the pattern as Minecraft does.
package net.minecraft.data.recipes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class ShapedRecipeBuilder {
    private final RecipeCategory category;
    private final Item result;
    private final int count;
    private final List<String> rows = new ArrayList<>();
    private final Map<Character, Ingredient> key = new LinkedHashMap<>();
    private final Map<String, CriterionTriggerInstance> criteria = new LinkedHashMap<>();
    private boolean showNotification = true;

    private ShapedRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        this.category = category;
        this.result = result.m_5456_();
        this.count = count;
    }

    /** shaped: one of result. */
    public static ShapedRecipeBuilder m_245327_(RecipeCategory category, ItemLike result) {
        return m_246608_(category, result, 1);
    }

    /** shaped: count of result. */
    public static ShapedRecipeBuilder m_246608_(RecipeCategory category, ItemLike result, int count) {
        return new ShapedRecipeBuilder(category, result, count);
    }

    /** define: symbol stands for the item. */
    public ShapedRecipeBuilder m_126127_(Character symbol, ItemLike item) {
        return define(symbol, Ingredient.m_43929_(item));
    }

    /** define: symbol stands for any item in the tag. */
    public ShapedRecipeBuilder m_206416_(Character symbol, TagKey<Item> tag) {
        return define(symbol, Ingredient.m_204132_(tag));
    }

    private ShapedRecipeBuilder define(Character symbol, Ingredient ingredient) {
        if (key.containsKey(symbol)) {
            throw new IllegalArgumentException("Symbol '" + symbol + "' is already defined!");
        }
        if (symbol == ' ') {
            throw new IllegalArgumentException("Symbol ' ' (whitespace) is reserved and cannot be defined");
        }
        key.put(symbol, ingredient);
        return this;
    }

    /** pattern: adds a row; every row must be as wide as the first. */
    public ShapedRecipeBuilder m_126130_(String row) {
        if (!rows.isEmpty() && row.length() != rows.get(0).length()) {
            throw new IllegalArgumentException("Pattern must be the same width on every line!");
        }
        rows.add(row);
        return this;
    }

    /** unlockedBy: a named criterion that unlocks the recipe. */
    public ShapedRecipeBuilder m_126132_(String name, CriterionTriggerInstance criterion) {
        // A second criterion under the same name silently replaces the first, unlike Minecraft's
        // advancement builder, which throws on a duplicate criterion name; a criterion named
        // has_the_recipe is likewise overwritten when the advancement is built.
        criteria.put(name, criterion);
        return this;
    }

    /** showNotification: whether unlocking shows a toast. */
    public ShapedRecipeBuilder m_271710_(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    /** save: under the result item's id. */
    public void m_176498_(Consumer<FinishedRecipe> writer) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(result);
        ensureValid(id);
        writer.accept(new Result(id));
    }

    private void ensureValid(ResourceLocation id) {
        if (rows.isEmpty()) {
            throw new IllegalStateException("No pattern is defined for shaped recipe " + id + "!");
        }
        Set<Character> unused = new HashSet<>(key.keySet());
        for (String row : rows) {
            for (char symbol : row.toCharArray()) {
                if (!key.containsKey(symbol) && symbol != ' ') {
                    throw new IllegalStateException("Pattern in recipe " + id + " uses undefined symbol '" + symbol + "'");
                }
                unused.remove(symbol);
            }
        }
        if (!unused.isEmpty()) {
            throw new IllegalStateException("Ingredients are defined but not used in pattern for recipe " + id);
        }
        if (rows.size() == 1 && rows.get(0).length() == 1) {
            throw new IllegalStateException("Shaped recipe " + id + " only takes in a single item - should it be a shapeless recipe instead?");
        }
        if (criteria.isEmpty()) {
            throw new IllegalStateException("No way of obtaining recipe " + id);
        }
    }

    private class Result implements FinishedRecipe {
        private final ResourceLocation id;

        Result(ResourceLocation id) {
            this.id = id;
        }

        @Override
        public void m_7917_(JsonObject json) {
            json.addProperty("category", category.bookCategory);
            JsonArray pattern = new JsonArray();
            rows.forEach(pattern::add);
            json.add("pattern", pattern);
            JsonObject keys = new JsonObject();
            key.forEach((symbol, ingredient) -> keys.add(String.valueOf(symbol), ingredient.m_43942_()));
            json.add("key", keys);
            JsonObject resultJson = new JsonObject();
            resultJson.addProperty("item", ForgeRegistries.ITEMS.getKey(result).toString());
            if (count > 1) {
                resultJson.addProperty("count", count);
            }
            json.add("result", resultJson);
            json.addProperty("show_notification", showNotification);
        }

        @Override
        public ResourceLocation m_6445_() {
            return id;
        }

        @Override
        public ResourceLocation m_6637_() {
            return new ResourceLocation("minecraft", "crafting_shaped");
        }

        /** Unlocked by any of the criteria or by already knowing the recipe; rewards the recipe. */
        @Override
        public JsonObject m_5860_() {
            JsonObject criteriaJson = new JsonObject();
            JsonArray anyOf = new JsonArray();
            Map<String, JsonObject> all = new LinkedHashMap<>();
            criteria.forEach((name, criterion) -> all.put(name, trigger(criterion.m_7294_(), criterion.m_7683_())));
            JsonObject unlocked = new JsonObject();
            unlocked.addProperty("recipe", id.toString());
            all.put("has_the_recipe", trigger(new ResourceLocation("minecraft", "recipe_unlocked"), unlocked));
            all.forEach((name, trigger) -> {
                criteriaJson.add(name, trigger);
                anyOf.add(name);
            });
            JsonArray requirements = new JsonArray();
            requirements.add(anyOf);
            JsonArray recipes = new JsonArray();
            recipes.add(id.toString());
            JsonObject rewards = new JsonObject();
            rewards.add("recipes", recipes);
            JsonObject json = new JsonObject();
            json.addProperty("parent", "minecraft:recipes/root");
            json.add("criteria", criteriaJson);
            json.add("requirements", requirements);
            json.add("rewards", rewards);
            json.addProperty("sends_telemetry_event", false);
            return json;
        }

        private static JsonObject trigger(ResourceLocation trigger, JsonObject conditions) {
            JsonObject json = new JsonObject();
            json.addProperty("trigger", trigger.toString());
            json.add("conditions", conditions);
            return json;
        }

        @Override
        public ResourceLocation m_6448_() {
            return new ResourceLocation(id.m_135827_(), "recipes/" + category.m_247710_() + "/" + id.m_135815_());
        }
    }
}
