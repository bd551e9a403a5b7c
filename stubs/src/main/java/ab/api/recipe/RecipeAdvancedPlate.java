// Stand-in for Advanced Botany (1.7.10) ab.api.recipe.RecipeAdvancedPlate (FineBotany build host): only what the mod calls.
package ab.api.recipe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.item.ItemStack;

/** An advanced terrestrial plate recipe: these inputs and this much mana make the output. */
public class RecipeAdvancedPlate {
    private final ItemStack output;
    private final int mana;
    private final List<ItemStack> inputs;

    public RecipeAdvancedPlate(ItemStack output, int mana, ItemStack... inputs) {
        this.output = output;
        this.mana = mana;
        this.inputs = new ArrayList<ItemStack>(Arrays.asList(inputs));
    }

    public ItemStack getOutput() {
        return output;
    }

    public List<ItemStack> getInputs() {
        return inputs;
    }

    public int getManaUsage() {
        return mana;
    }
}
