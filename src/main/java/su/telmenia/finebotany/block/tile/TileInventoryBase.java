/*
 * Base for tiles with an inventory. It keeps the slots in an array sized by the subclass's slot
 * count, and saves them as an indexed NBT list through writeCustomNBT and readCustomNBT. The same
 * pair of methods feeds both world saves and client update packets, so subclasses only extend
 * them. sync marks the tile dirty and asks the world to resend the block to clients.
 */
package su.telmenia.finebotany.block.tile;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;

/**
 * Общая основа тайлов с инвентарём: хранилище слотов, NBT и синхронизация с
 * клиентом.
 */
public abstract class TileInventoryBase extends TileEntity implements IInventory {

    /**
     * The array is sized during construction, before subclass fields are set, so func_70302_i_
     * overrides must not depend on subclass fields.
     */
    private ItemStack[] slots = new ItemStack[func_70302_i_()];

    // ---- NBT и синхронизация --------------------------------------------------------------------

    /** Подкласс дописывает сюда своё, зовёт super первым. */
    public void writeCustomNBT(NBTTagCompound cmp) {
        // Only non-empty slots are written, each with its index stored as a byte.
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null)
                continue;

            NBTTagCompound slotCmp = new NBTTagCompound();
            slotCmp.func_74774_a("Slot", (byte) i);
            slots[i].func_77955_b(slotCmp);
            list.func_74742_a(slotCmp);
        }
        cmp.func_74782_a("Items", list);
    }

    public void readCustomNBT(NBTTagCompound cmp) {
        // The array is rebuilt, so slots missing from the tag become empty. Tag type 10 selects
        // compound entries.
        slots = new ItemStack[func_70302_i_()];
        NBTTagList list = cmp.func_150295_c("Items", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound slotCmp = list.func_150305_b(i);
            int slot = slotCmp.func_74771_c("Slot");
            // Indices outside the array, including negatives from the byte read, are dropped.
            if (slot >= 0 && slot < slots.length)
                slots[slot] = ItemStack.func_77949_a(slotCmp);
        }
    }

    /** Помечает тайл грязным и на сервере шлёт клиенту обновление блока. */
    protected void sync() {
        func_70296_d();
        if (field_145850_b != null && !field_145850_b.field_72995_K)
            field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
    }

    @Override
    public void func_145841_b(NBTTagCompound cmp) {
        super.func_145841_b(cmp);
        writeCustomNBT(cmp);
    }

    @Override
    public void func_145839_a(NBTTagCompound cmp) {
        super.func_145839_a(cmp);
        readCustomNBT(cmp);
    }

    @Override
    public Packet func_145844_m() {
        NBTTagCompound cmp = new NBTTagCompound();
        writeCustomNBT(cmp);
        // The packet carries only the custom NBT, which the client reads back through
        // onDataPacket.
        return new S35PacketUpdateTileEntity(field_145851_c, field_145848_d, field_145849_e, -999, cmp);
    }

    @Override
    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity packet) {
        super.onDataPacket(net, packet);
        readCustomNBT(packet.func_148857_g());
    }

    // ---- IInventory -----------------------------------------------------------------------------

    @Override
    public ItemStack func_70301_a(int slot) {
        return slot >= 0 && slot < slots.length ? slots[slot] : null;
    }

    @Override
    public ItemStack func_70298_a(int slot, int count) {
        if (slots[slot] == null)
            return null;

        // When the request covers the whole stack, the stack itself is handed out and the slot is
        // cleared. Otherwise a split-off part is returned.
        if (slots[slot].field_77994_a <= count) {
            ItemStack taken = slots[slot];
            slots[slot] = null;
            return taken;
        }

        ItemStack taken = slots[slot].func_77979_a(count);
        if (slots[slot].field_77994_a == 0)
            slots[slot] = null;
        return taken;
    }

    @Override
    public ItemStack func_70304_b(int slot) {
        // Returns the stack without clearing the slot.
        return func_70301_a(slot);
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        // Out-of-range indices are ignored silently.
        if (slot >= 0 && slot < slots.length)
            slots[slot] = stack;
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        // The inventory is usable only while this tile is still the one at its position and the
        // player is within 8 blocks, measured as a squared distance of 64.
        return field_145850_b.func_147438_o(field_145851_c, field_145848_d, field_145849_e) == this
                && player.func_70092_e(field_145851_c + 0.5D, field_145848_d + 0.5D, field_145849_e + 0.5D) <= 64.0D;
    }

    @Override
    public boolean func_145818_k_() {
        return false;
    }

    @Override
    public void func_70295_k_() {
    }

    @Override
    public void func_70305_f() {
    }
}
