/*
 * Turns raw item stacks into the recipes a chosen Botania machine would run on them, reading
 * Botania's recipe lists at call time. findAll compacts the input, checks the count against the
 * machine's maxInputs, then dispatches to one finder per machine. Each finder appends to a shared
 * list in recipe-list order, and find keeps only the first. Pattern inputs are single-item copies,
 * so a recipe records one of each matched stack however many the caller supplied. Some finders
 * reshape the inputs first: livingrock is split off, stacks are spread into single items, or three
 * exact metas are required.
 */
package su.telmenia.finebotany.machine;

import cpw.mods.fml.common.Loader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import su.telmenia.finebotany.compat.AdvancedBotanyCompat;
import su.telmenia.finebotany.lib.LibMod;

import vazkii.botania.api.BotaniaAPI;
import vazkii.botania.api.recipe.RecipeElvenTrade;
import vazkii.botania.api.recipe.RecipeManaInfusion;
import vazkii.botania.api.recipe.RecipePetals;
import vazkii.botania.api.recipe.RecipePureDaisy;
import vazkii.botania.api.recipe.RecipeRuneAltar;
import vazkii.botania.common.block.ModBlocks;
import vazkii.botania.common.item.ModItems;

/**
 * Enumerates valid recipes from Botania's recipe lists.
 */
public final class MagicRecipeRegistry {

    private MagicRecipeRegistry() {}

    /** The first recipe of the machine that matches this ingredient set, or null. */
    public static MagicRecipe find(MagicMachine machine, List<ItemStack> rawInputs) {
        // Builds the full match list and then takes its head, so it costs as much as findAll.
        List<MagicRecipe> all = findAll(machine, rawInputs);

        return all.isEmpty() ? null : all.get(0);
    }

    /** Every recipe of the machine that matches this input set, in Botania's list order. */
    public static List<MagicRecipe> findAll(MagicMachine machine, List<ItemStack> rawInputs) {
        List<MagicRecipe> out = new ArrayList<MagicRecipe>();
        // Bad arguments give an empty list, never null.
        if (machine == null || rawInputs == null)
            return out;

        List<ItemStack> inputs = compact(rawInputs);
        // The limit counts compacted stacks including livingrock: 16 rune altar ingredients plus
        // one livingrock makes 17 and is rejected here.
        if (inputs.isEmpty() || inputs.size() > machine.maxInputs)
            return out;

        switch (machine) {
            case PETAL_APOTHECARY:
                findPetalApothecary(inputs, out);
                break;
            case MANA_POOL:
            case ALCHEMY:
            case CONJURATION:
                findManaInfusion(machine, inputs, out);
                break;
            case RUNE_ALTAR:
                findRuneAltar(inputs, out);
                break;
            case PURE_DAISY:
                findPureDaisy(inputs, out);
                break;
            case ELVEN_PORTAL:
                findElvenTrade(inputs, out);
                break;
            case TERRA_PLATE:
                findTerraPlate(inputs, out);
                break;
            default:
                break;
        }

        return out;
    }

    private static void findPetalApothecary(List<ItemStack> inputs, List<MagicRecipe> out) {
        // The view wraps the compacted list itself; the matchers read it only through the
        // inventory interface.
        StackListInventory inv = new StackListInventory(inputs);
        for (RecipePetals recipe : BotaniaAPI.petalRecipes) {
            // Every matching recipe is added, so overlapping recipes yield several candidates for
            // the caller to choose from.
            if (!recipe.matches(inv))
                continue;

            // Each pattern entry holds a single item.
            List<ItemStack> patternInputs = new ArrayList<ItemStack>();
            for (ItemStack stack : inputs)
                patternInputs.add(single(stack));

            // The output is copied so the recipe does not share Botania's stack; apothecary
            // recipes carry no mana cost.
            out.add(new MagicRecipe(MagicMachine.PETAL_APOTHECARY, patternInputs,
                    Collections.singletonList(recipe.getOutput().func_77946_l()), 0));
        }
    }

    private static void findRuneAltar(List<ItemStack> inputs, List<MagicRecipe> out) {
        List<ItemStack> ingredients = new ArrayList<ItemStack>();
        for (ItemStack stack : inputs) {
            // Only meta-0 livingrock is removed; everything else is passed to the matcher.
            if (!isLivingrock(stack))
                ingredients.add(stack);
        }

        // Inputs made only of livingrock leave nothing to match, so no recipe is produced.
        if (ingredients.isEmpty() || ingredients.size() > MagicMachine.RUNE_ALTAR.maxInputs)
            return;

        // Livingrock is matched separately and appended to the pattern below.
        StackListInventory inv = new StackListInventory(ingredients);
        for (RecipeRuneAltar recipe : BotaniaAPI.runeAltarRecipes) {
            if (!recipe.matches(inv))
                continue;

            List<ItemStack> patternInputs = new ArrayList<ItemStack>();
            for (ItemStack stack : ingredients)
                patternInputs.add(single(stack));

            // Exactly one livingrock joins each pattern however many were supplied: two livingrock
            // plus five runes gives five singles and one livingrock.
            patternInputs.add(new ItemStack(ModBlocks.livingrock));

            List<ItemStack> outputs = new ArrayList<ItemStack>();
            outputs.add(recipe.getOutput().func_77946_l());

            // Runes used as ingredients are given back alongside the result.
            for (ItemStack stack : ingredients) {
                // Compared by item alone, so a rune of any meta counts, and each rune stack gives
                // back one item.
                if (stack.func_77973_b() == ModItems.rune)
                    outputs.add(single(stack));
            }

            // The cost is the recipe's own mana usage.
            out.add(new MagicRecipe(MagicMachine.RUNE_ALTAR, patternInputs, outputs,
                    recipe.getManaUsage()));
        }
    }

    private static void findManaInfusion(MagicMachine machine, List<ItemStack> inputs, List<MagicRecipe> out) {
        // Infusion takes exactly one distinct stack; its size is ignored.
        if (inputs.size() != 1)
            return;

        ItemStack input = inputs.get(0);
        for (RecipeManaInfusion recipe : BotaniaAPI.manaInfusionRecipes) {
            // Filtering by catalyst first keeps plain pool recipes out of the alchemy and
            // conjuration results and vice versa.
            if (!catalystMatches(machine, recipe))
                continue;

            if (recipe.matches(input)) {
                out.add(new MagicRecipe(machine, Collections.singletonList(single(input)),
                        Collections.singletonList(recipe.getOutput().func_77946_l()),
                        recipe.getManaToConsume()));
            }
        }
    }

    private static void findPureDaisy(List<ItemStack> inputs, List<MagicRecipe> out) {
        if (inputs.size() != 1)
            return;

        ItemStack input = inputs.get(0);
        // Items with no block form, or whose block is air, cannot be converted and give nothing.
        Block block = Block.func_149634_a(input.func_77973_b());
        if (block == null || block == Blocks.field_150350_a)
            return;

        // Matched by block and meta alone, without a world; costs no mana.
        for (RecipePureDaisy recipe : BotaniaAPI.pureDaisyRecipes) {
            // Recipes without an output are skipped, since the result stack is built from it.
            if (recipe.getOutput() == null)
                continue;

            if (recipe.matches(null, 0, 0, 0, null, block, input.func_77960_j())) {
                out.add(new MagicRecipe(MagicMachine.PURE_DAISY, Collections.singletonList(single(input)),
                        Collections.singletonList(new ItemStack(recipe.getOutput(), 1,
                                recipe.getOutputMeta())),
                        0));
            }
        }
    }

    private static void findElvenTrade(List<ItemStack> inputs, List<MagicRecipe> out) {
        // Spread the inputs into single items, up to the portal's input limit.
        List<ItemStack> pool = expand(inputs, MagicMachine.ELVEN_PORTAL.maxInputs);
        for (RecipeElvenTrade recipe : BotaniaAPI.elvenTradeRecipes) {
            if (recipe.getOutput() == null)
                continue;

            // Both lists hold the same stack objects, which lets the check below tell removed
            // entries apart by identity.
            List<ItemStack> probe = new ArrayList<ItemStack>(pool);
            List<ItemStack> leftovers = new ArrayList<ItemStack>(probe);
            if (recipe.matches(leftovers, true)) {
                // Items the match removed from leftovers are the ones the trade consumes.
                List<ItemStack> consumed = new ArrayList<ItemStack>();
                for (ItemStack candidate : probe) {
                    // containsSame compares references, so equal-looking copies stay distinct:
                    // pool [A1, A2, B1] with A1 removed gives consumed [A1].
                    if (!containsSame(leftovers, candidate))
                        consumed.add(candidate);
                }

                // A match that removed nothing produces no recipe.
                if (!consumed.isEmpty()) {
                    out.add(new MagicRecipe(MagicMachine.ELVEN_PORTAL, consumed,
                            Collections.singletonList(recipe.getOutput().func_77946_l()),
                            LibMod.ELVEN_TRADE_MANA));
                }
            }
        }
    }

    /** Builds at most limit single items, taking one from each stack per round while the stack still
     * has that many items. */
    private static List<ItemStack> expand(List<ItemStack> stacks, int limit) {
        List<ItemStack> pool = new ArrayList<ItemStack>();
        // Rounds interleave the stacks: [A×3, B×1] with limit 16 adds A,B in round 1, A in round
        // 2, A in round 3, giving [A, B, A, A].
        for (int quantity = 1; pool.size() < limit; quantity++) {
            boolean addedAny = false;
            for (ItemStack stack : stacks) {
                if (pool.size() >= limit)
                    break;

                if (stack.field_77994_a >= quantity) {
                    pool.add(single(stack));
                    addedAny = true;
                }
            }

            // Ends once no stack holds that many items, even when the pool is still under the
            // limit.
            if (!addedAny)
                break;
        }

        return pool;
    }

    private static boolean containsSame(List<ItemStack> list, ItemStack stack) {
        for (ItemStack other : list) {
            // Reference equality, not item equality, so only the very same object counts as
            // present.
            if (other == stack)
                return true;
        }

        return false;
    }

    private static boolean catalystMatches(MagicMachine machine, RecipeManaInfusion recipe) {
        switch (machine) {
            case MANA_POOL:
                // A plain pool recipe is one marked as neither alchemy nor conjuration.
                return !recipe.isAlchemy() && !recipe.isConjuration();
            case ALCHEMY:
                return recipe.isAlchemy();
            case CONJURATION:
                return recipe.isConjuration();
            default:
                // Other machines never take infusion recipes.
                return false;
        }
    }

    /** Botania's terra plate recipe, plus Advanced Botany's plate recipes when that mod is loaded. */
    private static void findTerraPlate(List<ItemStack> inputs, List<MagicRecipe> out) {
        findBotaniaTerraPlate(inputs, out);
        // The compat finder appends to the same list, after any Botania terra plate recipe.
        if (advancedBotanyLoaded())
            AdvancedBotanyCompat.findAdvancedPlate(inputs, out);
    }

    /** Read from the mod list once and cached. */
    private static Boolean advancedBotanyLoaded;

    private static boolean advancedBotanyLoaded() {
        // A null Boolean means not yet checked; after the first call the cached answer is reused.
        if (advancedBotanyLoaded == null)
            advancedBotanyLoaded = Loader.isModLoaded("AdvancedBotany");
        return advancedBotanyLoaded;
    }

    private static void findBotaniaTerraPlate(List<ItemStack> inputs, List<MagicRecipe> out) {
        // Stack sizes are ignored: three stacks of 64 still yield a pattern of one each.
        if (inputs.size() != 3)
            return;

        // Exactly one each of mana resource metas 0, 1 and 2; yields meta 4 for 500000 mana.
        boolean[] seen = new boolean[3];
        for (ItemStack stack : inputs) {
            int meta = stack.func_77960_j();
            // Any other item, a meta outside 0 to 2, or a repeated meta aborts with nothing added.
            if (stack.func_77973_b() != ModItems.manaResource || meta < 0 || meta > 2 || seen[meta])
                return;

            seen[meta] = true;
        }

        List<ItemStack> patternInputs = new ArrayList<ItemStack>();
        // The pattern is rebuilt fresh in meta order 0, 1, 2, whatever order or extra data the
        // inputs had.
        for (int meta = 0; meta < 3; meta++)
            patternInputs.add(new ItemStack(ModItems.manaResource, 1, meta));

        out.add(new MagicRecipe(MagicMachine.TERRA_PLATE, patternInputs,
                Collections.singletonList(new ItemStack(ModItems.manaResource, 1, 4)), 500000));
    }

    public static boolean isLivingrock(ItemStack stack) {
        // Livingrock of any other meta is treated as an ordinary ingredient.
        return stack != null && stack.func_77973_b() == Item.func_150898_a(ModBlocks.livingrock)
                && stack.func_77960_j() == 0;
    }

    /** A copy of the stack with a size of one. */
    public static ItemStack single(ItemStack stack) {
        // Copying before resizing leaves the caller's stack size untouched.
        ItemStack copy = stack.func_77946_l();
        copy.field_77994_a = 1;

        return copy;
    }

    /** Drops null, item-less and empty stacks. */
    public static List<ItemStack> compact(List<ItemStack> stacks) {
        List<ItemStack> out = new ArrayList<ItemStack>();
        for (ItemStack stack : stacks) {
            // The original stack objects are kept, not copies, so later finders see the caller's
            // stacks.
            if (stack != null && stack.func_77973_b() != null && stack.field_77994_a > 0)
                out.add(stack);
        }

        return out;
    }

}
