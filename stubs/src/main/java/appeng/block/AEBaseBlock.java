// Stand-in for Applied Energistics 2 (rv3, 1.7.10) appeng.block.AEBaseBlock (FineBotany build host): only what the mod calls.
package appeng.block;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

/** A plain AE2 block (interface, molecular assembler): only placed and crafted with here. */
public class AEBaseBlock extends Block {
    public AEBaseBlock(String name) {
        super(Material.field_151573_f);
        func_149663_c("appliedenergistics2." + name);
    }
}
