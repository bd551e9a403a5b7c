// Stand-in for Botania (1.7.10) API vazkii.botania.api.mana.ManaItemHandler (FineBotany build host):
// mana paid from / given to the IManaItem items a player carries (main inventory, then Baubles when present).
package vazkii.botania.api.mana;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import baubles.common.lib.PlayerHandler;

import cpw.mods.fml.common.Loader;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public final class ManaItemHandler {
	private ManaItemHandler() {
	}

	/** The player's stacks of IManaItem items. */
	public static List<ItemStack> getManaItems(EntityPlayer player) {
		List<ItemStack> all = new ArrayList<ItemStack>(Arrays.asList(player.field_71071_by.field_70462_a));
		if (Loader.isModLoaded("Baubles"))
			all.addAll(Arrays.asList(PlayerHandler.getPlayerBaubles(player).stackList));
		List<ItemStack> items = new ArrayList<ItemStack>();
		for (ItemStack stack : all)
			if (stack != null && stack.func_77973_b() instanceof IManaItem)
				items.add(stack);
		return items;
	}

	/** Takes up to manaToGet from the items; returns how much was (or, without remove, would be) taken. */
	public static int requestMana(ItemStack stack, EntityPlayer player, int manaToGet, boolean remove) {
		if (stack == null)
			return 0;
		int got = 0;
		for (ItemStack item : getManaItems(player)) {
			IManaItem mana = (IManaItem) item.func_77973_b();
			if (item == stack || mana.isNoExport(item) || !mana.canExportManaToItem(item, stack))
				continue;
			int take = Math.min(manaToGet - got, mana.getMana(item));
			if (take <= 0)
				continue;
			if (remove)
				mana.addMana(item, -take);
			got += take;
			if (got >= manaToGet)
				break;
		}
		return got;
	}

	/** Takes exactly manaToGet from one item holding that much; false if none does. */
	public static boolean requestManaExact(ItemStack stack, EntityPlayer player, int manaToGet, boolean remove) {
		if (stack == null)
			return false;
		for (ItemStack item : getManaItems(player)) {
			IManaItem mana = (IManaItem) item.func_77973_b();
			if (item == stack || mana.isNoExport(item) || !mana.canExportManaToItem(item, stack) || mana.getMana(item) < manaToGet)
				continue;
			if (remove)
				mana.addMana(item, -manaToGet);
			return true;
		}
		return false;
	}

	/** As requestManaExact, the cost lowered by the worn IManaDiscountArmor. */
	public static boolean requestManaExactForTool(ItemStack stack, EntityPlayer player, int manaToGet, boolean remove) {
		int cost = (int) (manaToGet * (1F - getFullDiscountForTools(player)));
		return requestManaExact(stack, player, cost, remove);
	}

	public static float getFullDiscountForTools(EntityPlayer player) {
		float discount = 0F;
		ItemStack[] armor = player.field_71071_by.field_70460_b;
		for (int slot = 0; slot < armor.length; slot++)
			if (armor[slot] != null && armor[slot].func_77973_b() instanceof IManaDiscountArmor)
				discount += ((IManaDiscountArmor) armor[slot].func_77973_b()).getDiscount(armor[slot], slot, player);
		return discount;
	}

	/** Gives exactly manaToSend to one item with that much room; false if none has. */
	public static boolean dispatchManaExact(ItemStack stack, EntityPlayer player, int manaToSend, boolean add) {
		if (stack == null)
			return false;
		for (ItemStack item : getManaItems(player)) {
			IManaItem mana = (IManaItem) item.func_77973_b();
			if (item == stack || !mana.canReceiveManaFromItem(item, stack) || mana.getMaxMana(item) - mana.getMana(item) < manaToSend)
				continue;
			if (add)
				mana.addMana(item, manaToSend);
			return true;
		}
		return false;
	}
}
