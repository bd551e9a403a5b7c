// Stand-in for Minecraft 1.7.10 net.minecraft.item.ItemAxe (FineBotany build host): fast on wood.
package net.minecraft.item;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;

public class ItemAxe extends ItemTool {
    /**
     * The real axe's set also holds bookshelves, chests and pumpkins.
     */
    private static Set<Block> effective() {
        Set<Block> set = new HashSet<Block>();
        set.add(Blocks.field_150344_f);
        set.add(Blocks.field_150364_r);
        set.add(Blocks.field_150363_s);
        return set;
    }

    protected ItemAxe(Item.ToolMaterial material) {
        super(3.0F, material, effective());
    }

    @Override
    public float func_150893_a(ItemStack stack, Block block) {
        Material m = block.func_149688_o();
        // The real axe is also fast on vine material.
        return m == Material.field_151575_d || m == Material.field_151585_k ? field_77864_a : super.func_150893_a(stack, block);
    }
}
