// Stand-in for Botania (1.7.10) item blocks (FineBotany build host): the block is placed with the stack's meta.
package vazkii.botania.common.item.block;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;

public class ItemBlockMod extends ItemBlock {
	public ItemBlockMod(Block block) {
		super(block);
		func_77627_a(true);
	}

	@Override
	public int func_77647_b(int damage) {
		return damage;
	}
}
