// Stand-in for Applied Energistics 2 (rv3, 1.7.10) API appeng.api.networking.crafting.ICraftingPatternDetails (FineBotany build host): only what the mod calls.
package appeng.api.networking.crafting;

import appeng.api.storage.data.IAEItemStack;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public interface ICraftingPatternDetails {
    ItemStack getPattern();

    boolean isValidItemForSlot(int slotIndex, ItemStack itemStack, World world);

    boolean isCraftable();

    IAEItemStack[] getInputs();

    IAEItemStack[] getCondensedInputs();

    IAEItemStack[] getOutputs();

    IAEItemStack[] getCondensedOutputs();

    boolean canSubstitute();

    ItemStack getOutput(InventoryCrafting craftingGrid, World world);

    int getPriority();

    void setPriority(int priority);
}
