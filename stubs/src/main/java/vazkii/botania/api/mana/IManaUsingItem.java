// Stand-in for Botania (1.7.10) API vazkii.botania.api.mana.IManaUsingItem (FineBotany build host): only what the mod calls.
package vazkii.botania.api.mana;

import net.minecraft.item.ItemStack;

public interface IManaUsingItem {
	boolean usesMana(ItemStack stack);
}
