// Stand-in for Botania (1.7.10) API vazkii.botania.api.recipe.RecipePetals (FineBotany build host): a petal apothecary recipe.
package vazkii.botania.api.recipe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class RecipePetals {
	private final ItemStack output;
	private final List<Object> inputs;

	/** Inputs are ItemStacks or ore dictionary names. */
	public RecipePetals(ItemStack output, Object... inputs) {
		this.output = output;
		this.inputs = new ArrayList<Object>(Arrays.asList(inputs));
	}

	public boolean matches(IInventory inv) {
		return Ingredients.matchesAll(inputs, inv);
	}

	public List<Object> getInputs() {
		return new ArrayList<Object>(inputs);
	}

	public ItemStack getOutput() {
		return output;
	}
}
