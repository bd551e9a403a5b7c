// Stand-in for Baubles (1.7.10) baubles.common.container.InventoryBaubles (FineBotany build host): only what the mod calls.
package baubles.common.container;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/** A player's four bauble slots (amulet, two rings, belt). */
public class InventoryBaubles implements net.minecraft.inventory.IInventory {
    public ItemStack[] stackList = new ItemStack[4];

    public int func_70302_i_() { return stackList.length; }
    public ItemStack func_70301_a(int slot) { return slot >= 0 && slot < stackList.length ? stackList[slot] : null; }

    public ItemStack func_70298_a(int slot, int count) {
        ItemStack stack = stackList[slot];
        if (stack == null) return null;
        if (stack.field_77994_a <= count) {
            stackList[slot] = null;
            return stack;
        }
        return stack.func_77979_a(count);
    }

    public ItemStack func_70304_b(int slot) {
        ItemStack stack = stackList[slot];
        stackList[slot] = null;
        return stack;
    }

    public void func_70299_a(int slot, ItemStack stack) { stackList[slot] = stack; }
    public String func_145825_b() { return "Baubles"; }
    public boolean func_145818_k_() { return false; }
    public int func_70297_j_() { return 1; }
    public void func_70296_d() {}
    public boolean func_70300_a(EntityPlayer player) { return true; }
    public void func_70295_k_() {}
    public void func_70305_f() {}
    /**
     * Any stack fits any slot here; Baubles accepts only a bauble whose type matches the slot.
     */
    public boolean func_94041_b(int slot, ItemStack stack) { return true; }
}
