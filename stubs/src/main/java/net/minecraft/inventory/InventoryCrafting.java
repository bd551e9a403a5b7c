// Stand-in for Minecraft 1.7.10 net.minecraft.inventory.InventoryCrafting (FineBotany build host): a crafting grid.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class InventoryCrafting implements IInventory {
    private final ItemStack[] stacks;
    private final int width;
    private final Container eventHandler;  // may be null (tests, recipe checks)

    public InventoryCrafting(Container container, int width, int height) {
        this.eventHandler = container;
        this.width = width;
        this.stacks = new ItemStack[width * height];
    }

    public ItemStack func_70463_b(int row, int column) {  // getStackInRowAndColumn
        return row >= 0 && row < width ? func_70301_a(row + column * width) : null;
    }

    public int func_70302_i_() { return stacks.length; }

    public ItemStack func_70301_a(int slot) { return slot >= 0 && slot < stacks.length ? stacks[slot] : null; }

    public ItemStack func_70298_a(int slot, int count) {
        if (stacks[slot] == null) return null;
        ItemStack taken;
        if (stacks[slot].field_77994_a <= count) {
            taken = stacks[slot];
            stacks[slot] = null;
        } else {
            taken = stacks[slot].func_77979_a(count);
            if (stacks[slot].field_77994_a == 0) stacks[slot] = null;
        }
        // A null container is allowed here and in setInventorySlotContents. Vanilla calls
        // onCraftMatrixChanged without a check, so a null container would throw there.
        if (eventHandler != null) eventHandler.func_75130_a(this);
        return taken;
    }

    public ItemStack func_70304_b(int slot) {
        ItemStack stack = stacks[slot];
        stacks[slot] = null;
        return stack;
    }

    public void func_70299_a(int slot, ItemStack stack) {
        stacks[slot] = stack;
        if (eventHandler != null) eventHandler.func_75130_a(this);
    }

    public String func_145825_b() { return "container.crafting"; }
    public boolean func_145818_k_() { return false; }
    public int func_70297_j_() { return 64; }
    public void func_70296_d() {}
    public boolean func_70300_a(EntityPlayer player) { return true; }
    public void func_70295_k_() {}
    public void func_70305_f() {}
    public boolean func_94041_b(int slot, ItemStack stack) { return true; }
}
