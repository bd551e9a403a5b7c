// Stand-in for Botania (1.7.10) API vazkii.botania.api.mana.IManaItem (FineBotany build host): only what the mod and stand-ins call.
package vazkii.botania.api.mana;

import net.minecraft.item.ItemStack;

public interface IManaItem {
	int getMana(ItemStack stack);

	int getMaxMana(ItemStack stack);

	void addMana(ItemStack stack, int mana);

	boolean canReceiveManaFromItem(ItemStack stack, ItemStack otherStack);

	boolean canExportManaToItem(ItemStack stack, ItemStack otherStack);

	boolean isNoExport(ItemStack stack);
}
