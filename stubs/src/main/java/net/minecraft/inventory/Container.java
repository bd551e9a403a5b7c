// Stand-in for Minecraft 1.7.10 net.minecraft.inventory.Container (FineBotany build host): slots, listeners, clicks, merge.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

public abstract class Container {
    public List field_75153_a = new ArrayList();   // inventoryItemStacks: last sent copies
    public List field_75151_b = new ArrayList();   // inventorySlots
    public int field_75152_c;                      // windowId
    protected List field_75149_d = new ArrayList(); // crafters (listeners)

    protected Slot func_75146_a(Slot slot) {  // addSlotToContainer
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        field_75153_a.add(null);
        return slot;
    }

    public void func_75132_a(ICrafting crafting) {  // addCraftingToCrafters
        if (field_75149_d.contains(crafting)) throw new IllegalArgumentException("Listener already listening");
        field_75149_d.add(crafting);
        crafting.func_71110_a(this, func_75138_a());
        func_75142_b();
    }

    public List func_75138_a() {  // getInventory
        List list = new ArrayList();
        for (Object o : field_75151_b) list.add(((Slot) o).func_75211_c());
        return list;
    }

    public void func_75142_b() {  // detectAndSendChanges
        for (int i = 0; i < field_75151_b.size(); i++) {
            ItemStack now = ((Slot) field_75151_b.get(i)).func_75211_c();
            ItemStack before = (ItemStack) field_75153_a.get(i);
            if (!sameStacks(before, now)) {
                before = now == null ? null : now.func_77946_l();
                field_75153_a.set(i, before);
                for (Object c : field_75149_d) ((ICrafting) c).func_71111_a(this, i, before);
            }
        }
    }

    private static boolean sameStacks(ItemStack a, ItemStack b) {
        if (a == null || b == null) return a == b;
        return a.func_77973_b() == b.func_77973_b() && a.field_77994_a == b.field_77994_a
                && a.func_77960_j() == b.func_77960_j() && ItemStack.func_77970_a(a, b);
    }

    public Slot func_75139_a(int index) {  // getSlot
        return (Slot) field_75151_b.get(index);
    }

    public ItemStack func_82846_b(EntityPlayer player, int index) {  // transferStackInSlot
        // Returns null for every slot, so a shift-click moves nothing unless a subclass overrides
        // this; vanilla's base method returns the stack in the clicked slot.
        return null;
    }

    public abstract boolean func_75145_c(EntityPlayer player);  // canInteractWith

    public void func_75137_b(int id, int value) {}  // updateProgressBar (client)

    public void func_75130_a(IInventory inventory) {  // onCraftMatrixChanged
        func_75142_b();
    }

    public void func_75141_a(int index, ItemStack stack) {  // putStackInSlot
        func_75139_a(index).func_75215_d(stack);
    }

    public void func_75134_a(EntityPlayer player) {  // onContainerClosed: the cursor stack falls out
        InventoryPlayer inv = player.field_71071_by;
        if (inv.func_70445_o() != null) {
            player.func_71019_a(inv.func_70445_o(), false);
            inv.func_70437_b(null);
        }
    }

    /**
     * slotClick. mode 0: pick up / put down (button 0 whole stack, 1 half / one), slot -999 drops the cursor;
     * mode 1: shift-click (transferStackInSlot until nothing more moves); mode 2: swap with hotbar slot `button`.
     */
    public ItemStack func_75144_a(int index, int button, int mode, EntityPlayer player) {
        InventoryPlayer inv = player.field_71071_by;
        ItemStack result = null;
        if (mode == 0 || mode == 1) {
            if (index == -999) {
                if (inv.func_70445_o() != null) {
                    ItemStack cursor = inv.func_70445_o();
                    if (button == 0) {
                        player.func_71019_a(cursor, true);
                        inv.func_70437_b(null);
                    } else {
                        player.func_71019_a(cursor.func_77979_a(1), true);
                        if (cursor.field_77994_a == 0) inv.func_70437_b(null);
                    }
                }
            } else if (mode == 1) {
                if (index < 0) return null;
                Slot slot = func_75139_a(index);
                if (slot != null && slot.func_82869_a(player)) {
                    ItemStack moved = func_82846_b(player, index);
                    if (moved != null) {
                        result = moved.func_77946_l();
                        if (slot.func_75211_c() != null && slot.func_75211_c().func_77973_b() == moved.func_77973_b()) {
                            func_75144_a(index, button, 1, player);  // retry while something still moves
                        }
                    }
                }
            } else {
                if (index < 0) return null;
                Slot slot = func_75139_a(index);
                if (slot != null) {
                    ItemStack inSlot = slot.func_75211_c();
                    ItemStack cursor = inv.func_70445_o();
                    if (inSlot != null) result = inSlot.func_77946_l();
                    if (inSlot == null) {
                        if (cursor != null && slot.func_75214_a(cursor)) {
                            int n = button == 0 ? cursor.field_77994_a : 1;
                            n = Math.min(n, slot.func_75219_a());
                            if (n > 0) {
                                slot.func_75215_d(cursor.func_77979_a(n));
                            }
                            if (cursor.field_77994_a == 0) inv.func_70437_b(null);
                        }
                    } else if (slot.func_82869_a(player)) {
                        if (cursor == null) {
                            int n = button == 0 ? inSlot.field_77994_a : (inSlot.field_77994_a + 1) / 2;
                            ItemStack taken = slot.func_75209_a(n);
                            inv.func_70437_b(taken);
                            if (inSlot.field_77994_a == 0) slot.func_75215_d(null);
                            slot.func_82870_a(player, taken);
                        } else if (slot.func_75214_a(cursor)) {
                            if (inSlot.func_77973_b() == cursor.func_77973_b() && inSlot.func_77960_j() == cursor.func_77960_j()
                                    && ItemStack.func_77970_a(inSlot, cursor)) {
                                int n = button == 0 ? cursor.field_77994_a : 1;
                                int room = Math.min(slot.func_75219_a(), cursor.func_77976_d()) - inSlot.field_77994_a;
                                n = Math.min(n, room);
                                if (n > 0) {
                                    cursor.func_77979_a(n);
                                    if (cursor.field_77994_a == 0) inv.func_70437_b(null);
                                    inSlot.field_77994_a += n;
                                }
                            } else if (cursor.field_77994_a <= slot.func_75219_a()) {
                                slot.func_75215_d(cursor);
                                inv.func_70437_b(inSlot);
                            }
                        } else if (inSlot.func_77973_b() == cursor.func_77973_b() && cursor.func_77976_d() > 1
                                && inSlot.func_77960_j() == cursor.func_77960_j() && ItemStack.func_77970_a(inSlot, cursor)) {
                            // output-only slot: take what fits onto the cursor
                            int n = inSlot.field_77994_a;
                            if (n > 0 && n + cursor.field_77994_a <= cursor.func_77976_d()) {
                                cursor.field_77994_a += n;
                                ItemStack taken = slot.func_75209_a(n);
                                if (taken != null && taken.field_77994_a == 0) slot.func_75215_d(null);
                                slot.func_82870_a(player, inv.func_70445_o());
                            }
                        }
                    }
                    slot.func_75218_e();
                }
            }
        } else if (mode == 2 && button >= 0 && button < 9) {
            Slot slot = func_75139_a(index);
            if (slot.func_82869_a(player)) {
                ItemStack hot = inv.func_70301_a(button);
                ItemStack inSlot = slot.func_75211_c();
                // A hotbar stack swaps in whenever the slot accepts it. Vanilla swaps directly
                // only for slots of the player's own inventory, and otherwise moves the hotbar
                // stack to the first empty inventory slot.
                if (hot == null || slot.func_75214_a(hot)) {
                    inv.func_70299_a(button, inSlot);
                    slot.func_75215_d(hot);
                    if (inSlot != null) slot.func_82870_a(player, inSlot);
                }
            }
        }
        return result;
    }

    /** mergeItemStack: first onto equal stacks, then the rest into the first empty slot; as in 1.7.10, slot rules and limits are not asked. */
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        int i = reverse ? end - 1 : start;
        if (stack.func_77985_e()) {
            while (stack.field_77994_a > 0 && (reverse ? i >= start : i < end)) {
                Slot slot = (Slot) field_75151_b.get(i);
                ItemStack there = slot.func_75211_c();
                if (there != null && there.func_77973_b() == stack.func_77973_b()
                        && (!stack.func_77981_g() || stack.func_77960_j() == there.func_77960_j())
                        && ItemStack.func_77970_a(stack, there)) {
                    int max = stack.func_77976_d();
                    int total = there.field_77994_a + stack.field_77994_a;
                    if (total <= max) {
                        stack.field_77994_a = 0;
                        there.field_77994_a = total;
                        slot.func_75218_e();
                        moved = true;
                    } else if (there.field_77994_a < max) {
                        stack.field_77994_a -= max - there.field_77994_a;
                        there.field_77994_a = max;
                        slot.func_75218_e();
                        moved = true;
                    }
                }
                i += reverse ? -1 : 1;
            }
        }
        if (stack.field_77994_a > 0) {
            i = reverse ? end - 1 : start;
            while (reverse ? i >= start : i < end) {
                Slot slot = (Slot) field_75151_b.get(i);
                if (slot.func_75211_c() == null) {
                    slot.func_75215_d(stack.func_77946_l());
                    stack.field_77994_a = 0;
                    moved = true;
                    break;
                }
                i += reverse ? -1 : 1;
            }
        }
        return moved;
    }
}
