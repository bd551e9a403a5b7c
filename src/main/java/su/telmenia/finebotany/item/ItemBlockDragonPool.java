/*
 * Block item for the dragon pool; its client-side tooltip shows a capacity line and a maximum-mana
 * line that reads TileDragonPool.MAX_MANA.
 */
package su.telmenia.finebotany.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;
import java.util.Locale;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.StatCollector;

import su.telmenia.finebotany.block.tile.TileDragonPool;

public class ItemBlockDragonPool extends ItemBlock
{

    public ItemBlockDragonPool(Block block)
    {
        super(block);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, EntityPlayer player, List tooltip, boolean advanced)
    {
        // The capacity shown is a fixed 100 passed into the localized format; it is not read from
        // the tile.
        int pools = 100;

        tooltip.add("" + EnumChatFormatting.AQUA
                + StatCollector.func_74837_a("finebotany.misc.dragonPoolCapacity", pools));
        // Locale.ROOT with %,d groups digits with commas on every client, so 1000000 prints as
        // 1,000,000.
        tooltip.add("" + EnumChatFormatting.GRAY
                + StatCollector.func_74837_a("finebotany.misc.dragonPoolMana",
                        String.format(Locale.ROOT, "%,d", TileDragonPool.MAX_MANA)));
    }

}
