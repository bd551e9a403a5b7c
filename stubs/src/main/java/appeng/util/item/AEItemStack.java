// Stand-in for Applied Energistics 2 (rv3, 1.7.10) appeng.util.item.AEItemStack (FineBotany build host): only what the mod calls.
package appeng.util.item;

import appeng.api.storage.data.IAEItemStack;
import net.minecraft.item.ItemStack;

public final class AEItemStack implements IAEItemStack {
    private final ItemStack type;
    /**
     * Only the stored count is kept; unlike AE2's AEItemStack, there is no craftable flag and no
     * requestable count.
     */
    private long size;

    private AEItemStack(ItemStack type, long size) {
        this.type = type;
        this.size = size;
    }

    public static AEItemStack create(ItemStack stack) {
        if (stack == null || stack.func_77973_b() == null) return null;
        ItemStack type = stack.func_77946_l();
        type.field_77994_a = 1;
        return new AEItemStack(type, stack.field_77994_a);
    }

    public ItemStack getItemStack() {
        ItemStack out = type.func_77946_l();
        out.field_77994_a = (int) Math.min(Integer.MAX_VALUE, size);
        return out;
    }

    public long getStackSize() {
        return size;
    }

    public IAEItemStack setStackSize(long stackSize) {
        size = stackSize;
        return this;
    }

    public void incStackSize(long i) {
        size += i;
    }

    public IAEItemStack copy() {
        return new AEItemStack(type, size);
    }

    public boolean isSameType(IAEItemStack other) {
        return other instanceof AEItemStack && isSameType(((AEItemStack) other).type);
    }

    public boolean isSameType(ItemStack other) {
        return other != null && other.func_77973_b() == type.func_77973_b()
                && other.func_77960_j() == type.func_77960_j() && ItemStack.func_77970_a(other, type);
    }

    @Override
    public String toString() {
        return size + "x" + type;
    }
}
