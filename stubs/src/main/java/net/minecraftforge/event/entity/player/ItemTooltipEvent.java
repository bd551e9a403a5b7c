// Stand-in for Forge 1.7.10 net.minecraftforge.event.entity.player.ItemTooltipEvent (FineBotany build host):
// posted after an item's tooltip lines are built; handlers add to toolTip.
package net.minecraftforge.event.entity.player;

import java.util.List;

import cpw.mods.fml.common.eventhandler.Event;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * Forge's ItemTooltipEvent extends PlayerEvent, which supplies entityPlayer; this stub extends
 * Event directly and declares entityPlayer itself, so PlayerEvent handlers never receive it.
 */
public class ItemTooltipEvent extends Event {
    public final boolean showAdvancedItemTooltips;
    public final ItemStack itemStack;
    public final List<String> toolTip;
    public final EntityPlayer entityPlayer;

    public ItemTooltipEvent(ItemStack itemStack, EntityPlayer entityPlayer, List<String> toolTip, boolean showAdvancedItemTooltips) {
        this.itemStack = itemStack;
        this.entityPlayer = entityPlayer;
        this.toolTip = toolTip;
        this.showAdvancedItemTooltips = showAdvancedItemTooltips;
    }
}
