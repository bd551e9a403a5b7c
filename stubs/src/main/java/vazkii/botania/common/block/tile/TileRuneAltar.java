// Stand-in for Botania (1.7.10) vazkii.botania.common.block.tile.TileRuneAltar (FineBotany build host): only the mana
// the current recipe waits for.
package vazkii.botania.common.block.tile;

import net.minecraft.tileentity.TileEntity;

public class TileRuneAltar extends TileEntity {
	/** Mana the recipe on the altar needs, 0 with none. */
	public int manaToGet;

	public int getTargetMana() {
		return manaToGet;
	}
}
