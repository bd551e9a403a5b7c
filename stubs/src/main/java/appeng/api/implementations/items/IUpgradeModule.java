// Stand-in for Applied Energistics 2 (rv3, 1.7.10) API appeng.api.implementations.items.IUpgradeModule (FineBotany build host): only what the mod calls.
package appeng.api.implementations.items;

import appeng.api.config.Upgrades;
import net.minecraft.item.ItemStack;

public interface IUpgradeModule {
    Upgrades getType(ItemStack itemstack);
}
