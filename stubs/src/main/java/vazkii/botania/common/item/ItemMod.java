// Stand-in for Botania (1.7.10) item classes without behaviour of their own (FineBotany build host): a named item,
// told apart by meta when it has subtypes.
package vazkii.botania.common.item;

import net.minecraft.item.Item;

public class ItemMod extends Item {
	public ItemMod(String name, boolean subtypes) {
		func_77655_b(name);
		func_77627_a(subtypes);
	}
}
