// Stand-in for Botania (1.7.10) API: shared ingredient test of the recipe classes (FineBotany build host helper, not a Botania class).
package vazkii.botania.api.recipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

final class Ingredients {
	private Ingredients() {
	}

	/** An ingredient is an ItemStack (item and meta, 32767 = any meta) or an ore dictionary name. */
	static boolean matches(Object input, ItemStack stack) {
		if (stack == null || stack.func_77973_b() == null)
			return false;
		if (input instanceof String) {
			for (ItemStack ore : OreDictionary.getOres((String) input))
				if (matches(ore, stack))
					return true;
			return false;
		}
		if (!(input instanceof ItemStack))
			return false;
		ItemStack want = (ItemStack) input;
		return want.func_77973_b() == stack.func_77973_b()
				&& (want.func_77960_j() == OreDictionary.WILDCARD_VALUE || want.func_77960_j() == stack.func_77960_j());
	}

	/** Each filled slot (one per item, whatever its size) must take one ingredient, and all ingredients must be used. */
	static boolean matchesAll(List<Object> inputs, IInventory inv) {
		List<Object> missing = new ArrayList<Object>(inputs);
		for (int i = 0; i < inv.func_70302_i_(); i++) {
			ItemStack stack = inv.func_70301_a(i);
			if (stack == null)
				continue;
			int found = -1;
			for (int j = 0; j < missing.size() && found < 0; j++)
				if (matches(missing.get(j), stack))
					found = j;
			if (found < 0)
				return false;
			missing.remove(found);
		}
		return missing.isEmpty();
	}
}
