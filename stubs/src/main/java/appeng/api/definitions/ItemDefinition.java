// Stand-in for Applied Energistics 2 (rv3, 1.7.10) API appeng.api.definitions.IItemDefinition (FineBotany build host): only what the mod calls.
package appeng.api.definitions;

import com.google.common.base.Optional;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/** One AE2 item (item + damage); absent until AEApi.createContent() ran. */
public final class ItemDefinition {
    private Item item;
    private int meta;

    public void set(Item item, int meta) {
        this.item = item;
        this.meta = meta;
    }

    public Optional<ItemStack> maybeStack(int stackSize) {
        return item == null ? Optional.<ItemStack>absent() : Optional.of(new ItemStack(item, stackSize, meta));
    }

    public boolean isSameAs(ItemStack comparableStack) {
        return item != null && comparableStack != null && comparableStack.func_77973_b() == item
                && comparableStack.func_77960_j() == meta;
    }
}
