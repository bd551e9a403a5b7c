// Stand-in for Botania (1.7.10) API vazkii.botania.api.mana.IManaDiscountArmor (FineBotany build host): only what the mod calls.
package vazkii.botania.api.mana;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public interface IManaDiscountArmor {
	/** Fraction (0.1 = 10%) taken off tool mana costs while worn in the armour slot. */
	float getDiscount(ItemStack stack, int slot, EntityPlayer player);
}
