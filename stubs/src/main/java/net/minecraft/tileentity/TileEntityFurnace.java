// Stand-in for Minecraft 1.7.10 net.minecraft.tileentity.TileEntityFurnace (FineBotany build host): only the fuel table.
package net.minecraft.tileentity;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;

public class TileEntityFurnace extends TileEntity {
    /** getItemBurnTime in ticks (0: not a fuel): wood 300, stick 100, coal 1600, blaze rod 2400, lava bucket 20000 */
    public static int func_145952_a(ItemStack stack) {
        if (stack == null) return 0;
        Item item = stack.func_77973_b();
        if (item instanceof ItemBlock && Block.func_149634_a(item).func_149688_o() == Material.field_151575_d) return 300;
        if (item == Items.field_151055_y) return 100;
        if (item == Items.field_151044_h) return 1600;
        if (item == Items.field_151129_at) return 20000;
        if (item == Items.field_151072_bj) return 2400;
        // The game also burns wooden slabs, wooden tools, saplings, coal blocks and fuels
        // registered through Forge; all of them give 0 here.
        return 0;
    }
}
