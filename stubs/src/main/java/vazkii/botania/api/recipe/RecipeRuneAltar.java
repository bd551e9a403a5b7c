// Stand-in for Botania (1.7.10) API vazkii.botania.api.recipe.RecipeRuneAltar (FineBotany build host): a runic altar recipe.
package vazkii.botania.api.recipe;

import net.minecraft.item.ItemStack;

public class RecipeRuneAltar extends RecipePetals {
	private final int mana;

	public RecipeRuneAltar(ItemStack output, int mana, Object... inputs) {
		super(output, inputs);
		this.mana = mana;
	}

	public int getManaUsage() {
		return mana;
	}
}
