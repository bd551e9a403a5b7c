// Stand-in for Not Enough Items (1.7.10) codechicken.nei.recipe.TemplateRecipeHandler (FineBotany build host): only what the mod calls.
package codechicken.nei.recipe;

import codechicken.nei.PositionedStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.item.ItemStack;

/** Base of the recipe pages: subclasses fill arecipes from their mod's recipe list. */
public abstract class TemplateRecipeHandler implements IRecipeHandler {
    public final ArrayList<CachedRecipe> arecipes = new ArrayList<CachedRecipe>();

    public static class CachedRecipe {
        public final List<PositionedStack> ingredients = new ArrayList<PositionedStack>();
        public PositionedStack result;
    }

    /** Loads every recipe for "all", else only those whose output matches results[0] (an ItemStack). */
    public void loadCraftingRecipes(String outputId, Object... results) {
        // Any id other than "all" with an ItemStack first argument filters by that stack here,
        // whereas NEI's base class acts only on the "item" id and passes the stack to
        // loadCraftingRecipes(ItemStack), which subclasses override.
        ItemStack wanted = !"all".equals(outputId) && results.length > 0 && results[0] instanceof ItemStack
                ? (ItemStack) results[0] : null;
        for (CachedRecipe recipe : allRecipes()) {
            ItemStack out = recipe.result == null ? null : recipe.result.item;
            if (wanted == null || out != null && out.func_77973_b() == wanted.func_77973_b()
                    && out.func_77960_j() == wanted.func_77960_j()) arecipes.add(recipe);
        }
    }

    /**
     * This hook and circle exist only in this stub and have no NEI counterpart.
     */
    protected abstract List<CachedRecipe> allRecipes();

    /** Inputs on a circle of radius 32 around the station slot (73, 55), the result above. */
    protected static CachedRecipe circle(List<Object> inputs, ItemStack station, ItemStack output) {
        CachedRecipe recipe = new CachedRecipe();
        double step = 360.0 / Math.max(1, inputs.size());
        for (int i = 0; i < inputs.size(); ++i) {
            double a = Math.toRadians(i * step - 90);
            recipe.ingredients.add(new PositionedStack(inputs.get(i), 73 + (int) Math.round(Math.cos(a) * 32),
                    55 + (int) Math.round(Math.sin(a) * 32)));
        }
        if (station != null) recipe.ingredients.add(new PositionedStack(station, 73, 55));
        recipe.result = new PositionedStack(output, 73, 5);
        return recipe;
    }

    public int numRecipes() {
        return arecipes.size();
    }

    public List<PositionedStack> getIngredientStacks(int recipe) {
        return arecipes.get(recipe).ingredients;
    }

    public PositionedStack getResultStack(int recipe) {
        return arecipes.get(recipe).result;
    }
}
