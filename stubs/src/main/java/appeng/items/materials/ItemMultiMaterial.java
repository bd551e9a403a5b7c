// Stand-in for Applied Energistics 2 (rv3, 1.7.10) appeng.items.materials.ItemMultiMaterial (FineBotany build host): only what the mod calls.
package appeng.items.materials;

import appeng.api.config.Upgrades;
import appeng.api.implementations.items.IUpgradeModule;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/** AE2's material item: damage picks the material (only the two the mod needs). */
public class ItemMultiMaterial extends Item implements IUpgradeModule {
    public static final int CARD_SPEED = 30;
    public static final int BLANK_PATTERN = 52;

    public ItemMultiMaterial() {
        func_77627_a(true);
        func_77655_b("appliedenergistics2.ItemMultiMaterial");
    }

    @Override
    public String func_77667_c(ItemStack stack) {
        // Every damage value other than CARD_SPEED is named BlankPattern here; AE2 names each
        // damage value after its own material.
        return func_77658_a() + "." + (stack.func_77960_j() == CARD_SPEED ? "CardSpeed" : "BlankPattern");
    }

    public Upgrades getType(ItemStack itemstack) {
        return itemstack != null && itemstack.func_77960_j() == CARD_SPEED ? Upgrades.SPEED : null;
    }
}
