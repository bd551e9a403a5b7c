// Stand-in for Botania (1.7.10) API vazkii.botania.api.recipe.RecipeElvenTrade (FineBotany build host): an Alfheim portal trade.
package vazkii.botania.api.recipe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;

public class RecipeElvenTrade {
	private final ItemStack output;
	private final List<Object> inputs;

	/** Inputs are single ItemStacks or ore dictionary names. */
	public RecipeElvenTrade(ItemStack output, Object... inputs) {
		this.output = output;
		this.inputs = new ArrayList<Object>(Arrays.asList(inputs));
	}

	/**
	 * Whether the stacks (one item each, in the portal) hold every input; each stack serves one
	 * input. With remove, the stacks used are taken out of the list when the trade matches.
	 */
	public boolean matches(List<ItemStack> stacks, boolean remove) {
		List<Object> missing = new ArrayList<Object>(inputs);
		List<ItemStack> used = new ArrayList<ItemStack>();
		for (ItemStack stack : stacks) {
			if (missing.isEmpty())
				break;
			for (int j = 0; j < missing.size(); j++) {
				if (Ingredients.matches(missing.get(j), stack)) {
					missing.remove(j);
					used.add(stack);
					break;
				}
			}
		}
		if (!missing.isEmpty())
			return false;
		if (remove)
			for (ItemStack stack : used)
				for (int i = 0; i < stacks.size(); i++)
					if (stacks.get(i) == stack) {
						stacks.remove(i);
						break;
					}
		return true;
	}

	public List<Object> getInputs() {
		return new ArrayList<Object>(inputs);
	}

	public ItemStack getOutput() {
		return output;
	}
}
