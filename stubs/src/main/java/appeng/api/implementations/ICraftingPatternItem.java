// Stand-in for Applied Energistics 2 (rv3, 1.7.10) API appeng.api.implementations.ICraftingPatternItem (FineBotany build host): only what the mod calls.
package appeng.api.implementations;

import appeng.api.networking.crafting.ICraftingPatternDetails;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public interface ICraftingPatternItem {
    ICraftingPatternDetails getPatternForItem(ItemStack is, World w);
}
