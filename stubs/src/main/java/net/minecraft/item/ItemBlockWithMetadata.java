// Stand-in for Minecraft 1.7.10 net.minecraft.item.ItemBlockWithMetadata (FineBotany build host): an ItemBlock whose
// damage is the placed block's metadata (wool colours, log kinds, ...).
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemBlockWithMetadata extends ItemBlock {
    /**
     * iconBlock is ignored here; the real class draws the item's icon from it.
     */
    public ItemBlockWithMetadata(Block block, Block iconBlock) {
        super(block);
        func_77656_e(0);
        func_77627_a(true);
    }

    @Override
    public int func_77647_b(int damage) {
        return damage;
    }
}
