// Stand-in for Botania (1.7.10) API vazkii.botania.api.recipe.RecipePureDaisy (FineBotany build host): a block the Pure Daisy turns into another.
package vazkii.botania.api.recipe;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import vazkii.botania.api.subtile.SubTileEntity;

public class RecipePureDaisy {
	private final Object input;
	private final Block output;
	private final int outputMeta;

	/** input: a Block (any meta) or an ore dictionary name (checked against the block's item). */
	public RecipePureDaisy(Object input, Block output, int outputMeta) {
		this.input = input;
		this.output = output;
		this.outputMeta = outputMeta;
	}

	/** World, position and flower may be null: only block and meta are compared. */
	public boolean matches(World world, int x, int y, int z, SubTileEntity pureDaisy, Block block, int meta) {
		if (input instanceof Block)
			return block == input;
		return input instanceof String && Ingredients.matches(input, new ItemStack(block, 1, meta));
	}

	public Object getInput() {
		return input;
	}

	public Block getOutput() {
		return output;
	}

	public int getOutputMeta() {
		return outputMeta;
	}
}
