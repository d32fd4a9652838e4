// Stand-in for Minecraft's RecipeCategory: the recipe-book tab of a generated recipe.
package net.minecraft.data.recipes;

public enum RecipeCategory {
    COMBAT("combat", "equipment"),
    MISC("misc", "misc");

    private final String folderName;
    final String bookCategory;

    RecipeCategory(String folderName, String bookCategory) {
        this.folderName = folderName;
        this.bookCategory = bookCategory;
    }

    /** getFolderName: where the recipe's unlock advancement goes. */
    public String m_247710_() {
        return folderName;
    }
}
