// Stand-in for Minecraft 1.7.10 net.minecraft.inventory.ICrafting (FineBotany build host): a container's change listener.
package net.minecraft.inventory;

import java.util.List;

import net.minecraft.item.ItemStack;

public interface ICrafting {
    void func_71110_a(Container container, List stacks);            // sendContainerAndContentsToPlayer
    void func_71111_a(Container container, int slot, ItemStack stack); // sendSlotContents
    void func_71112_a(Container container, int id, int value);      // sendProgressBarUpdate
}
