/*
 * Static helper with no instances. It looks up the tile at a position and, on the server only,
 * spawns each non-null slot of an inventory tile as a dropped item at the block centre.
 */
package su.telmenia.finebotany.util;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Drops the contents of an inventory tile when its block is broken.
 */
public final class InventoryDropHelper {

    private InventoryDropHelper() {
    }

    /**
     * Spawns a copy of every stack of the inventory tile at the position as an item at the block
     * centre. Server side only; nothing happens without an inventory tile.
     */
    public static void dropInventory(World world, int x, int y, int z) {
        TileEntity tile = world.func_147438_o(x, y, z);
        // Clients return here, so each item is spawned once, by the server.
        if (world.field_72995_K || !(tile instanceof IInventory)) return;
        IInventory inventory = (IInventory) tile;
        for (int i = 0; i < inventory.func_70302_i_(); i++) {
            ItemStack stack = inventory.func_70301_a(i);
            if (stack != null) {
                // Only copies leave; the slots themselves are not cleared here.
                world.func_72838_d(new EntityItem(world, x + 0.5, y + 0.5, z + 0.5, stack.func_77946_l()));
            }
        }
    }
}
