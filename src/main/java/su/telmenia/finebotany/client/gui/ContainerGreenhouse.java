/*
 * Builds the Greenhouse container from the tile's flower, fuel and upgrade rows plus the player's
 * 27 main and 9 hotbar slots, and keeps the client's progress and mana fields in step with the
 * tile. On the server, each sync pass pushes only changed values to every listener, and the client
 * stores them by id. Shift-clicks send machine items to the player and route player items by the
 * tile's own slot checks.
 */
package su.telmenia.finebotany.client.gui;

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
 * Server-side container for the Greenhouse GUI.
 *
 * <p>Slot layout (absolute indices):</p>
 * <ul>
 *   <li>0..8: flower slots, capacity 1.</li>
 *   <li>9..17: fuel slots, capacity 64.</li>
 *   <li>18..20: upgrades, capacity 1.</li>
 *   <li>21..47: player inventory.</li>
 *   <li>48..56: player hotbar.</li>
 * </ul>
 */
public class ContainerGreenhouse extends Container {

    public static final int FLOWER_START = TileGreenhouse.FIRST_FLOWER;
    public static final int FUEL_START = TileGreenhouse.FIRST_FUEL;
    public static final int UPGRADE_START = TileGreenhouse.FIRST_UPGRADE;
    /**
     * The shift-click ranges use these tile indices as container slot positions, which holds only
     * while the machine rows are added first, in this order, from 0; HOTBAR_END is exclusive.
     */
    public static final int PLAYER_START = TileGreenhouse.SIZE;
    public static final int HOTBAR_END = PLAYER_START + 36;

    public final TileGreenhouse tile;

    public int progress;
    public int manaThousands;
    /**
     * Starting at -1 makes the first sync pass send both values unless the tile itself reports -1.
     */
    private int lastProgress = -1;
    private int lastManaThousands = -1;

    public ContainerGreenhouse(IInventory playerInv, TileGreenhouse tile) {
        this.tile = tile;

        for (int i = 0; i < TileGreenhouse.FLOWER_SLOTS; i++) {
            func_75146_a(new SlotFiltered(tile, FLOWER_START + i,
                    7 + i * 18, 20, 1));
        }
        for (int i = 0; i < TileGreenhouse.FUEL_SLOTS; i++) {
            func_75146_a(new SlotFiltered(tile, FUEL_START + i,
                    7 + i * 18, 58, 64));
        }
        for (int i = 0; i < TileGreenhouse.UPGRADE_SLOTS; i++) {
            func_75146_a(new SlotFiltered(tile, UPGRADE_START + i,
                    7 + i * 18, 82, 1));
        }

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
        // A new listener gets both values at once, since the change check below fires only on a
        // difference. Mana goes in thousands, rounded down: 1999 mana is sent as 1.
        crafting.func_71112_a(this, 0, tile.getProgress());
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
        // The last values are updated once after the loop, so every listener in one pass receives
        // the same changes.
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

        if (index < PLAYER_START) {
            // Merging searches the player range from its end, so the hotbar is tried first.
            if (!func_75135_a(stack, PLAYER_START, HOTBAR_END, true)) return null;
        } else if (!moveIntoGreenhouse(stack)) {
            return null;
        }

        if (stack.field_77994_a == 0) slot.func_75215_d(null);
        else slot.func_75218_e();

        // Returning null when nothing moved ends the shift-click; otherwise the copy taken before
        // the move is returned.
        if (stack.field_77994_a == original.field_77994_a) return null;
        slot.func_82870_a(player, stack);
        return original;
    }

    /**
     * Routes a player stack into the greenhouse: upgrades and flowers go one
     * per empty slot into their rows, fuel is merged into the fuel slots.
     */
    private boolean moveIntoGreenhouse(ItemStack stack) {
        // The upgrade check runs first, so an item the tile accepts both as upgrade and as flower
        // goes to the upgrade row; an item no row accepts returns false and nothing moves.
        if (tile.func_94041_b(UPGRADE_START, stack)) {
            // One card per slot.
            return spreadOnePerSlot(stack, UPGRADE_START, PLAYER_START);
        }
        if (tile.func_94041_b(FLOWER_START, stack)) {
            return spreadOnePerSlot(stack, FLOWER_START, FUEL_START);
        }
        if (tile.func_94041_b(FUEL_START, stack)) {
            // Fuel is merged onto matching stacks first, then into empty fuel slots.
            return func_75135_a(stack, FUEL_START, UPGRADE_START, false);
        }
        return false;
    }

    /**
     * Puts the stack into the empty slots of the range one item per slot,
     * until the stack is exhausted or the range ends.
     */
    private boolean spreadOnePerSlot(ItemStack stack, int from, int to) {
        boolean moved = false;
        // A plain merge ignores the slot's check and limit, so items are placed one at a time.
        // Example: three flowers with empty slots 0 and 2 put one in each, leave one in the stack
        // and return true.
        for (int i = from; i < to && stack.field_77994_a > 0; i++) {
            Slot dest = (Slot) field_75151_b.get(i);
            if (dest.func_75216_d() || !dest.func_75214_a(stack)) continue;
            ItemStack one = stack.func_77946_l();
            one.field_77994_a = 1;
            dest.func_75215_d(one);
            dest.func_75218_e();
            stack.field_77994_a--;
            moved = true;
        }
        return moved;
    }

    private static class SlotFiltered extends Slot {
        private final int limit;

        SlotFiltered(IInventory inventory, int index, int x, int y, int limit) {
            super(inventory, index, x, y);
            this.limit = limit;
        }

        @Override
        public boolean func_75214_a(ItemStack stack) {
            return field_75224_c.func_94041_b(getSlotIndex(), stack);
        }

        @Override
        public int func_75219_a() {
            // The smaller of the row's limit and the tile's stack limit wins, so a flower slot
            // holds 1 even where the tile allows 64.
            return Math.min(limit, field_75224_c.func_70297_j_());
        }
    }
}
