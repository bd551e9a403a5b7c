// Stand-in for Applied Energistics 2 (rv3, 1.7.10) API appeng.api.implementations.tiles.ICraftingMachine (FineBotany build host): only what the mod calls.
package appeng.api.implementations.tiles;

import appeng.api.networking.crafting.ICraftingPatternDetails;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraftforge.common.util.ForgeDirection;

public interface ICraftingMachine {
    boolean pushPattern(ICraftingPatternDetails patternDetails, InventoryCrafting table, ForgeDirection ejectionDirection);

    boolean acceptsPlans();
}
