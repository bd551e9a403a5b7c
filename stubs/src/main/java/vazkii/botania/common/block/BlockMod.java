// Stand-in for Botania (1.7.10) block classes without behaviour of their own (FineBotany build host): a named block
// whose drops keep their meta.
package vazkii.botania.common.block;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class BlockMod extends Block {
	public BlockMod(Material material, String name) {
		super(material);
		func_149663_c(name);
		func_149711_c(2F);
	}

	@Override
	public int func_149692_a(int meta) {
		return meta;
	}
}
