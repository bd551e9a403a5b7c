// Stand-in for Botania (1.7.10) vazkii.botania.common.block.tile.TileBrewery (FineBotany build host): only the mana
// the current brew costs.
package vazkii.botania.common.block.tile;

import net.minecraft.tileentity.TileEntity;

public class TileBrewery extends TileEntity {
	/** Mana of the brew in progress, 0 with none. */
	public int manaCost;

	public int getManaCost() {
		return manaCost;
	}
}
