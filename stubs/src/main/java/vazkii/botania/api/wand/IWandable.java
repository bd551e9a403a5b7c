// Stand-in for Botania (1.7.10) API vazkii.botania.api.wand.IWandable (FineBotany build host): a block the Wand of the Forest acts on.
package vazkii.botania.api.wand;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public interface IWandable {
	boolean onUsedByWand(EntityPlayer player, ItemStack stack, World world, int x, int y, int z, int side);
}
