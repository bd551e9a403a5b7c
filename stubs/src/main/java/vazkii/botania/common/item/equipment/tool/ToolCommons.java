// Stand-in for Botania (1.7.10) vazkii.botania.common.item.equipment.tool.ToolCommons (FineBotany build host).
package vazkii.botania.common.item.equipment.tool;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

import vazkii.botania.api.mana.ManaItemHandler;

public final class ToolCommons {
	private ToolCommons() {
	}

	/** Pays dmg * manaPerDamage (less the armour discount) from a player's mana items, else wears the stack by dmg. */
	public static void damageItem(ItemStack stack, int dmg, EntityLivingBase entity, int manaPerDamage) {
		int manaToRequest = dmg * manaPerDamage;
		boolean paid = entity instanceof EntityPlayer
				&& ManaItemHandler.requestManaExactForTool(stack, (EntityPlayer) entity, manaToRequest, true);
		if (!paid)
			stack.func_77972_a(dmg, entity);
	}
}
