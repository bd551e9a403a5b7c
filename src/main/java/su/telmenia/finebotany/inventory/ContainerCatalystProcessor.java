/*
 * Builds the Catalyst Processor's slot list and keeps progress and mana in step between server and
 * client. Container indexes follow the constructor order: machine slots first, then 27 main
 * inventory slots and 9 hotbar slots starting at playerStart. On the server, func_75142_b sends
 * progress and mana in thousands only when they changed. On the client, func_75137_b stores them
 * in progress and manaThousands.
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

import su.telmenia.finebotany.block.tile.TileCatalystProcessor;

/**
 * Server/GUI logic for the Catalyst Processor: a 9-slot input row, a 9-slot output
 * row (extract-only), five upgrade slots when the tile uses upgrades, then the player
 * inventory. Shift-clicking from the player side moves a valid upgrade into the
 * upgrade slots and anything else into the input row; shift-clicking out of the
 * machine always targets the player inventory.
 */
public class ContainerCatalystProcessor extends Container {
    /**
     * These serve as tile slot indexes in the constructor and as container ranges in func_82846_b.
     */
    public static final int INPUT_START = TileCatalystProcessor.FIRST_INPUT;
    public static final int OUTPUT_START = TileCatalystProcessor.FIRST_OUTPUT;
    public static final int UPGRADE_START = TileCatalystProcessor.FIRST_UPGRADE;

    public final TileCatalystProcessor tile;
    /**
     * Depends on whether upgrade slots were added, so it is computed per instance rather than held
     * as a constant.
     */
    public final int playerStart;
    public final int hotbarEnd;

    public int progress;
    public int manaThousands;
    /**
     * Starting at -1 makes the first func_75142_b call send both values unless they are themselves
     * -1.
     */
    private int lastProgress = -1;
    private int lastManaThousands = -1;

    public ContainerCatalystProcessor(IInventory playerInv, TileCatalystProcessor tile) {
        this.tile = tile;
        for (int i = 0; i < TileCatalystProcessor.INPUT_SLOTS; i++) {
            func_75146_a(new Slot(tile, INPUT_START + i, 7 + i * 18, 20));
        }
        for (int i = 0; i < TileCatalystProcessor.OUTPUT_SLOTS; i++) {
            func_75146_a(new SlotOutputOnly(tile, OUTPUT_START + i, 7 + i * 18, 58));
        }
        if (tile.usesUpgrades()) {
            for (int i = 0; i < TileCatalystProcessor.UPGRADE_SLOTS; i++) {
                func_75146_a(new Slot(tile, UPGRADE_START + i, 7 + i * 18, 82));
            }
        }
        // Taken after the machine slots are added, e.g. 9 input, 9 output and 5 upgrade slots give
        // 23, or 18 without upgrades.
        playerStart = field_75151_b.size();
        hotbarEnd = playerStart + 36;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Main rows use player indexes 9 to 35; the hotbar row, indexes 0 to 8, comes last
                // and ends at hotbarEnd.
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
        // Mana travels in whole thousands, e.g. 12,345 is sent as 12.
        crafting.func_71112_a(this, 1, tile.getCurrentMana() / 1000);
    }

    @Override
    public void func_75142_b() {
        super.func_75142_b();
        int prog = tile.getProgress();
        int mana = tile.getCurrentMana() / 1000;

        for (Object obj : field_75149_d) {
            ICrafting crafting = (ICrafting) obj;
            // The last-sent values are shared by all listeners, so a change reaches every listener
            // in the same call.
            if (lastProgress != prog) crafting.func_71112_a(this, 0, prog);
            if (lastManaThousands != mana) crafting.func_71112_a(this, 1, mana);
        }
        lastProgress = prog;
        lastManaThousands = mana;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_75137_b(int id, int value) {
        // Ids match those sent above; other ids are ignored.
        if (id == 0) progress = value;
        else if (id == 1) manaThousands = value;
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        Slot slot = (Slot) field_75151_b.get(index);
        if (slot == null || !slot.func_75216_d()) return null;
        ItemStack stack = slot.func_75211_c();
        ItemStack original = stack.func_77946_l();
        // Any machine slot, outputs and upgrades included, empties only into the player range.
        if (index < playerStart) {
            if (!func_75135_a(stack, playerStart, hotbarEnd, true)) return null;
        } else {
            // Only the first upgrade slot is asked; accepted items target the upgrade slots,
            // anything else the input row, never the output row.
            boolean card = tile.func_94041_b(UPGRADE_START, stack);
            int start = card ? UPGRADE_START : INPUT_START;
            int end = card ? playerStart : OUTPUT_START;
            if (!func_75135_a(stack, start, end, false)) return null;
        }
        if (stack.field_77994_a == 0) slot.func_75215_d(null);
        else slot.func_75218_e();
        // Returns the copy only when the count actually changed, even if the merge reported
        // success.
        if (stack.field_77994_a == original.field_77994_a) return null;
        slot.func_82870_a(player, stack);
        return original;
    }

    /** A slot from which items can be extracted but nothing can be placed. */
    private static class SlotOutputOnly extends Slot {
        SlotOutputOnly(IInventory inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public boolean func_75214_a(ItemStack stack) {
            return false;
        }
    }
}
