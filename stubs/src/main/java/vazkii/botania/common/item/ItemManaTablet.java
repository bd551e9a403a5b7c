// Stand-in for Botania (1.7.10) mana storing items (mana tablet, mana ring) (FineBotany build host): mana kept in the
// stack's NBT "mana", up to the item's capacity.
package vazkii.botania.common.item;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import vazkii.botania.api.mana.IManaItem;
import vazkii.botania.common.core.helper.ItemNBTHelper;

public class ItemManaTablet extends Item implements IManaItem {
	private final int maxMana;

	public ItemManaTablet(String name, int maxMana) {
		this.maxMana = maxMana;
		func_77655_b(name);
		func_77625_d(1);
	}

	@Override
	public int getMana(ItemStack stack) {
		return ItemNBTHelper.getInt(stack, "mana", 0);
	}

	@Override
	public int getMaxMana(ItemStack stack) {
		return maxMana;
	}

	@Override
	public void addMana(ItemStack stack, int mana) {
		ItemNBTHelper.setInt(stack, "mana", Math.max(0, Math.min(maxMana, getMana(stack) + mana)));
	}

	@Override
	public boolean canReceiveManaFromItem(ItemStack stack, ItemStack otherStack) {
		return true;
	}

	@Override
	public boolean canExportManaToItem(ItemStack stack, ItemStack otherStack) {
		return true;
	}

	@Override
	public boolean isNoExport(ItemStack stack) {
		return false;
	}
}
