// Stand-in for Botania (1.7.10) vazkii.botania.common.item.ItemSparkUpgrade (FineBotany build host): spark augments by
// meta: 0 dispersive, 1 dominant, 2 recessive, 3 isolated.
package vazkii.botania.common.item;

import net.minecraft.util.IIcon;

public class ItemSparkUpgrade extends ItemMod {
	public static final int VARIANTS = 4;
	/** Icons drawn on sparks in the world, by meta; null until icons are registered. */
	public static IIcon[] worldIcons;

	public ItemSparkUpgrade() {
		super("sparkUpgrade", true);
	}
}
