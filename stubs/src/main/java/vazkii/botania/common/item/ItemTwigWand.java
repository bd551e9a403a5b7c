// Stand-in for Botania (1.7.10) vazkii.botania.common.item.ItemTwigWand (FineBotany build host): the Wand of the
// Forest, used on an IWandable block.
package vazkii.botania.common.item;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import vazkii.botania.api.wand.IWandable;

public class ItemTwigWand extends ItemMod {
	public ItemTwigWand() {
		super("twigWand", false);
		func_77625_d(1);
	}

	@Override
	public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float subX, float subY, float subZ) {
		Block block = world.func_147439_a(x, y, z);
		// Only IWandable blocks react in this stub, while Botania's wand also binds tiles and
		// forms the Mana Enchanter.
		return block instanceof IWandable && ((IWandable) block).onUsedByWand(player, stack, world, x, y, z, side);
	}
}
