/*
 * Runs the mod's data generation into a temporary folder and checks the recipe JSON it writes: the
 * number of files, then the fields of a few recipes, each parsed with Gson through read. Keys,
 * patterns, results and categories are compared as exact strings, so any change to the data run's
 * output shows up here.
 */
package net.weltavel.scgextra.datagen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.weltavel.scgextra.TestWorld;

/** D1: the data run writes the shaped recipes. */
class RecipeDataTest {
    @Test
    void dataRunWritesEveryShapedRecipe(@TempDir Path dir) throws IOException {
        // Constructing a TestWorld runs its static setup first, which loads the mod, silences the
        // console unless the verbose property is set and resets both random sequences; the world
        // itself is discarded.
        new TestWorld();
        ModLoader.load(Dist.CLIENT).runData(dir);
        Path recipes = dir.resolve("data/scgextra/recipes");
        try (Stream<Path> files = Files.list(recipes)) {
            // Exactly 48 files, so adding or removing a shaped recipe means changing this count.
            assertEquals(48, files.count());
        }

        JsonObject axe = read(recipes.resolve("netherite_chain_axe.json"));
        assertEquals("minecraft:crafting_shaped", axe.get("type").getAsString());
        assertEquals("equipment", axe.get("category").getAsString());
        // The pattern array is compared as its JSON text, so every row must keep its trailing
        // spaces, three characters a row.
        assertEquals("[\"IG \",\"CA \",\"I  \"]", axe.get("pattern").toString());
        assertEquals("minecraft:netherite_axe", axe.getAsJsonObject("key").getAsJsonObject("A").get("item").getAsString());
        assertEquals("scguns:anthralite_ingot", axe.getAsJsonObject("key").getAsJsonObject("I").get("item").getAsString());
        assertEquals("scgextra:netherite_chain_axe", axe.getAsJsonObject("result").get("item").getAsString());
        assertEquals(false, axe.get("show_notification").getAsBoolean());

        JsonObject helmet = read(recipes.resolve("oppressor_helmet.json"));
        // The helmet's C key is a tag, not an item, and the next line checks that the tag's own
        // JSON is on the classpath.
        assertEquals("scgextra:oxidized_copper", helmet.getAsJsonObject("key").getAsJsonObject("C").get("tag").getAsString());
        assertNotNull(getClass().getResource("/data/scgextra/tags/items/oxidized_copper.json"));
        // A bandage craft yields three, and copper_super_flare sits in misc rather than equipment.
        assertEquals(3, read(recipes.resolve("bandage.json")).getAsJsonObject("result").get("count").getAsInt());
        assertEquals("misc", read(recipes.resolve("copper_super_flare.json")).get("category").getAsString());
    }

    static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }
}
