// Stand-in for Botania (1.7.10) API vazkii.botania.api.recipe.RecipeManaInfusion (FineBotany build host): a mana pool recipe.
package vazkii.botania.api.recipe;

import net.minecraft.item.ItemStack;

/** Plain pool recipe, or one that needs the alchemy or the conjuration catalyst under the pool. */
public class RecipeManaInfusion {
	private final ItemStack output;
	private final Object input;
	private final int mana;
	private boolean alchemy;
	private boolean conjuration;

	/** input: an ItemStack or an ore dictionary name. */
	public RecipeManaInfusion(ItemStack output, Object input, int mana) {
		this.output = output;
		this.input = input;
		this.mana = mana;
	}

	public boolean matches(ItemStack stack) {
		return Ingredients.matches(input, stack);
	}

	public void setAlchemy(boolean alchemy) {
		this.alchemy = alchemy;
	}

	public boolean isAlchemy() {
		return alchemy;
	}

	public void setConjuration(boolean conjuration) {
		this.conjuration = conjuration;
	}

	public boolean isConjuration() {
		return conjuration;
	}

	public Object getInput() {
		return input;
	}

	public ItemStack getOutput() {
		return output;
	}

	public int getManaToConsume() {
		return mana;
	}
}
