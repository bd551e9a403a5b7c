// Stand-in for Botania (1.7.10) vazkii.botania.common.item.ItemSpark (FineBotany build host): used on a spark-attachable
// block without a spark, puts an EntitySpark on it.
package vazkii.botania.common.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import vazkii.botania.api.mana.spark.ISparkAttachable;
import vazkii.botania.common.entity.EntitySpark;

public class ItemSpark extends ItemMod {
	public ItemSpark() {
		super("spark", false);
	}

	@Override
	public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float subX, float subY, float subZ) {
		TileEntity tile = world.func_147438_o(x, y, z);
		if (!(tile instanceof ISparkAttachable))
			return false;
		ISparkAttachable attach = (ISparkAttachable) tile;
		if (!attach.canAttachSpark(stack) || attach.getAttachedSpark() != null)
			return false;
		stack.field_77994_a--;
		if (!world.field_72995_K) {
			EntitySpark spark = new EntitySpark(world);
			spark.func_70107_b(x + 0.5, y + 1.5, z + 0.5);
			world.func_72838_d(spark);
			attach.attachSpark(spark);
		}
		return true;
	}
}
