// Stand-in for Botania (1.7.10) vazkii.botania.common.item.block.ItemBlockSpecialFlower (FineBotany build host): one
// item for every special flower, the flower type in the stack's NBT "type".
package vazkii.botania.common.item.block;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;

import vazkii.botania.common.block.ModBlocks;
import vazkii.botania.common.core.helper.ItemNBTHelper;

public class ItemBlockSpecialFlower extends ItemBlock {
	public static final String TAG_TYPE = "type";

	public ItemBlockSpecialFlower(Block block) {
		super(block);
	}

	/** A flower of the type ("endoflame", "puredaisy", ...). */
	public static ItemStack ofType(String type) {
		ItemStack stack = new ItemStack(ModBlocks.specialFlower);
		ItemNBTHelper.setString(stack, TAG_TYPE, type);
		return stack;
	}

	/** The flower type, "" for none. */
	public static String getType(ItemStack stack) {
		return ItemNBTHelper.getString(stack, TAG_TYPE, "");
	}

	@Override
	public String func_77667_c(ItemStack stack) {
		return "tile.botania:flower." + getType(stack);
	}
}
