// Stand-in for Botania (1.7.10) API vazkii.botania.api.mana.ILens (FineBotany build host): a lens that goes into a spreader.
package vazkii.botania.api.mana;

import net.minecraft.item.ItemStack;

public interface ILens extends ILensEffect {
	int getLensColor(ItemStack stack);
}
