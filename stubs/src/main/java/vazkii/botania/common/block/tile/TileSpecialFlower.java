// Stand-in for Botania (1.7.10) vazkii.botania.common.block.tile.TileSpecialFlower (FineBotany build host): a special
// flower; its type names the subtile class registered in BotaniaAPI.subTiles.
package vazkii.botania.common.block.tile;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

import vazkii.botania.api.BotaniaAPI;
import vazkii.botania.api.subtile.SubTileEntity;

public class TileSpecialFlower extends TileEntity {
	public String subTileName = "";
	private SubTileEntity subTile;

	public SubTileEntity getSubTile() {
		return subTile;
	}

	/** Creates the subtile of the type (none for an unknown type). */
	public void setSubTile(String name) {
		subTileName = name == null ? "" : name;
		Class<? extends SubTileEntity> type = BotaniaAPI.subTiles.get(subTileName);
		subTile = null;
		if (type != null) {
			try {
				subTile = type.newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("subtile " + subTileName, e);
			}
			subTile.setSupertile(this);
		}
	}

	@Override
	public void func_145845_h() {
		if (subTile != null)
			subTile.onUpdate();
	}

	@Override
	public void func_145841_b(NBTTagCompound cmp) {
		super.func_145841_b(cmp);
		// Saves only the type name, unlike Botania, which also nests the subtile's own data;
		// reloading here makes a fresh subtile.
		cmp.func_74778_a("subTileName", subTileName);
	}

	@Override
	public void func_145839_a(NBTTagCompound cmp) {
		super.func_145839_a(cmp);
		setSubTile(cmp.func_74779_i("subTileName"));
	}
}
