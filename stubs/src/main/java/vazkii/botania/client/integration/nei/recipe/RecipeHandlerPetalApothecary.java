// Stand-in for Botania (1.7.10) NEI integration vazkii.botania.client.integration.nei.recipe.RecipeHandlerPetalApothecary (FineBotany build host): only what the mod calls.
package vazkii.botania.client.integration.nei.recipe;

import codechicken.nei.recipe.TemplateRecipeHandler;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.item.ItemStack;
import vazkii.botania.api.BotaniaAPI;
import vazkii.botania.api.recipe.RecipePetals;
import vazkii.botania.common.block.ModBlocks;

/** Petal apothecary pages: petals around the apothecary (the station slot). */
public class RecipeHandlerPetalApothecary extends TemplateRecipeHandler {
    protected List<? extends RecipePetals> recipes() {
        return BotaniaAPI.petalRecipes;
    }

    protected ItemStack station() {
        return new ItemStack(ModBlocks.altar);
    }

    protected List<Object> inputs(RecipePetals recipe) {
        return recipe.getInputs();
    }

    protected List<CachedRecipe> allRecipes() {
        List<CachedRecipe> out = new ArrayList<CachedRecipe>();
        for (RecipePetals recipe : recipes()) out.add(circle(inputs(recipe), station(), recipe.getOutput()));
        return out;
    }
}
