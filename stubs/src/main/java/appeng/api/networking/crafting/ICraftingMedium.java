// Stand-in for Applied Energistics 2 (rv3, 1.7.10) API appeng.api.networking.crafting.ICraftingMedium (FineBotany build host): only what the mod calls.
package appeng.api.networking.crafting;

import net.minecraft.inventory.InventoryCrafting;

public interface ICraftingMedium {
    boolean pushPattern(ICraftingPatternDetails patternDetails, InventoryCrafting table);

    boolean isBusy();
}
