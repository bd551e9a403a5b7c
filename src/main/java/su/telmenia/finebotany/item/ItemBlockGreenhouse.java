/*
 * The tooltip reads the fuel table each time it is drawn, so types added later through
 * GreenhouseFuels.register show up with no change to this class.
 */
package su.telmenia.finebotany.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.StatCollector;

import su.telmenia.finebotany.greenhouse.GreenhouseFuels;

/**
 * ItemBlock теплицы. Подсказка перечисляет топливные цветы из
 * {@link GreenhouseFuels}.
 */
public class ItemBlockGreenhouse extends ItemBlock
{

    public ItemBlockGreenhouse(Block block)
    {
        super(block);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, EntityPlayer player, List tooltip, boolean advanced)
    {
        tooltip.add("" + EnumChatFormatting.GRAY
                + StatCollector.func_74838_a("finebotany.misc.greenhouseFlowers"));

        // The table is a LinkedHashMap, so flowers appear in registration order; with an empty
        // table only the header line shows.
        for (String flower : GreenhouseFuels.getFlowerTypes())
        {
            // Each type becomes a Botania translation key: endoflame gives
            // tile.botania:flower.endoflame.name.
            tooltip.add("" + EnumChatFormatting.GREEN + " - "
                    + StatCollector.func_74838_a("tile.botania:flower." + flower + ".name"));
        }
    }

}
