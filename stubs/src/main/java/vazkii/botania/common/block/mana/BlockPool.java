// Stand-in for Botania (1.7.10) vazkii.botania.common.block.mana.BlockPool (FineBotany build host): the mana pool
// block (meta 2 the diluted pool); the wand goes to its tile.
package vazkii.botania.common.block.mana;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import vazkii.botania.api.wand.IWandHUD;
import vazkii.botania.api.wand.IWandable;
import vazkii.botania.common.block.tile.mana.TilePool;

/**
 * There is no entity-collision hook here, so dropped items never reach the tile. Botania's pool
 * block passes them to its tile, which runs infusion recipes.
 */
public class BlockPool extends BlockContainer implements IWandable, IWandHUD {
	public BlockPool() {
		super(Material.field_151576_e);
		func_149663_c("pool");
		func_149711_c(2F);
	}

	@Override
	public int func_149692_a(int meta) {
		return meta;
	}

	@Override
	public boolean func_149662_c() {
		return false;
	}

	@Override
	public TileEntity func_149915_a(World world, int meta) {
		return new TilePool();
	}

	@Override
	public boolean onUsedByWand(EntityPlayer player, ItemStack stack, World world, int x, int y, int z, int side) {
		TileEntity tile = world.func_147438_o(x, y, z);
		if (tile instanceof TilePool)
			((TilePool) tile).onWanded(player, stack);
		return true;
	}

	@Override
	public void renderHUD(Minecraft mc, ScaledResolution res, World world, int x, int y, int z) {
		TileEntity tile = world.func_147438_o(x, y, z);
		if (tile instanceof TilePool)
			((TilePool) tile).renderHUD(mc, res);
	}
}
