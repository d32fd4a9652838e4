/*
 * Generates this mod's crafting recipes at data-generation time: seven super flares, three medical
 * items, a saber, nine four-piece armor sets and a chain axe. The base provider calls the
 * overridden build method with a writer. Every recipe is a shaped builder chain that lays out grid
 * rows, binds each row character to an item, block or tag, attaches one named criterion and
 * finally passes the recipe to that writer. The super flares share one layout, so they go through
 * the private helper, which varies only the result and the flare. Most ingredients come from the
 * gun mod's registries and are read through get() while the method runs, so those entries must
 * already be registered by then.
 */
package net.weltavel.scgextra.datagen;

import java.util.function.Consumer;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.Tags;
import net.weltavel.scgextra.item.ModItems;

import top.ribs.scguns.init.ModBlocks;

/**
 * Tells annotation-aware tools that parameters of this class's methods are non-null by default. It
 * adds no runtime check, so a null writer or item still fails only where it is first used.
 */
@ParametersAreNonnullByDefault
public class ModRecipeProvider extends RecipeProvider {
    /**
     * Keeps no fields of its own, so the only state the provider carries is what the base class
     * holds for the output.
     */
    public ModRecipeProvider(PackOutput output) {
        // Hands the output to the base provider, which uses it to decide where the generated
        // recipe files go.
        super(output);
    }

    /**
     * Runs once per generation pass, building recipes in source order. Each chain takes the same
     * steps: create the builder for a result, give the rows, bind each row character, add one
     * criterion, call the flag setter with false, and pass the recipe to writer last. On that
     * final call the builder checks three things: every row character is bound, every bound
     * character appears in a row, and a criterion exists. If any check fails it throws, so
     * renaming a key letter means changing both the rows and the bindings. A space is an empty
     * slot and cannot be bound. Fully empty edge columns, such as the chain axe's third column,
     * are trimmed when matching.
     */
    @Override
    protected void m_245200_(Consumer<FinishedRecipe> writer) {
        // Builds an item tag key in this mod's own namespace with the path oxidized_copper. A
        // recipe stores only the tag, so which items fit a C slot depends on the tag's contents
        // when data loads. An empty tag leaves those recipes impossible to complete. The key is
        // local to this method and is used by three of the four oppressor pieces.
        TagKey<Item> OXIDIZED_COPPER_TAG = TagKey.m_203882_(Registries.f_256913_,
                new ResourceLocation("scgextra", "oxidized_copper"));

        // super flares
        superFlare(writer, ModItems.COPPER_SUPER_FLARE.get(), top.ribs.scguns.init.ModItems.COPPER_FLARE.get());
        // Each call pairs one of this mod's super flares with the gun mod's flare named for the
        // same material. The helper supplies the shared grid, so adding a material takes only one
        // more call.
        superFlare(writer, ModItems.IRON_SUPER_FLARE.get(), top.ribs.scguns.init.ModItems.IRON_FLARE.get());
        // Argument order matters. The first item is the result and the second fills the five F
        // slots, so swapping them would make a recipe that consumes super flares to produce a
        // plain flare.
        superFlare(writer, ModItems.WRECKER_SUPER_FLARE.get(), top.ribs.scguns.init.ModItems.WRECKER_FLARE.get());
        // Both items are read through get() at this point, so the super flare and the flare must
        // each be registered before the method runs or the call fails here.
        superFlare(writer, ModItems.DIAMOND_STEEL_SUPER_FLARE.get(), top.ribs.scguns.init.ModItems.DIAMOND_STEEL_FLARE.get());
        // The recipes are independent of one another. Their order here only changes the order in
        // which writer receives them, not how they match in game.
        superFlare(writer, ModItems.TREATED_BRASS_SUPER_FLARE.get(), top.ribs.scguns.init.ModItems.TREATED_BRASS_FLARE.get());
        // Worked cost per call is five flares and four blueprint scraps for one super flare.
        // Crafting each of the seven super flares once therefore uses 35 flares and 28 scraps.
        superFlare(writer, ModItems.GOLD_SUPER_FLARE.get(), top.ribs.scguns.init.ModItems.GOLD_FLARE.get());
        // Uses the same helper and layout as the other materials. No ingredient here is specific
        // to this flare beyond the flare itself.
        superFlare(writer, ModItems.OCEAN_SUPER_FLARE.get(), top.ribs.scguns.init.ModItems.OCEAN_FLARE.get());

        // bandage
        ShapedRecipeBuilder.m_246608_(RecipeCategory.COMBAT, ModItems.BANDAGE.get(), 3)
                .m_126130_("BW")
                .m_126130_("PP")
                .m_126127_('P', Items.f_42516_)
                .m_126127_('W', Items.f_41870_)
                .m_126127_('B', top.ribs.scguns.init.ModItems.HONEY_SULFUR_POULTICE.get())
                .m_126132_("has_ingredient", m_125977_(top.ribs.scguns.init.ModItems.HONEY_SULFUR_POULTICE.get()))
                .m_271710_(false)
                .m_176498_(writer);

        // medkit
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.MEDKIT.get())
                .m_126130_("PSB")
                .m_126130_("PSB")
                .m_126130_("HCL")
                .m_126127_('L', Items.f_42454_)
                .m_126127_('H', Items.f_42574_)
                .m_206416_('C', Tags.Items.CHESTS)
                .m_126127_('P', top.ribs.scguns.init.ModItems.BASIC_POULTICE.get())
                .m_126127_('S', top.ribs.scguns.init.ModItems.HONEY_SULFUR_POULTICE.get())
                .m_126127_('B', ModItems.BANDAGE.get())
                .m_126132_("has_ingredient", m_125977_(top.ribs.scguns.init.ModItems.BASIC_POULTICE.get()))
                .m_271710_(false)
                .m_176498_(writer);

        // medipack
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.MEDIPACK.get())
                .m_126130_("SMS")
                .m_126130_("MCM")
                .m_126130_("LIL")
                .m_126127_('M', ModItems.MEDKIT.get())
                .m_206416_('C', Tags.Items.CHESTS)
                .m_126127_('L', Items.f_42454_)
                .m_126127_('S', Items.f_42401_)
                .m_126127_('I', ModBlocks.TREATED_IRON_BLOCK.get())
                .m_126132_("has_ingredient", m_125977_(ModItems.MEDKIT.get()))
                .m_271710_(false)
                .m_176498_(writer);

        // gear

        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.CAVALRY_SABER.get())
                .m_126130_("I ")
                .m_126130_("IN")
                .m_126130_("BN")
                .m_126127_('I', top.ribs.scguns.init.ModItems.ANTHRALITE_INGOT.get())
                .m_126127_('N', top.ribs.scguns.init.ModItems.ANTHRALITE_NUGGET.get())
                .m_126127_('B', top.ribs.scguns.init.ModItems.IRON_BAYONET.get())
                .m_126132_("has_ingredient", m_125977_(top.ribs.scguns.init.ModItems.ANTHRALITE_INGOT.get()))
                .m_271710_(false)
                .m_176498_(writer);

        // armor

        // oppressor
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.OPPRESSOR_HELMET.get())
                .m_126130_(" C ")
                .m_126130_("CMC")
                .m_126130_("L L")
                .m_206416_('C', OXIDIZED_COPPER_TAG)
                .m_126127_('M', top.ribs.scguns.init.ModItems.RUSTY_MEDAL.get())
                .m_126127_('L', Items.f_42454_)
                .m_126132_("has_armor_ingredient", m_125977_(top.ribs.scguns.init.ModItems.RUSTY_MEDAL.get()))
                .m_271710_(false)
                .m_176498_(writer);

        // Uses eight ingredients: four from the copper tag, the medal in the centre and three L
        // items across the bottom row. The top-centre space must stay empty for the grid to match.
        // The criterion name repeats across the armor recipes. Names are scoped to each recipe's
        // own unlock data, so the repeats do not clash.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.OPPRESSOR_CHESTPLATE.get())
                .m_126130_("C C")
                .m_126130_("CMC")
                .m_126130_("LLL")
                .m_206416_('C', OXIDIZED_COPPER_TAG)
                .m_126127_('M', top.ribs.scguns.init.ModItems.RUSTY_MEDAL.get())
                .m_126127_('L', Items.f_42454_)
                .m_126132_("has_armor_ingredient", m_125977_(top.ribs.scguns.init.ModItems.RUSTY_MEDAL.get()))
                .m_271710_(false)
                .m_176498_(writer);

        // Unlike the other three oppressor pieces, C here is bound to one specific item instead of
        // the oxidized copper tag. Other members of that tag will not fit its two slots. The count
        // is four L, one medal and two C, seven in all, with the middle slot of the second row
        // empty.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.OPPRESSOR_LEGGINGS.get())
                .m_126130_("LML")
                .m_126130_("L L")
                .m_126130_("C C")
                .m_126127_('C', Items.f_151052_)
                .m_126127_('M', top.ribs.scguns.init.ModItems.RUSTY_MEDAL.get())
                .m_126127_('L', Items.f_42454_)
                .m_126132_("has_armor_ingredient", m_125977_(top.ribs.scguns.init.ModItems.RUSTY_MEDAL.get()))
                .m_271710_(false)
                .m_176498_(writer);

        // Has only two rows, so the pattern is three wide and two tall. It matches in either the
        // top two or the bottom two rows of a 3x3 grid. The middle of its second row must be
        // empty. The total is three L and medal items plus two tag copper items.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.OPPRESSOR_BOOTS.get())
                .m_126130_("LML")
                .m_126130_("C C")
                .m_206416_('C', OXIDIZED_COPPER_TAG)
                .m_126127_('M', top.ribs.scguns.init.ModItems.RUSTY_MEDAL.get())
                .m_126127_('L', Items.f_42454_)
                .m_126132_("has_armor_ingredient", m_125977_(top.ribs.scguns.init.ModItems.RUSTY_MEDAL.get()))
                .m_271710_(false)
                .m_176498_(writer);

        // commissar
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.COMMISSAR_HELMET.get())
                .m_126130_(" H ")
                .m_126130_("ITI")
                .m_126130_("ADA")
                .m_126127_('H', Items.f_42155_)
                .m_126127_('T', top.ribs.scguns.init.ModItems.LABOR_TROPHY.get())
                .m_126127_('I', Items.f_42416_)
                .m_126127_('A', top.ribs.scguns.init.ModItems.ANTHRALITE_INGOT.get())
                .m_126127_('D', Items.f_42494_)
                .m_126132_("has_armor_ingredient", m_125977_(top.ribs.scguns.init.ModItems.LABOR_TROPHY.get()))
                .m_271710_(false)
                .m_176498_(writer);

        // Fills all nine slots: two A, one D, four iron-row I, the trophy T in the centre and one
        // B below it. Any missing or extra item in the grid stops the match.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.COMMISSAR_CHESTPLATE.get())
                .m_126130_("ADA")
                .m_126130_("ITI")
                .m_126130_("IBI")
                .m_126127_('B', Items.f_41913_)
                .m_126127_('T', top.ribs.scguns.init.ModItems.LABOR_TROPHY.get())
                .m_126127_('I', Items.f_42416_)
                .m_126127_('A', top.ribs.scguns.init.ModItems.ANTHRALITE_INGOT.get())
                .m_126127_('D', Items.f_42494_)
                .m_126132_("has_armor_ingredient", m_125977_(top.ribs.scguns.init.ModItems.LABOR_TROPHY.get()))
                .m_271710_(false)
                .m_176498_(writer);

        // Uses eight items: four I, the trophy, one D and two A. The centre of the bottom row must
        // be empty. D sits directly under the trophy, as it does in the chestplate.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.COMMISSAR_LEGGINGS.get())
                .m_126130_("ITI")
                .m_126130_("IDI")
                .m_126130_("A A")
                .m_126127_('T', top.ribs.scguns.init.ModItems.LABOR_TROPHY.get())
                .m_126127_('I', Items.f_42416_)
                .m_126127_('A', top.ribs.scguns.init.ModItems.ANTHRALITE_INGOT.get())
                .m_126127_('D', Items.f_42494_)
                .m_126132_("has_armor_ingredient", m_125977_(top.ribs.scguns.init.ModItems.LABOR_TROPHY.get()))
                .m_271710_(false)
                .m_176498_(writer);

        // Unlike the two-row boots of several other sets, this pattern keeps three rows because of
        // the single D on top. It therefore matches only when placed across the full height of a
        // 3x3 grid. The cost is one D, two I, one trophy and two A.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.COMMISSAR_BOOTS.get())
                .m_126130_(" D ")
                .m_126130_("ITI")
                .m_126130_("A A")
                .m_126127_('T', top.ribs.scguns.init.ModItems.LABOR_TROPHY.get())
                .m_126127_('I', Items.f_42416_)
                .m_126127_('A', top.ribs.scguns.init.ModItems.ANTHRALITE_INGOT.get())
                .m_126127_('D', Items.f_42494_)
                .m_126132_("has_armor_ingredient", m_125977_(top.ribs.scguns.init.ModItems.LABOR_TROPHY.get()))
                .m_271710_(false)
                .m_176498_(writer);

        // wrecker
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.WRECKER_HELMET.get())
                .m_126130_("NTN")
                .m_126130_("TCT")
                .m_126130_("A A")
                .m_126127_('N', top.ribs.scguns.init.ModItems.NEEDLE.get())
                .m_126127_('T', top.ribs.scguns.init.ModItems.TREATED_IRON_INGOT.get())
                .m_126127_('A', top.ribs.scguns.init.ModItems.ANTHRALITE_INGOT.get())
                .m_126127_('C', top.ribs.scguns.init.ModItems.SNAPPED_COGWHEEL.get())
                .m_126132_("has_armor_ingredient", m_125977_(top.ribs.scguns.init.ModItems.SNAPPED_COGWHEEL.get()))
                .m_271710_(false)
                .m_176498_(writer);
        // B is a block taken from the gun mod's block registry and passed where an item-like is
        // accepted. The builder uses the block's item form, so that block must have an item. The
        // cost is two A, four T, one cogwheel and one block, eight in total.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.WRECKER_CHESTPLATE.get())
                .m_126130_("A A")
                .m_126130_("TCT")
                .m_126130_("TBT")
                .m_126127_('B', ModBlocks.TREATED_IRON_BLOCK.get())
                .m_126127_('T', top.ribs.scguns.init.ModItems.TREATED_IRON_INGOT.get())
                .m_126127_('A', top.ribs.scguns.init.ModItems.ANTHRALITE_INGOT.get())
                .m_126127_('C', top.ribs.scguns.init.ModItems.SNAPPED_COGWHEEL.get())
                .m_126132_("has_armor_ingredient", m_125977_(top.ribs.scguns.init.ModItems.SNAPPED_COGWHEEL.get()))
                .m_271710_(false)
                .m_176498_(writer);

        // Uses seven items: four T, one cogwheel and two A. Both empty slots, the centre and
        // bottom-middle, must be clear. Unlike the helmet, this piece has no N needle.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.WRECKER_LEGGINGS.get())
                .m_126130_("TCT")
                .m_126130_("T T")
                .m_126130_("A A")
                .m_126127_('T', top.ribs.scguns.init.ModItems.TREATED_IRON_INGOT.get())
                .m_126127_('A', top.ribs.scguns.init.ModItems.ANTHRALITE_INGOT.get())
                .m_126127_('C', top.ribs.scguns.init.ModItems.SNAPPED_COGWHEEL.get())
                .m_126132_("has_armor_ingredient", m_125977_(top.ribs.scguns.init.ModItems.SNAPPED_COGWHEEL.get()))
                .m_271710_(false)
                .m_176498_(writer);

        // A two-row pattern that matches in the upper or lower pair of grid rows. It costs two T,
        // one cogwheel and two A. The cogwheel again drives the criterion, as it does for the rest
        // of the wrecker set.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.WRECKER_BOOTS.get())
                .m_126130_("TCT")
                .m_126130_("A A")
                .m_126127_('T', top.ribs.scguns.init.ModItems.TREATED_IRON_INGOT.get())
                .m_126127_('A', top.ribs.scguns.init.ModItems.ANTHRALITE_INGOT.get())
                .m_126127_('C', top.ribs.scguns.init.ModItems.SNAPPED_COGWHEEL.get())
                .m_126132_("has_armor_ingredient", m_125977_(top.ribs.scguns.init.ModItems.SNAPPED_COGWHEEL.get()))
                .m_271710_(false)
                .m_176498_(writer);

        // leviathan
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.LEVIATHAN_HELMET.get())
                .m_126130_("HPH")
                .m_126130_("PTP")
                .m_126130_("A A")
                .m_126127_('H', Items.f_42716_)
                .m_126127_('P', Items.f_42193_)
                .m_126127_('A', top.ribs.scguns.init.ModItems.ANTHRALITE_INGOT.get())
                .m_126127_('T', top.ribs.scguns.init.ModItems.LEVIATHAN_TOOTH.get())
                .m_126132_("has_armor_ingredient", m_125977_(top.ribs.scguns.init.ModItems.LEVIATHAN_TOOTH.get()))
                .m_271710_(false)
                .m_176498_(writer);

        // Fills the whole grid: two A, one H, five P and the tooth T. Because every slot is used,
        // it can only be crafted on a full 3x3 grid.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.LEVIATHAN_CHESTPLATE.get())
                .m_126130_("AHA")
                .m_126130_("PTP")
                .m_126130_("PPP")
                .m_126127_('H', Items.f_42716_)
                .m_126127_('P', Items.f_42193_)
                .m_126127_('A', top.ribs.scguns.init.ModItems.ANTHRALITE_INGOT.get())
                .m_126127_('T', top.ribs.scguns.init.ModItems.LEVIATHAN_TOOTH.get())
                .m_126132_("has_armor_ingredient", m_125977_(top.ribs.scguns.init.ModItems.LEVIATHAN_TOOTH.get()))
                .m_271710_(false)
                .m_176498_(writer);

        // Uses seven items: four P, the tooth and two A, with the centre and bottom-middle slots
        // left empty. H from the helmet and chestplate does not appear here or in the boots.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.LEVIATHAN_LEGGINGS.get())
                .m_126130_("PTP")
                .m_126130_("P P")
                .m_126130_("A A")
                .m_126127_('P', Items.f_42193_)
                .m_126127_('A', top.ribs.scguns.init.ModItems.ANTHRALITE_INGOT.get())
                .m_126127_('T', top.ribs.scguns.init.ModItems.LEVIATHAN_TOOTH.get())
                .m_126132_("has_armor_ingredient", m_125977_(top.ribs.scguns.init.ModItems.LEVIATHAN_TOOTH.get()))
                .m_271710_(false)
                .m_176498_(writer);

        // A two-row pattern that costs two P, one tooth and two A. It is symmetric left to right,
        // so a mirrored placement matches the same way.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.LEVIATHAN_BOOTS.get())
                .m_126130_("PTP")
                .m_126130_("A A")
                .m_126127_('P', Items.f_42193_)
                .m_126127_('A', top.ribs.scguns.init.ModItems.ANTHRALITE_INGOT.get())
                .m_126127_('T', top.ribs.scguns.init.ModItems.LEVIATHAN_TOOTH.get())
                .m_126132_("has_armor_ingredient", m_125977_(top.ribs.scguns.init.ModItems.LEVIATHAN_TOOTH.get()))
                .m_271710_(false)
                .m_176498_(writer);

        // golden idol
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.GOLDEN_IDOL_HELMET.get())
                .m_126130_(" B ")
                .m_126130_("BIB")
                .m_126130_("A A")
                .m_126127_('B', Items.f_41912_)
                .m_126127_('A', top.ribs.scguns.init.ModItems.ANTHRALITE_INGOT.get())
                .m_126127_('I', top.ribs.scguns.init.ModItems.GOLD_IDOL.get())
                .m_126132_("has_armor_ingredient", m_125977_(top.ribs.scguns.init.ModItems.GOLD_IDOL.get()))
                .m_271710_(false)
                .m_176498_(writer);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.GOLDEN_IDOL_CHESTPLATE.get())
                .m_126130_("A A")
                .m_126130_("BIB")
                .m_126130_("BBB")
                .m_126127_('B', Items.f_41912_)
                .m_126127_('A', top.ribs.scguns.init.ModItems.ANTHRALITE_INGOT.get())
                .m_126127_('I', top.ribs.scguns.init.ModItems.GOLD_IDOL.get())
                .m_126132_("has_armor_ingredient", m_125977_(top.ribs.scguns.init.ModItems.GOLD_IDOL.get()))
                .m_271710_(false)
                .m_176498_(writer);

        // G is the only golden idol binding not shared with the other pieces. The same G item also
        // appears in the chain axe below. The cost is two B, one idol, two G and two A, seven
        // items with two empty slots.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.GOLDEN_IDOL_LEGGINGS.get())
                .m_126130_("BIB")
                .m_126130_("G G")
                .m_126130_("A A")
                .m_126127_('B', Items.f_41912_)
                .m_126127_('G', Items.f_42417_)
                .m_126127_('A', top.ribs.scguns.init.ModItems.ANTHRALITE_INGOT.get())
                .m_126127_('I', top.ribs.scguns.init.ModItems.GOLD_IDOL.get())
                .m_126132_("has_armor_ingredient", m_125977_(top.ribs.scguns.init.ModItems.GOLD_IDOL.get()))
                .m_271710_(false)
                .m_176498_(writer);

        // A two-row pattern costing two B, one idol and two A. It shares the helmet's top-row
        // arrangement of B and idol but drops the helmet's top B.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.GOLDEN_IDOL_BOOTS.get())
                .m_126130_("BIB")
                .m_126130_("A A")
                .m_126127_('B', Items.f_41912_)
                .m_126127_('A', top.ribs.scguns.init.ModItems.ANTHRALITE_INGOT.get())
                .m_126127_('I', top.ribs.scguns.init.ModItems.GOLD_IDOL.get())
                .m_126132_("has_armor_ingredient", m_125977_(top.ribs.scguns.init.ModItems.GOLD_IDOL.get()))
                .m_271710_(false)
                .m_176498_(writer);

        // enlightened
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.ENLIGHTENED_HELMET.get())
                .m_126130_("ECE")
                .m_126130_("CTC")
                .m_126130_("A A")
                .m_126127_('E', Items.f_276539_)
                .m_126127_('C', Items.f_220194_)
                .m_126127_('A', top.ribs.scguns.init.ModItems.ANTHRALITE_INGOT.get())
                .m_126127_('T', top.ribs.scguns.init.ModItems.SCULK_TOME.get())
                .m_126132_("has_armor_ingredient", m_125977_(top.ribs.scguns.init.ModItems.SCULK_TOME.get()))
                .m_271710_(false)
                .m_176498_(writer);
        // S is bound only in this recipe among the enlightened pieces, while E appears only in the
        // helmet. The cost is two A, two S, the tome T and three C, eight items with the
        // top-middle slot empty.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.ENLIGHTENED_CHESTPLATE.get())
                .m_126130_("A A")
                .m_126130_("STS")
                .m_126130_("CCC")
                .m_126127_('S', Items.f_220195_)
                .m_126127_('C', Items.f_220194_)
                .m_126127_('A', top.ribs.scguns.init.ModItems.ANTHRALITE_INGOT.get())
                .m_126127_('T', top.ribs.scguns.init.ModItems.SCULK_TOME.get())
                .m_126132_("has_armor_ingredient", m_125977_(top.ribs.scguns.init.ModItems.SCULK_TOME.get()))
                .m_271710_(false)
                .m_176498_(writer);
        // Uses seven items: four C, the tome and two A. The centre and bottom-middle must be empty
        // for the pattern to match.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.ENLIGHTENED_LEGGINGS.get())
                .m_126130_("CTC")
                .m_126130_("C C")
                .m_126130_("A A")
                .m_126127_('C', Items.f_220194_)
                .m_126127_('A', top.ribs.scguns.init.ModItems.ANTHRALITE_INGOT.get())
                .m_126127_('T', top.ribs.scguns.init.ModItems.SCULK_TOME.get())
                .m_126132_("has_armor_ingredient", m_125977_(top.ribs.scguns.init.ModItems.SCULK_TOME.get()))
                .m_271710_(false)
                .m_176498_(writer);
        // A two-row pattern costing two C, one tome and two A. It is the smallest enlightened
        // recipe and can sit in the upper or lower pair of grid rows.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.ENLIGHTENED_BOOTS.get())
                .m_126130_("CTC")
                .m_126130_("A A")
                .m_126127_('C', Items.f_220194_)
                .m_126127_('A', top.ribs.scguns.init.ModItems.ANTHRALITE_INGOT.get())
                .m_126127_('T', top.ribs.scguns.init.ModItems.SCULK_TOME.get())
                .m_126132_("has_armor_ingredient", m_125977_(top.ribs.scguns.init.ModItems.SCULK_TOME.get()))
                .m_271710_(false)
                .m_176498_(writer);

        // juggernaut
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.JUGGERNAUT_HELMET.get())
                .m_126130_("RBR")
                .m_126130_("BHB")
                .m_126130_("A A")
                .m_126127_('R', Items.f_42451_)
                .m_126127_('B', top.ribs.scguns.init.ModItems.TREATED_BRASS_INGOT.get())
                .m_126127_('A', top.ribs.scguns.init.ModItems.ANTHRALITE_INGOT.get())
                .m_126127_('H', top.ribs.scguns.init.ModItems.COG_HEART.get())
                .m_126132_("has_armor_ingredient", m_125977_(top.ribs.scguns.init.ModItems.COG_HEART.get()))
                .m_271710_(false)
                .m_176498_(writer);

        // Fills all nine slots: two A, one R, four brass ingots B, the heart H and L. L is a block
        // from the gun mod's block registry whose item form is used. Note that L is bound to that
        // block here, while the medical recipes above bind L to a different item. Key letters are
        // scoped to each chain.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.JUGGERNAUT_CHESTPLATE.get())
                .m_126130_("ARA")
                .m_126130_("BHB")
                .m_126130_("BLB")
                .m_126127_('R', Items.f_42451_)
                .m_126127_('L', ModBlocks.TREATED_BRASS_BLOCK.get())
                .m_126127_('B', top.ribs.scguns.init.ModItems.TREATED_BRASS_INGOT.get())
                .m_126127_('A', top.ribs.scguns.init.ModItems.ANTHRALITE_INGOT.get())
                .m_126127_('H', top.ribs.scguns.init.ModItems.COG_HEART.get())
                .m_126132_("has_armor_ingredient", m_125977_(top.ribs.scguns.init.ModItems.COG_HEART.get()))
                .m_271710_(false)
                .m_176498_(writer);

        // Uses eight items: four B, the heart, one R and two A. Only the bottom-middle slot is
        // empty. R sits below the heart, the reverse of the chestplate's order.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.JUGGERNAUT_LEGGINGS.get())
                .m_126130_("BHB")
                .m_126130_("BRB")
                .m_126130_("A A")
                .m_126127_('R', Items.f_42451_)
                .m_126127_('B', top.ribs.scguns.init.ModItems.TREATED_BRASS_INGOT.get())
                .m_126127_('A', top.ribs.scguns.init.ModItems.ANTHRALITE_INGOT.get())
                .m_126127_('H', top.ribs.scguns.init.ModItems.COG_HEART.get())
                .m_126132_("has_armor_ingredient", m_125977_(top.ribs.scguns.init.ModItems.COG_HEART.get()))
                .m_271710_(false)
                .m_176498_(writer);

        // Keeps three rows because of the single R on top, so it needs the full grid height. The
        // cost is one R, two B, one heart and two A.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.JUGGERNAUT_BOOTS.get())
                .m_126130_(" R ")
                .m_126130_("BHB")
                .m_126130_("A A")
                .m_126127_('R', Items.f_42451_)
                .m_126127_('B', top.ribs.scguns.init.ModItems.TREATED_BRASS_INGOT.get())
                .m_126127_('A', top.ribs.scguns.init.ModItems.ANTHRALITE_INGOT.get())
                .m_126127_('H', top.ribs.scguns.init.ModItems.COG_HEART.get())
                .m_126132_("has_armor_ingredient", m_125977_(top.ribs.scguns.init.ModItems.COG_HEART.get()))
                .m_271710_(false)
                .m_176498_(writer);

        // ritualist
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.RITUAL_HELMET.get())
                .m_126130_("BSB")
                .m_126130_("SCS")
                .m_126130_("A A")
                .m_126127_('B', Items.f_41854_)
                .m_126127_('S', top.ribs.scguns.init.ModItems.DIAMOND_STEEL_INGOT.get())
                .m_126127_('A', top.ribs.scguns.init.ModItems.ANTHRALITE_INGOT.get())
                .m_126127_('C', top.ribs.scguns.init.ModItems.CERIMONIAL_COD.get())
                .m_126132_("has_armor_ingredient", m_125977_(top.ribs.scguns.init.ModItems.CERIMONIAL_COD.get()))
                .m_271710_(false)
                .m_176498_(writer);

        // Fills the whole grid: two A, one B, four diamond steel ingots S, the cod C and L. L is
        // the lamp block from the gun mod's block registry, used in its item form.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.RITUAL_CHESTPLATE.get())
                .m_126130_("ABA")
                .m_126130_("SCS")
                .m_126130_("SLS")
                .m_126127_('B', Items.f_41854_)
                .m_126127_('L', ModBlocks.DIAMOND_STEEL_LAMP.get())
                .m_126127_('S', top.ribs.scguns.init.ModItems.DIAMOND_STEEL_INGOT.get())
                .m_126127_('A', top.ribs.scguns.init.ModItems.ANTHRALITE_INGOT.get())
                .m_126127_('C', top.ribs.scguns.init.ModItems.CERIMONIAL_COD.get())
                .m_126132_("has_armor_ingredient", m_125977_(top.ribs.scguns.init.ModItems.CERIMONIAL_COD.get()))
                .m_271710_(false)
                .m_176498_(writer);

        // Uses eight items: four S, the cod, one B and two A. Only the bottom-middle slot is
        // empty, and B sits under the cod.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.RITUAL_LEGGINGS.get())
                .m_126130_("SCS")
                .m_126130_("SBS")
                .m_126130_("A A")
                .m_126127_('B', Items.f_41854_)
                .m_126127_('S', top.ribs.scguns.init.ModItems.DIAMOND_STEEL_INGOT.get())
                .m_126127_('A', top.ribs.scguns.init.ModItems.ANTHRALITE_INGOT.get())
                .m_126127_('C', top.ribs.scguns.init.ModItems.CERIMONIAL_COD.get())
                .m_126132_("has_armor_ingredient", m_125977_(top.ribs.scguns.init.ModItems.CERIMONIAL_COD.get()))
                .m_271710_(false)
                .m_176498_(writer);

        // Three rows with a single B on top, so it cannot be shifted vertically in the grid. The
        // cost is one B, two S, one cod and two A.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.RITUAL_BOOTS.get())
                .m_126130_(" B ")
                .m_126130_("SCS")
                .m_126130_("A A")
                .m_126127_('B', Items.f_41854_)
                .m_126127_('S', top.ribs.scguns.init.ModItems.DIAMOND_STEEL_INGOT.get())
                .m_126127_('A', top.ribs.scguns.init.ModItems.ANTHRALITE_INGOT.get())
                .m_126127_('C', top.ribs.scguns.init.ModItems.CERIMONIAL_COD.get())
                .m_126132_("has_armor_ingredient", m_125977_(top.ribs.scguns.init.ModItems.CERIMONIAL_COD.get()))
                .m_271710_(false)
                .m_176498_(writer);

        // pioneer
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.PIONEER_HELMET.get())
                .m_126130_("LSL")
                .m_126130_("SCS")
                .m_126130_("P P")
                .m_126127_('P', Items.f_42004_)
                .m_126127_('L', ModBlocks.DIAMOND_STEEL_LAMP.get())
                .m_126127_('S', top.ribs.scguns.init.ModItems.DIAMOND_STEEL_INGOT.get())
                .m_126127_('C', top.ribs.scguns.init.ModItems.SHULKER_CORE.get())
                .m_126132_("has_armor_ingredient", m_125977_(top.ribs.scguns.init.ModItems.SHULKER_CORE.get()))
                .m_271710_(false)
                .m_176498_(writer);

        // Fills all nine slots: two P, one lamp L, five S and the core C. Because the lamp block
        // is bound directly, its item form must exist for the recipe to be built.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.PIONEER_CHESTPLATE.get())
                .m_126130_("PLP")
                .m_126130_("SCS")
                .m_126130_("SSS")
                .m_126127_('P', Items.f_42004_)
                .m_126127_('L', ModBlocks.DIAMOND_STEEL_LAMP.get())
                .m_126127_('S', top.ribs.scguns.init.ModItems.DIAMOND_STEEL_INGOT.get())
                .m_126127_('C', top.ribs.scguns.init.ModItems.SHULKER_CORE.get())
                .m_126132_("has_armor_ingredient", m_125977_(top.ribs.scguns.init.ModItems.SHULKER_CORE.get()))
                .m_271710_(false)
                .m_176498_(writer);

        // Uses seven items: two lamps, the core, two S and two P. The centre and bottom-middle
        // slots stay empty.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.PIONEER_LEGGINGS.get())
                .m_126130_("LCL")
                .m_126130_("S S")
                .m_126130_("P P")
                .m_126127_('P', Items.f_42004_)
                .m_126127_('L', ModBlocks.DIAMOND_STEEL_LAMP.get())
                .m_126127_('S', top.ribs.scguns.init.ModItems.DIAMOND_STEEL_INGOT.get())
                .m_126127_('C', top.ribs.scguns.init.ModItems.SHULKER_CORE.get())
                .m_126132_("has_armor_ingredient", m_125977_(top.ribs.scguns.init.ModItems.SHULKER_CORE.get()))
                .m_271710_(false)
                .m_176498_(writer);

        // A two-row pattern with no lamp, costing two S, one core and two P. It is the last armor
        // piece. The chain axe that follows is a separate COMBAT recipe with its own criterion.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.PIONEER_BOOTS.get())
                .m_126130_("SCS")
                .m_126130_("P P")
                .m_126127_('P', Items.f_42004_)
                .m_126127_('S', top.ribs.scguns.init.ModItems.DIAMOND_STEEL_INGOT.get())
                .m_126127_('C', top.ribs.scguns.init.ModItems.SHULKER_CORE.get())
                .m_126132_("has_armor_ingredient", m_125977_(top.ribs.scguns.init.ModItems.SHULKER_CORE.get()))
                .m_271710_(false)
                .m_176498_(writer);

        // chain axe

        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.NETHERITE_CHAIN_AXE.get())
                .m_126130_("IG ")
                .m_126130_("CA ")
                .m_126130_("I  ")
                .m_126127_('A', Items.f_42396_)
                .m_126127_('C', Items.f_42026_)
                .m_126127_('G', Items.f_42417_)
                .m_126127_('I', top.ribs.scguns.init.ModItems.ANTHRALITE_INGOT.get())
                .m_126132_("has_ingredient", m_125977_(top.ribs.scguns.init.ModItems.ANTHRALITE_INGOT.get()))
                .m_271710_(false)
                .m_176498_(writer);
    }

    /**
     * Builds one super flare recipe per call, adding nothing to any shared state, so calls can be
     * made in any order. The criterion is built from the flare argument, not the blueprint scrap,
     * so a change of flare moves both the grid and the criterion together.
     */
    private void superFlare(Consumer<FinishedRecipe> writer, Item superFlare, Item flare) {
        // Filed under a different recipe category from the combat items above. The layout FBF,
        // BFB, FBF puts flares on the corners and centre and scraps on the four edges. That is
        // five flares and four scraps filling every slot. The pattern is symmetric, so mirroring
        // changes nothing.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, superFlare)
                .m_126130_("FBF")
                .m_126130_("BFB")
                .m_126130_("FBF")
                .m_126127_('F', flare)
                .m_126127_('B', top.ribs.scguns.init.ModItems.BLUEPRINT_SCRAP.get())
                .m_126132_("has_flare_ingredient", m_125977_(flare))
                .m_271710_(false)
                .m_176498_(writer);
    }
}
