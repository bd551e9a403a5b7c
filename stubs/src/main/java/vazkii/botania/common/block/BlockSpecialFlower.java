// Stand-in for Botania (1.7.10) vazkii.botania.common.block.BlockSpecialFlower (FineBotany build host): placing takes
// the flower type from the item's NBT; breaking drops a flower of that type.
package vazkii.botania.common.block;

import java.util.ArrayList;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import vazkii.botania.common.block.tile.TileSpecialFlower;
import vazkii.botania.common.item.block.ItemBlockSpecialFlower;

/**
 * Here a plain BlockContainer. Botania's extends BlockFlower and also responds to the wand and
 * draws a wand HUD, which this block never does.
 */
public class BlockSpecialFlower extends BlockContainer {
	public BlockSpecialFlower() {
		super(Material.field_151585_k);
		func_149663_c("specialFlower");
	}

	@Override
	public boolean func_149662_c() {
		return false;
	}

	@Override
	public TileEntity func_149915_a(World world, int meta) {
		return new TileSpecialFlower();
	}

	@Override
	public void func_149689_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack stack) {
		TileEntity tile = world.func_147438_o(x, y, z);
		if (tile instanceof TileSpecialFlower)
			((TileSpecialFlower) tile).setSubTile(ItemBlockSpecialFlower.getType(stack));
	}

	@Override
	public ArrayList<ItemStack> getDrops(World world, int x, int y, int z, int meta, int fortune) {
		ArrayList<ItemStack> drops = new ArrayList<ItemStack>();
		TileEntity tile = world.func_147438_o(x, y, z);
		if (tile instanceof TileSpecialFlower)
			drops.add(ItemBlockSpecialFlower.ofType(((TileSpecialFlower) tile).subTileName));
		return drops;
	}
}
