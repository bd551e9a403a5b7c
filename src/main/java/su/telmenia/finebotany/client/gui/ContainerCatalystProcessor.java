package su.telmenia.finebotany.client.gui;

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
 * Server-side container for the Catalyst Processor GUI.
 *
 * <p>Slot layout (absolute indices):</p>
 * <ul>
 *   <li>{@link #INPUT_START} (9): input slots.</li>
 *   <li>{@link #OUTPUT_START} (9): read-only result slots.</li>
 *   <li>{@link #UPGRADE_START} (5): upgrade cards, only for upgrade-using
 *       processors.</li>
 *   <li>{@link #playerStart} .. end: the player's inventory.</li>
 * </ul>
 *
 * <p>Input slots have no entry filter. Shift-click moves machine items to the
 * player inventory; player items go to the upgrade row if the tile accepts
 * them there, otherwise to the inputs.</p>
 */
public class ContainerCatalystProcessor extends Container {

    public static final int INPUT_START = TileCatalystProcessor.FIRST_INPUT;
    public static final int OUTPUT_START = TileCatalystProcessor.FIRST_OUTPUT;
    public static final int UPGRADE_START = TileCatalystProcessor.FIRST_UPGRADE;

    public final TileCatalystProcessor tile;
    /**
     * First player-inventory slot index; the player region runs to the end.
     */
    public final int playerStart;
    public final int hotbarEnd;

    public int progress;
    public int manaThousands;

    /**
     * Starting at -1 makes the first sync pass send both values, unless the tile itself reports
     * -1.
     */
    private int lastProgress = -1;
    private int lastManaThousands = -1;

    public ContainerCatalystProcessor(IInventory playerInv, TileCatalystProcessor tile) {
        this.tile = tile;

        // Inputs.
        for (int i = 0; i < TileCatalystProcessor.INPUT_SLOTS; i++) {
            // Machine slots use the same index in the tile and in the container, so the row
            // constants work for both.
            func_75146_a(new Slot(tile, INPUT_START + i, 7 + i * 18, 20));
        }
        // Outputs (read-only).
        for (int i = 0; i < TileCatalystProcessor.OUTPUT_SLOTS; i++) {
            func_75146_a(new SlotOutputOnly(tile, OUTPUT_START + i, 7 + i * 18, 58));
        }
        // Upgrade cards, only for machines that use them.
        if (tile.usesUpgrades()) {
            for (int i = 0; i < TileCatalystProcessor.UPGRADE_SLOTS; i++) {
                func_75146_a(new Slot(tile, UPGRADE_START + i, 7 + i * 18, 82));
            }
        }

        // Player slots start after the machine rows: 18 without upgrades, 23 with them. hotbarEnd
        // is exclusive.
        playerStart = field_75151_b.size();
        hotbarEnd = playerStart + 36;

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                func_75146_a(new Slot(playerInv, col + row * 9 + 9,
                        7 + col * 18, 104 + row * 18));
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
        // Mana is sent as whole thousands, so 12345 mana is sent as 12.
        crafting.func_71112_a(this, 1, tile.getCurrentMana() / 1000);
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
                crafting.func_71112_a(this, 1, currentMana);
            }
        }
        // The last values are stored only after every listener is served, so all listeners get the
        // same change.
        lastProgress = currentProgress;
        lastManaThousands = currentMana;
    }

    @SideOnly(Side.CLIENT)
    @Override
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

        if (index < playerStart) {
            // Machine -> player inventory.
            if (!func_75135_a(stack, playerStart, hotbarEnd, true)) return null;
        } else {
            // Player -> machine: upgrade cards to the upgrade row, else inputs.
            boolean isUpgrade = tile.func_94041_b(UPGRADE_START, stack);
            // Upgrades fill the upgrade row up to the player region; other stacks fill only the
            // nine inputs and never the outputs.
            int from = isUpgrade ? UPGRADE_START : INPUT_START;
            int to = isUpgrade ? playerStart : OUTPUT_START;
            if (!func_75135_a(stack, from, to, false)) return null;
        }

        // An emptied source slot is cleared; otherwise it is marked changed so the new count
        // syncs.
        if (stack.field_77994_a == 0) slot.func_75215_d(null);
        else slot.func_75218_e();

        // Returns null when nothing moved, and the copy of the original stack when something did.
        if (stack.field_77994_a == original.field_77994_a) return null;
        slot.func_82870_a(player, stack);
        return original;
    }

    /**
     * Output slot that rejects all player insertion.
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
}
