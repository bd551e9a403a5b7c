/*
 * Turns AdvancedBotany advanced plate recipes into MagicRecipe entries for the terra plate machine
 * when the given stacks satisfy a recipe's inputs. Matching pairs each wanted input with its own
 * given stack, and inputs that the recipe marks with wildcard metadata take the metadata of the
 * stack they matched. Each recipe found is appended to the caller's list unless an equivalent one
 * is already there, so calling again with the same list adds no duplicates.
 */
package su.telmenia.finebotany.compat;

import ab.api.AdvancedBotanyAPI;
import ab.api.recipe.RecipeAdvancedPlate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

import su.telmenia.finebotany.machine.MagicMachine;
import su.telmenia.finebotany.machine.MagicRecipe;

/**
 * Looks up AdvancedBotany advanced plate recipes that match the given inputs.
 */
public final class AdvancedBotanyCompat {

    private static final int WILDCARD = OreDictionary.WILDCARD_VALUE;

    private AdvancedBotanyCompat() {
    }

    /**
     * Recipes with no output, or an output without an item, are skipped.
     */
    public static void findAdvancedPlate(List<ItemStack> inputs, List<MagicRecipe> out) {
        for (RecipeAdvancedPlate recipe : AdvancedBotanyAPI.advancedPlateRecipes) {
            if (recipe == null || recipe.getOutput() == null || recipe.getOutput().func_77973_b() == null)
                continue;
            List<ItemStack> patternInputs = match(recipe.getInputs(), inputs);
            if (patternInputs == null)
                continue;

            MagicRecipe found = new MagicRecipe(
                    MagicMachine.TERRA_PLATE,
                    patternInputs,
                    Collections.singletonList(recipe.getOutput().func_77946_l()),
                    recipe.getManaUsage());
            if (!containsEquivalent(out, found))
                out.add(found);
        }
    }

    /**
     * Returns one stack per wanted input in wanted order, or null when the sizes differ, a wanted
     * entry is empty, or an input finds no unused given stack; each input greedily takes the first
     * fitting stack.
     */
    private static List<ItemStack> match(List<ItemStack> wanted, List<ItemStack> given) {
        if (wanted.size() != given.size())
            return null;

        ItemStack[] result = new ItemStack[wanted.size()];
        boolean[] used = new boolean[given.size()];
        // Exact-metadata inputs are matched first so wildcard inputs cannot take
        // stacks that an exact input needs.
        for (int pass = 0; pass < 2; ++pass) {
            for (int w = 0; w < wanted.size(); ++w) {
                ItemStack want = wanted.get(w);
                if (want == null || want.func_77973_b() == null)
                    return null;

                boolean wildcard = want.func_77960_j() == WILDCARD;
                // Pass 0 handles exact entries and pass 1 handles wildcards; e.g. wanted [X:*,
                // X:2] with given [X:2, X:5]: X:2 claims index 0 first, then the wildcard takes
                // X:5.
                if ((pass == 0) == wildcard)
                    continue;

                int found = -1;
                for (int g = 0; g < given.size(); ++g) {
                    ItemStack stack = given.get(g);
                    if (!used[g]
                            && stack != null
                            && stack.func_77973_b() == want.func_77973_b()
                            && (wildcard || stack.func_77960_j() == want.func_77960_j())) {
                        found = g;
                        break;
                    }
                }
                if (found < 0)
                    return null;

                used[found] = true;
                ItemStack input = want.func_77946_l();
                input.field_77994_a = 1;
                // A wildcard input takes the matched stack's metadata, so the resulting input
                // names a concrete variant.
                if (wildcard)
                    input.func_77964_b(given.get(found).func_77960_j());
                result[w] = input;
            }
        }

        List<ItemStack> list = new ArrayList<>();
        Collections.addAll(list, result);
        return list;
    }

    /**
     * Equivalent means the same machine and mana, outputs equal position by position, and inputs
     * equal in any order.
     */
    private static boolean containsEquivalent(List<MagicRecipe> recipes, MagicRecipe recipe) {
        for (MagicRecipe other : recipes)
            if (other.machine == recipe.machine
                    && other.mana == recipe.mana
                    && sameStacks(other.outputs, recipe.outputs, true)
                    && sameStacks(other.inputs, recipe.inputs, false))
                return true;
        return false;
    }

    /** Compares stack lists either position by position or in any order. */
    private static boolean sameStacks(List<ItemStack> a, List<ItemStack> b, boolean ordered) {
        if (a.size() != b.size())
            return false;
        boolean[] used = new boolean[b.size()];
        for (int i = 0; i < a.size(); ++i) {
            boolean found = false;
            // Ordered mode checks only index i; otherwise it scans every unused entry of b, so
            // each b entry pairs with at most one a entry.
            for (int j = ordered ? i : 0; j < (ordered ? i + 1 : b.size()); ++j) {
                if (!used[j] && sameStack(a.get(i), b.get(j))) {
                    used[j] = true;
                    found = true;
                    break;
                }
            }
            if (!found)
                return false;
        }
        return true;
    }

    /**
     * Two nulls are equal; otherwise the item, metadata, field_77994_a and the
     * ItemStack.func_77970_a check must all agree.
     */
    private static boolean sameStack(ItemStack a, ItemStack b) {
        if (a == null || b == null)
            return a == b;
        return a.func_77973_b() == b.func_77973_b()
                && a.func_77960_j() == b.func_77960_j()
                && a.field_77994_a == b.field_77994_a
                && ItemStack.func_77970_a(a, b);
    }
}
