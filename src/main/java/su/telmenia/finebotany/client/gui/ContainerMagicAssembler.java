package su.telmenia.finebotany.client.gui;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import su.telmenia.finebotany.ae2.TileMagicAssembler;
import su.telmenia.finebotany.item.ItemMagicPattern;

/**
 * Server-side container for the Magic Assembler GUI.
 *
 * <p>Slot layout (absolute indices):</p>
 * <ul>
 *   <li>{@link #PATTERN_START} (9): magic patterns, one per slot, accepted only
 *       if the tile recognises them as its own.</li>
 *   <li>{@link #INPUT_START} (18): input slots.</li>
 *   <li>{@link #OUTPUT_START} (18): read-only result slots.</li>
 *   <li>{@link #UPGRADE_START} (5): upgrade cards.</li>
 *   <li>{@link #PLAYER_START} .. {@link #HOTBAR_END} (36): the player's inventory.</li>
 * </ul>
 *
 * <p>Shift-click moves items between player and machine: {@link ItemMagicPattern}
 * stacks go to the pattern row, upgrade cards to the upgrade row and everything
 * else to the input slots.</p>
 */
public class ContainerMagicAssembler extends Container {

    public static final int PATTERN_START = TileMagicAssembler.FIRST_PATTERN;
    public static final int INPUT_START = TileMagicAssembler.FIRST_INPUT;
    public static final int OUTPUT_START = TileMagicAssembler.FIRST_OUTPUT;
    public static final int UPGRADE_START = TileMagicAssembler.FIRST_UPGRADE;
    /**
     * Counts are 9 patterns, 18 inputs, 18 outputs and 5 upgrades. PLAYER_START is 45 + 5 = 50,
     * and HOTBAR_END is 50 + 36 = 86, exclusive.
     */
    public static final int PLAYER_START = TileMagicAssembler.SIZE;
    public static final int HOTBAR_START = PLAYER_START + 27;
    public static final int HOTBAR_END = PLAYER_START + 36;

    public final TileMagicAssembler tile;

    public int progress;
    public int manaThousands;
    private int lastProgress = -1;
    private int lastManaThousands = -1;
    /**
     * These keep the last received low and high 16-bit halves of the mana value in thousands.
     */
    private int manaLow;
    private int manaHigh;

    public ContainerMagicAssembler(IInventory playerInv, TileMagicAssembler tile) {
        this.tile = tile;

        for (int i = 0; i < TileMagicAssembler.PATTERN_SLOTS; i++) {
            func_75146_a(new SlotPattern(tile, PATTERN_START + i, 7 + i * 18, 18));
        }
        // Inputs and results split over two rows each.
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 9; col++) {
                func_75146_a(new Slot(tile, INPUT_START + col + row * 9,
                        7 + col * 18, 38 + row * 18));
            }
        }
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 9; col++) {
                func_75146_a(new SlotOutputOnly(tile, OUTPUT_START + col + row * 9,
                        7 + col * 18, 88 + row * 18));
            }
        }
        for (int i = 0; i < TileMagicAssembler.UPGRADE_SLOTS; i++) {
            func_75146_a(new Slot(tile, UPGRADE_START + i, 7 + i * 18, 128));
        }

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                func_75146_a(new Slot(playerInv, col + row * 9 + 9,
                        7 + col * 18, 160 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            func_75146_a(new Slot(playerInv, col, 7 + col * 18, 218));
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
        int thousands = tile.getCurrentMana() / 1000;
        // The thousands are split into 16-bit halves so values above 65535 survive. For example,
        // 70000 is sent as low 4464 (0x1170) and high 1.
        crafting.func_71112_a(this, 1, thousands & 0xFFFF);
        crafting.func_71112_a(this, 2, thousands >>> 16);
    }

    @Override
    public void func_75142_b() {
        super.func_75142_b();
        int currentProgress = tile.getProgress();
        int currentMana = tile.getCurrentMana() / 1000;
        for (Object obj : field_75149_d) {
            ICrafting crafting = (ICrafting) obj;
            if (lastProgress != currentProgress) {
                crafting.func_71112_a(this, 0, currentProgress);
            }
            if (lastManaThousands != currentMana) {
                // Both halves are resent together whenever the total changes, so the pair agrees
                // again once both arrive.
                crafting.func_71112_a(this, 1, currentMana & 0xFFFF);
                crafting.func_71112_a(this, 2, currentMana >>> 16);
            }
        }
        lastProgress = currentProgress;
        lastManaThousands = currentMana;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_75137_b(int id, int value) {
        if (id == 0) progress = value;
        else if (id == 1) { manaLow = value & 0xFFFF; manaThousands = (manaHigh << 16) | manaLow; }
        else if (id == 2) { manaHigh = value & 0xFFFF; manaThousands = (manaHigh << 16) | manaLow; }
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        Slot slot = (Slot) field_75151_b.get(index);
        if (slot == null || !slot.func_75216_d()) return null;

        ItemStack stack = slot.func_75211_c();
        ItemStack original = stack.func_77946_l();

        if (index < PLAYER_START) {
            if (!func_75135_a(stack, PLAYER_START, HOTBAR_END, true)) return null;
        } else if (stack.func_77973_b() instanceof ItemMagicPattern) {
            // Patterns are routed by item type ahead of the upgrade check, so a pattern never goes
            // to the upgrade row. Merging asks neither the slot's check nor its limit, so they go
            // one per empty slot that takes them.
            for (int i = PATTERN_START; i < INPUT_START && stack.field_77994_a > 0; i++) {
                Slot dest = (Slot) field_75151_b.get(i);
                if (!dest.func_75216_d() && dest.func_75214_a(stack)) dest.func_75215_d(stack.func_77979_a(1));
            }
        } else {
            int from, to;
            if (tile.func_94041_b(UPGRADE_START, stack)) {
                from = UPGRADE_START;
                // The range ends at PLAYER_START, so it covers all five upgrade slots.
                to = PLAYER_START;
            } else {
                // Everything else goes to the input slots; what doesn't fit
                // stays in the player's inventory.
                from = INPUT_START;
                // OUTPUT_START is the exclusive end, so shift-click never fills output slots.
                to = OUTPUT_START;
            }
            if (!func_75135_a(stack, from, to, false)) return null;
        }

        if (stack.field_77994_a == 0) slot.func_75215_d(null);
        else slot.func_75218_e();

        if (stack.field_77994_a == original.field_77994_a) return null;
        slot.func_82870_a(player, stack);
        return original;
    }

    /**
     * Read-only output slot that rejects all player insertion.
     */
    private static class SlotOutputOnly extends Slot {
        SlotOutputOnly(IInventory inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public boolean func_75214_a(ItemStack stack) {
            return false;
        }
    }

    /**
     * Magic pattern slot: accepts own patterns only, one per slot, and notifies
     * the tile when its content changes.
     */
    private static class SlotPattern extends Slot {
        private final TileMagicAssembler tile;

        SlotPattern(TileMagicAssembler tile, int index, int x, int y) {
            super(tile, index, x, y);
            this.tile = tile;
        }

        @Override
        public int func_75219_a() {
            return 1;
        }

        @Override
        public boolean func_75214_a(ItemStack stack) {
            return tile.isOwnPattern(stack);
        }

        /**
         * This runs after the normal change handling, so the tile is notified whenever a pattern
         * slot is set, emptied or changed by a shift-click.
         */
        @Override
        public void func_75218_e() {
            super.func_75218_e();
            tile.onPatternsChanged();
        }
    }
}
