// Stand-in for Minecraft 1.7.10 net.minecraft.entity.player.InventoryPlayer (FineBotany build host): 36 main slots
// (0-8 hotbar), 4 armour slots (0 boots .. 3 helmet; inventory slots 36-39), held item, cursor stack, adding stacks
// as the game does, and the per-tick item updates (onUpdate for carried items, onArmorTick for worn ones).
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class InventoryPlayer implements IInventory {
    public ItemStack[] field_70462_a = new ItemStack[36];  // mainInventory
    public ItemStack[] field_70460_b = new ItemStack[4];   // armorInventory
    public int field_70461_c;                              // currentItem
    public EntityPlayer field_70458_d;                     // player
    public boolean field_70459_e;                          // inventoryChanged
    private ItemStack cursor;

    public InventoryPlayer(EntityPlayer player) {
        this.field_70458_d = player;
    }

    public ItemStack func_70448_g() {  // getCurrentItem
        return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a[field_70461_c] : null;
    }

    public ItemStack func_70445_o() { return cursor; }                 // getItemStack (cursor)
    public void func_70437_b(ItemStack stack) { cursor = stack; }      // setItemStack

    public int func_70447_i() {  // getFirstEmptyStack
        for (int i = 0; i < field_70462_a.length; i++) if (field_70462_a[i] == null) return i;
        return -1;
    }

    private int slotToMerge(ItemStack stack) {  // storeItemStack
        for (int i = 0; i < field_70462_a.length; i++) {
            ItemStack s = field_70462_a[i];
            if (s != null && s.func_77973_b() == stack.func_77973_b() && s.func_77985_e()
                    && s.field_77994_a < s.func_77976_d() && s.field_77994_a < func_70297_j_()
                    && (!s.func_77981_g() || s.func_77960_j() == stack.func_77960_j())
                    && ItemStack.func_77970_a(s, stack)) return i;
        }
        return -1;
    }

    /** addItemStackToInventory: true if any of it went in (the given stack shrinks; creative takes everything). */
    public boolean func_70441_a(ItemStack stack) {
        if (stack == null || stack.field_77994_a == 0 || stack.func_77973_b() == null) return false;
        boolean creative = field_70458_d != null && field_70458_d.field_71075_bZ.field_75098_d;
        // Unlike Minecraft, placed stacks get no pickup animation (animationsToGo) here.
        if (stack.func_77951_h() || stack.func_77976_d() == 1) {
            int empty = func_70447_i();
            if (empty >= 0) {
                field_70462_a[empty] = stack.func_77946_l();
                stack.field_77994_a = 0;
                return true;
            }
            if (creative) {
                stack.field_77994_a = 0;
                return true;
            }
            return false;
        }
        int before = stack.field_77994_a;
        while (stack.field_77994_a > 0) {
            int slot = slotToMerge(stack);
            if (slot < 0) slot = func_70447_i();
            if (slot < 0) break;
            if (field_70462_a[slot] == null) {
                ItemStack put = stack.func_77946_l();
                put.field_77994_a = 0;
                field_70462_a[slot] = put;
            }
            ItemStack there = field_70462_a[slot];
            int move = Math.min(stack.field_77994_a, Math.min(there.func_77976_d(), func_70297_j_()) - there.field_77994_a);
            if (move <= 0) break;
            there.field_77994_a += move;
            stack.field_77994_a -= move;
        }
        if (stack.field_77994_a > 0 && creative) {
            stack.field_77994_a = 0;
            return true;
        }
        if (stack.field_77994_a < before) func_70296_d();
        return stack.field_77994_a < before;
    }

    /** decrementAnimations: carried items' onUpdate, then worn armour's onArmorTick. */
    public void func_70429_k() {
        for (int i = 0; i < field_70462_a.length; i++) {
            ItemStack s = field_70462_a[i];
            if (s != null && s.func_77973_b() != null) {
                // The item's onUpdate is called directly, so stack animation counters are never
                // decremented here.
                s.func_77973_b().func_77663_a(s, field_70458_d.field_70170_p, field_70458_d, i, field_70461_c == i);
            }
        }
        for (ItemStack s : field_70460_b) {
            if (s != null && s.func_77973_b() != null) s.func_77973_b().onArmorTick(field_70458_d.field_70170_p, field_70458_d, s);
        }
    }

    // ---- IInventory: slots 0-35 main, 36-39 armour ----

    private ItemStack[] arrayFor(int slot) {
        return slot >= field_70462_a.length ? field_70460_b : field_70462_a;
    }

    private int indexFor(int slot) {
        return slot >= field_70462_a.length ? slot - field_70462_a.length : slot;
    }

    public int func_70302_i_() { return field_70462_a.length + field_70460_b.length; }

    public ItemStack func_70301_a(int slot) {
        // Out-of-range slots give null here; Minecraft indexes past its arrays and throws.
        if (slot < 0 || slot >= func_70302_i_()) return null;
        return arrayFor(slot)[indexFor(slot)];
    }

    public ItemStack func_70298_a(int slot, int count) {
        ItemStack[] a = arrayFor(slot);
        int i = indexFor(slot);
        if (a[i] == null) return null;
        ItemStack taken;
        if (a[i].field_77994_a <= count) {
            taken = a[i];
            a[i] = null;
        } else {
            taken = a[i].func_77979_a(count);
            if (a[i].field_77994_a == 0) a[i] = null;
        }
        func_70296_d();
        return taken;
    }

    public ItemStack func_70304_b(int slot) {
        ItemStack[] a = arrayFor(slot);
        ItemStack s = a[indexFor(slot)];
        a[indexFor(slot)] = null;
        return s;
    }

    public void func_70299_a(int slot, ItemStack stack) {
        arrayFor(slot)[indexFor(slot)] = stack;
        func_70296_d();
    }

    public String func_145825_b() { return "container.inventory"; }
    public boolean func_145818_k_() { return false; }
    public int func_70297_j_() { return 64; }
    public void func_70296_d() { field_70459_e = true; }

    public boolean func_70300_a(EntityPlayer player) {
        return !field_70458_d.field_70128_L && player.func_70068_e(field_70458_d) <= 64.0D;
    }

    public void func_70295_k_() {}
    public void func_70305_f() {}
    public boolean func_94041_b(int slot, ItemStack stack) { return true; }

    /** writeToNBT: slots 0-35 as bytes 0-35, armour as 100-103. */
    public NBTTagList func_70442_a(NBTTagList list) {
        for (int i = 0; i < func_70302_i_(); i++) {
            ItemStack s = func_70301_a(i);
            if (s == null) continue;
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74774_a("Slot", (byte) (i < 36 ? i : i - 36 + 100));
            s.func_77955_b(tag);
            list.func_74742_a(tag);
        }
        return list;
    }

    public void func_70443_b(NBTTagList list) {  // readFromNBT
        field_70462_a = new ItemStack[36];
        field_70460_b = new ItemStack[4];
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound tag = list.func_150305_b(i);
            int slot = tag.func_74771_c("Slot") & 255;
            ItemStack s = ItemStack.func_77949_a(tag);
            if (s == null) continue;
            if (slot < 36) field_70462_a[slot] = s;
            else if (slot >= 100 && slot < 104) field_70460_b[slot - 100] = s;
        }
    }
}
