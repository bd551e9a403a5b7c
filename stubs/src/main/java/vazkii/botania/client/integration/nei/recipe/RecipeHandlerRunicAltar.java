// Stand-in for Botania (1.7.10) NEI integration vazkii.botania.client.integration.nei.recipe.RecipeHandlerRunicAltar (FineBotany build host): only what the mod calls.
package vazkii.botania.client.integration.nei.recipe;

import java.util.List;
import net.minecraft.item.ItemStack;
import vazkii.botania.api.BotaniaAPI;
import vazkii.botania.api.recipe.RecipePetals;
import vazkii.botania.common.block.ModBlocks;

/** Runic altar pages: the inputs plus the livingrock thrown in last, around the altar. */
public class RecipeHandlerRunicAltar extends RecipeHandlerPetalApothecary {
    @Override
    protected List<? extends RecipePetals> recipes() {
        return BotaniaAPI.runeAltarRecipes;
    }

    @Override
    protected ItemStack station() {
        return new ItemStack(ModBlocks.runeAltar);
    }

    @Override
    protected List<Object> inputs(RecipePetals recipe) {
        List<Object> inputs = recipe.getInputs();
        inputs.add(new ItemStack(ModBlocks.livingrock));
        return inputs;
    }
}
