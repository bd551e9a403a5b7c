// Stand-in for Advanced Botany (1.7.10) NEI integration ab.client.nei.RecipeHandlerAdvancedPlate (FineBotany build host): only what the mod calls.
package ab.client.nei;

import ab.api.AdvancedBotanyAPI;
import ab.api.recipe.RecipeAdvancedPlate;
import codechicken.nei.recipe.TemplateRecipeHandler;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.item.ItemStack;

/** Advanced plate pages: the inputs around the plate (the station slot). */
public class RecipeHandlerAdvancedPlate extends TemplateRecipeHandler {
    protected List<CachedRecipe> allRecipes() {
        List<CachedRecipe> out = new ArrayList<CachedRecipe>();
        ItemStack station = AdvancedBotanyAPI.blockABPlate == null ? null : new ItemStack(AdvancedBotanyAPI.blockABPlate);
        for (RecipeAdvancedPlate recipe : AdvancedBotanyAPI.advancedPlateRecipes)
            out.add(circle(new ArrayList<Object>(recipe.getInputs()), station, recipe.getOutput()));
        return out;
    }
}
