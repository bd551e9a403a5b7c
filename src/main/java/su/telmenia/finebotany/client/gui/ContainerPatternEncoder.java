/*
 * Server container for the pattern encoder. It adds two tile slots followed by 36 player slots:
 * one slot whose acceptance rule is the tile's own, and one that no player may insert into. Slot
 * constants come from TilePatternEncoder and the player range starts at the tile's SIZE, so the
 * tile and this container must agree on slot count and order. Shift-clicks move stacks between the
 * tile slots and the player range, gated by the tile's acceptance check.
 */
package su.telmenia.finebotany.client.gui;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import su.telmenia.finebotany.block.tile.TilePatternEncoder;

/**
 * Server-side container for the Pattern Encoder GUI.
 *
 * <p>Slot layout (absolute indices):</p>
 * <ul>
 *   <li>{@link #SLOT_BLANK} (0): blank AE2 pattern or a pattern of the encoder's machine.</li>
 *   <li>{@link #SLOT_RESULT} (1): read-only encoded pattern.</li>
 *   <li>{@link #PLAYER_START} .. {@link #HOTBAR_END}: the player's inventory.</li>
 * </ul>
 *
 * <p>The ghost grid is not a slot; it is set through packets. Shift-click moves
 * accepted patterns into the blank slot, never into the result slot.</p>
 */
public class ContainerPatternEncoder extends Container {

    public static final int SLOT_BLANK = TilePatternEncoder.SLOT_BLANK;
    public static final int SLOT_RESULT = TilePatternEncoder.SLOT_RESULT;
    /**
     * Player slots take indices SIZE..SIZE+35; HOTBAR_END is one past the last and is used only as
     * an exclusive end.
     */
    public static final int PLAYER_START = TilePatternEncoder.SIZE;
    public static final int HOTBAR_END = PLAYER_START + 36;

    public final TilePatternEncoder tile;

    public ContainerPatternEncoder(IInventory playerInv, TilePatternEncoder tile) {
        this.tile = tile;

        // Left of the recipe button, below the ghost grid (y 44..80) and above the status line
        // (y 108).
        func_75146_a(new SlotBlank(tile, SLOT_BLANK, 12, 86));
        // Added second, so its container index is 1, matching SLOT_RESULT; the player slots after
        // it start at PLAYER_START only while the tile has exactly these two slots.
        func_75146_a(new SlotOutputOnly(tile, SLOT_RESULT, 48, 86));

        // The 194 px wide screen centres the 162 px inventory at x 16.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory indices 9..35 are the three main rows; for example row 1, col 0 gives
                // index 18 at x 16, y 138.
                func_75146_a(new Slot(playerInv, col + row * 9 + 9,
                        16 + col * 18, 120 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            // Inventory indices 0..8 sit on a separate row at y 178, below the last main row at y
            // 156.
            func_75146_a(new Slot(playerInv, col, 16 + col * 18, 178));
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        // The keep-open check is handed to the tile for this player.
        return tile.func_70300_a(player);
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        // Returns null when nothing moved, otherwise a copy of the stack as it was before the
        // move.
        Slot slot = (Slot) field_75151_b.get(index);
        if (slot == null || !slot.func_75216_d()) return null;

        ItemStack stack = slot.func_75211_c();
        // The copy keeps the pre-move count, which is compared below to tell whether anything
        // moved.
        ItemStack original = stack.func_77946_l();

        // From either tile slot, including the encoded pattern in the result slot, the stack goes
        // to the player range PLAYER_START..HOTBAR_END.
        if (index < PLAYER_START) {
            if (!func_75135_a(stack, PLAYER_START, HOTBAR_END, true)) return null;
        } else {
            // Only what the tile accepts goes in, and only into the blank slot.
            if (!tile.func_94041_b(SLOT_BLANK, stack)
                    || !func_75135_a(stack, SLOT_BLANK, SLOT_RESULT, false)) return null;
        }

        // A fully moved stack leaves the slot empty (null); a partial move keeps the smaller stack
        // in place.
        if (stack.field_77994_a == 0) slot.func_75215_d(null);
        else slot.func_75218_e();

        // Equal counts mean nothing moved, so null is returned, the same as when the merge fails.
        if (stack.field_77994_a == original.field_77994_a) return null;
        slot.func_82870_a(player, stack);
        return original;
    }

    /**
     * Blank slot: accepts what the tile accepts there.
     */
    private static class SlotBlank extends Slot {
        SlotBlank(IInventory inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public boolean func_75214_a(ItemStack stack) {
            // Asks the wrapped inventory, so the rule lives in the tile; shift-click checks the
            // same func_94041_b before merging.
            return field_75224_c.func_94041_b(getSlotIndex(), stack);
        }
    }

    /**
     * Result slot that rejects all player insertion.
     */
    private static class SlotOutputOnly extends Slot {
        SlotOutputOnly(IInventory inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public boolean func_75214_a(ItemStack stack) {
            // Only insertion is refused; taking the encoded pattern out is unaffected.
            return false;
        }
    }
}
