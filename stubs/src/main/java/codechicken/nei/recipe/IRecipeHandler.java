// Stand-in for Not Enough Items (1.7.10) codechicken.nei.recipe.IRecipeHandler (FineBotany build host): only what the mod calls.
package codechicken.nei.recipe;

import codechicken.nei.PositionedStack;
import java.util.List;

public interface IRecipeHandler {
    int numRecipes();

    List<PositionedStack> getIngredientStacks(int recipe);

    PositionedStack getResultStack(int recipe);
}
