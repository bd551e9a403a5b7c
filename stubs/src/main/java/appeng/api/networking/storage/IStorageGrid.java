// Stand-in for Applied Energistics 2 (rv3, 1.7.10) API appeng.api.networking.storage.IStorageGrid (FineBotany build host): only what the mod calls.
package appeng.api.networking.storage;

import appeng.api.storage.IMEMonitor;
import appeng.api.storage.data.IAEItemStack;

public interface IStorageGrid {
    IMEMonitor<IAEItemStack> getItemInventory();
}
