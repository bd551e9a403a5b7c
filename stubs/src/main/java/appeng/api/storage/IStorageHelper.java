// Stand-in for Applied Energistics 2 (rv3, 1.7.10) API appeng.api.storage.IStorageHelper (FineBotany build host): only what the mod calls.
package appeng.api.storage;

import appeng.api.storage.data.IAEItemStack;
import net.minecraft.item.ItemStack;

public interface IStorageHelper {
    IAEItemStack createItemStack(ItemStack is);
}
