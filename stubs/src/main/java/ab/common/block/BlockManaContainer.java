// Stand-in for Advanced Botany (1.7.10) ab.common.block.BlockManaContainer (FineBotany build host): only what the mod calls.
package ab.common.block;

import ab.common.block.tile.TileManaContainer;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/** The mana container; meta 1 is the diluted one. */
public class BlockManaContainer extends BlockContainer {
    public BlockManaContainer() {
        super(Material.field_151576_e);
        func_149663_c("blockManaContainer");
    }

    public TileEntity func_149915_a(World world, int meta) {
        return new TileManaContainer();
    }

    @Override
    public int func_149692_a(int meta) {
        return meta;
    }
}
