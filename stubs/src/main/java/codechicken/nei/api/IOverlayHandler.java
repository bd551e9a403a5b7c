// Stand-in for Not Enough Items (1.7.10) codechicken.nei.api.IOverlayHandler (FineBotany build host): only what the mod calls.
package codechicken.nei.api;

import codechicken.nei.recipe.GuiOverlayButton;
import codechicken.nei.recipe.IRecipeHandler;
import java.util.List;
import net.minecraft.client.gui.inventory.GuiContainer;

public interface IOverlayHandler {
    void overlayRecipe(GuiContainer firstGui, IRecipeHandler recipe, int recipeIndex, boolean shift);

    boolean canFillCraftingGrid(GuiContainer firstGui, IRecipeHandler recipe, int recipeIndex);

    boolean requireShiftForOverlayRecipe();

    List<GuiOverlayButton.ItemOverlayState> presenceOverlay(GuiContainer firstGui, IRecipeHandler recipe, int recipeIndex);
}
