// Stand-in for Minecraft 1.7.10 net.minecraft.inventory.ContainerPlayer (FineBotany build host): the player's own
// inventory screen, here without the 2x2 crafting grid. Slots 0-3 armour (helmet first), 4-30 main, 31-39 hotbar.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;

public class ContainerPlayer extends Container {
    public ContainerPlayer(InventoryPlayer inv, boolean local, EntityPlayer player) {
        // These armour slots are plain Slots that take any item, unlike vanilla's, which take only
        // fitting armour.
        for (int i = 0; i < 4; i++) func_75146_a(new Slot(inv, inv.func_70302_i_() - 1 - i, 8, 8 + i * 18));
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++) func_75146_a(new Slot(inv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; col++) func_75146_a(new Slot(inv, col, 8 + col * 18, 142));
    }

    public boolean func_75145_c(EntityPlayer player) {
        return true;
    }
}
