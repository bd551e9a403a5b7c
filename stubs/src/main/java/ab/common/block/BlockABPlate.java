// Stand-in for Advanced Botany (1.7.10) ab.common.block.BlockABPlate (FineBotany build host): only what the mod calls.
package ab.common.block;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

/** The advanced terrestrial plate (the station of its NEI recipes). */
public class BlockABPlate extends Block {
    public BlockABPlate() {
        super(Material.field_151573_f);
        func_149663_c("blockABPlate");
    }
}
