// Stand-in for Applied Energistics 2 (rv3, 1.7.10) API appeng.api.storage.data.IAEItemStack (FineBotany build host): only what the mod calls.
package appeng.api.storage.data;

import net.minecraft.item.ItemStack;

public interface IAEItemStack {
    ItemStack getItemStack();

    long getStackSize();

    IAEItemStack setStackSize(long stackSize);

    void incStackSize(long i);

    IAEItemStack copy();

    /** Same item, damage and NBT; the size is ignored. */
    boolean isSameType(IAEItemStack other);

    boolean isSameType(ItemStack other);
}
