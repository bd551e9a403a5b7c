/*
 * Presents a list of stacks as an IInventory for Botania's recipe matchers. Slot count and slot
 * reads come from the list; every other method returns null, false or a constant, or does nothing,
 * so a matcher cannot remove or replace stacks through it.
 */
package su.telmenia.finebotany.machine;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/** Read-only view of a list of stacks, enough to satisfy Botania's recipe matchers during discovery. */
public class StackListInventory implements IInventory {

    /**
     * Held by reference, so changes to the caller's list show through the view.
     */
    private final List<ItemStack> stacks;

    public StackListInventory(List<ItemStack> stacks) {
        this.stacks = stacks;
    }

    @Override
    public int func_70302_i_() {
        return stacks.size();
    }

    @Override
    public ItemStack func_70301_a(int slot) {
        // An out-of-range slot returns null instead of throwing.
        return slot >= 0 && slot < stacks.size() ? stacks.get(slot) : null;
    }

    @Override
    public ItemStack func_70298_a(int slot, int amount) {
        return null;
    }

    @Override
    public ItemStack func_70304_b(int slot) {
        return null;
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack) {}

    @Override
    public String func_145825_b() {
        return "finebotany.stackList";
    }

    @Override
    public boolean func_145818_k_() {
        return false;
    }

    @Override
    public int func_70297_j_() {
        // A fixed 64, independent of the stacks held.
        return 64;
    }

    @Override
    public void func_70296_d() {}

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        return false;
    }

    @Override
    public void func_70295_k_() {}

    @Override
    public void func_70305_f() {}

    @Override
    public boolean func_94041_b(int slot, ItemStack stack) {
        return false;
    }

}
