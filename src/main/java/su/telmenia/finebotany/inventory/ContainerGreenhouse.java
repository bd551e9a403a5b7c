/*
 * Builds the Greenhouse slot list from fixed constants and syncs progress and mana in thousands to
 * the client whenever they change. SlotFiltered caps flower and upgrade slots at one item and fuel
 * slots at 64, within the tile's own limit. Shift-clicking out of the machine goes to the player
 * inventory. Items from the player are routed by moveIntoGreenhouse, which asks the tile whether
 * the first upgrade, flower or fuel slot accepts them.
 */
package su.telmenia.finebotany.inventory;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import su.telmenia.finebotany.block.tile.TileGreenhouse;

/**
 * Server/GUI logic for the Greenhouse: a 9-slot flower row (one item per slot), a
 * 9-slot fuel row, three upgrade slots (one item per slot), then the player inventory.
 *
 * <p>Shift-clicking from the player side spreads one item into each empty slot of
 * the upgrade or flower row; fuel is merged into the fuel row.</p>
 */
public class ContainerGreenhouse extends Container {
    public static final int FLOWER_START = TileGreenhouse.FIRST_FLOWER;
    public static final int FUEL_START = TileGreenhouse.FIRST_FUEL;
    public static final int UPGRADE_START = TileGreenhouse.FIRST_UPGRADE;
    /**
     * Player slots start here, which holds when the flower, fuel and upgrade rows together add
     * TileGreenhouse.SIZE slots.
     */
    public static final int PLAYER_START = TileGreenhouse.SIZE;
    /**
     * 27 main plus 9 hotbar slots; with a tile size of 21 the player range is 21 to 56, and
     * HOTBAR_END is 57, exclusive.
     */
    public static final int HOTBAR_END = PLAYER_START + 36;

    public final TileGreenhouse tile;

    public int progress;
    public int manaThousands;
    /**
     * Starting at -1 makes the first func_75142_b call send both values.
     */
    private int lastProgress = -1;
    private int lastManaThousands = -1;

    public ContainerGreenhouse(IInventory playerInv, TileGreenhouse tile) {
        this.tile = tile;
        for (int i = 0; i < TileGreenhouse.FLOWER_SLOTS; i++) {
            // The last argument is the per-slot cap: 1 here and for upgrades, 64 for fuel.
            func_75146_a(new SlotFiltered(tile, FLOWER_START + i, 7 + i * 18, 20, 1));
        }
        for (int i = 0; i < TileGreenhouse.FUEL_SLOTS; i++) {
            func_75146_a(new SlotFiltered(tile, FUEL_START + i, 7 + i * 18, 58, 64));
        }
        for (int i = 0; i < TileGreenhouse.UPGRADE_SLOTS; i++) {
            func_75146_a(new SlotFiltered(tile, UPGRADE_START + i, 7 + i * 18, 82, 1));
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                func_75146_a(new Slot(playerInv, col + row * 9 + 9, 7 + col * 18, 104 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            func_75146_a(new Slot(playerInv, col, 7 + col * 18, 162));
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return tile.func_70300_a(player);
    }

    @Override
    public void func_75132_a(ICrafting crafting) {
        super.func_75132_a(crafting);
        crafting.func_71112_a(this, 0, tile.getProgress());
        crafting.func_71112_a(this, 1, tile.getCurrentMana() / 1000);
    }

    @Override
    public void func_75142_b() {
        super.func_75142_b();
        int prog = tile.getProgress();
        // Mana is sent in whole thousands, e.g. 12,345 arrives as 12.
        int mana = tile.getCurrentMana() / 1000;

        for (Object obj : field_75149_d) {
            ICrafting crafting = (ICrafting) obj;
            if (lastProgress != prog) crafting.func_71112_a(this, 0, prog);
            if (lastManaThousands != mana) crafting.func_71112_a(this, 1, mana);
        }
        lastProgress = prog;
        lastManaThousands = mana;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_75137_b(int id, int value) {
        if (id == 0) progress = value;
        else if (id == 1) manaThousands = value;
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        Slot slot = (Slot) field_75151_b.get(index);
        if (slot == null || !slot.func_75216_d()) return null;
        ItemStack stack = slot.func_75211_c();
        ItemStack original = stack.func_77946_l();
        // Machine slots empty only into the player range; player items go through
        // moveIntoGreenhouse.
        if (index < PLAYER_START) {
            if (!func_75135_a(stack, PLAYER_START, HOTBAR_END, true)) return null;
        } else if (!moveIntoGreenhouse(stack)) {
            return null;
        }
        if (stack.field_77994_a == 0) slot.func_75215_d(null);
        else slot.func_75218_e();
        if (stack.field_77994_a == original.field_77994_a) return null;
        slot.func_82870_a(player, stack);
        return original;
    }

    /** Upgrades first, then flowers, then fuel. */
    private boolean moveIntoGreenhouse(ItemStack stack) {
        // When an item fits several rows, upgrade beats flower and flower beats fuel; each test
        // checks only the first slot of its row.
        if (tile.func_94041_b(UPGRADE_START, stack)) {
            return spreadOnePerSlot(stack, UPGRADE_START, PLAYER_START);
        }
        if (tile.func_94041_b(FLOWER_START, stack)) {
            return spreadOnePerSlot(stack, FLOWER_START, FUEL_START);
        }
        if (tile.func_94041_b(FUEL_START, stack)) {
            // Fuel uses the ordinary merge, so partial fuel stacks can combine, unlike flowers and
            // upgrades.
            return func_75135_a(stack, FUEL_START, UPGRADE_START, false);
        }
        return false;
    }

    /** Puts exactly one item from the stack into each empty slot in {@code [start, end)}. */
    private boolean spreadOnePerSlot(ItemStack stack, int start, int end) {
        boolean moved = false;
        // Stops at the range end or when the stack runs out, e.g. 5 flowers with 3 empty flower
        // slots leaves 2 in the player slot.
        for (int i = start; i < end && stack.field_77994_a > 0; i++) {
            Slot slot = (Slot) field_75151_b.get(i);
            // Occupied slots are skipped even when they hold the same item, so no slot gets a
            // second item here.
            if (slot.func_75216_d() || !slot.func_75214_a(stack)) continue;
            // Each placed item is a copy with its count set to 1, and the source loses one per
            // slot filled.
            ItemStack one = stack.func_77946_l();
            one.field_77994_a = 1;
            slot.func_75215_d(one);
            slot.func_75218_e();
            stack.field_77994_a--;
            moved = true;
        }
        // False makes func_82846_b return null.
        return moved;
    }

    /** Mirrors the inventory's slot rules, with a stack-size cap. */
    private static class SlotFiltered extends Slot {
        private final int limit;

        SlotFiltered(IInventory inventory, int index, int x, int y, int limit) {
            super(inventory, index, x, y);
            this.limit = limit;
        }

        @Override
        public boolean func_75214_a(ItemStack stack) {
            // Acceptance is decided by the tile for this slot's own index, so GUI placement
            // follows the tile's rule.
            return field_75224_c.func_94041_b(getSlotIndex(), stack);
        }

        @Override
        public int func_75219_a() {
            // The smaller cap wins, e.g. a limit of 1 against an inventory limit of 64 gives 1.
            return Math.min(limit, field_75224_c.func_70297_j_());
        }
    }
}
