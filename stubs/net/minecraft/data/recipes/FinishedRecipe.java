// Stand-in for Minecraft's FinishedRecipe: a built recipe ready to be written as data.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public interface FinishedRecipe {
    /** serializeRecipeData: everything but the type. */
    void m_7917_(JsonObject json);

    /** getId */
    ResourceLocation m_6445_();

    /** getType: the id of the recipe serializer that reads it back. */
    ResourceLocation m_6637_();

    /** serializeAdvancement: the unlock advancement, or null. */
    JsonObject m_5860_();

    /** getAdvancementId */
    ResourceLocation m_6448_();

    /** serializeRecipe: the recipe file. */
    default JsonObject m_125966_() {
        JsonObject json = new JsonObject();
        json.addProperty("type", m_6637_().toString());
        m_7917_(json);
        return json;
    }
}
