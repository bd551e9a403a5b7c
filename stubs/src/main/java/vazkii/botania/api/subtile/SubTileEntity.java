// Stand-in for Botania (1.7.10) API vazkii.botania.api.subtile.SubTileEntity (FineBotany build host): a special flower's logic.
package vazkii.botania.api.subtile;

import net.minecraft.tileentity.TileEntity;

public class SubTileEntity {
	/** The special flower tile carrying this subtile. */
	public TileEntity supertile;

	public void setSupertile(TileEntity tile) {
		supertile = tile;
	}

	public void onUpdate() {
	}
}
