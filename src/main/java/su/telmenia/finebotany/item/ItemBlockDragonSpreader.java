/*
 * Block item for the dragon spreader; its client-side tooltip shows one line that substitutes
 * TileDragonSpreader.TRANSFER_RATE into a localized string.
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

import su.telmenia.finebotany.block.tile.TileDragonSpreader;

public class ItemBlockDragonSpreader extends ItemBlock
{

    public ItemBlockDragonSpreader(Block block)
    {
        super(block);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, EntityPlayer player, List tooltip, boolean advanced)
    {
        // The rate is grouped with %,d under Locale.ROOT, so thousands separators are commas
        // whatever the client language is.
        tooltip.add("" + EnumChatFormatting.AQUA
                + StatCollector.func_74837_a("finebotany.misc.dragonSpreaderRate",
                        String.format(Locale.ROOT, "%,d",
                                TileDragonSpreader.TRANSFER_RATE)));
    }

}
