// Stand-in for Minecraft 1.7.10 net.minecraft.item.crafting.CraftingManager (FineBotany build host): the recipe list
// (no vanilla recipes) and the grid lookup.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class CraftingManager {
    private static final CraftingManager INSTANCE = new CraftingManager();
    private final List<IRecipe> recipes = new ArrayList<IRecipe>();

    /** getInstance */
    public static CraftingManager func_77594_a() {
        return INSTANCE;
    }

    /** getRecipeList */
    public List<IRecipe> func_77592_b() {
        return recipes;
    }

    /** findMatchingRecipe: the result of the first recipe matching the grid, or null */
    public ItemStack func_82787_a(InventoryCrafting inv, World world) {
        // The real lookup first merges two damaged copies of one tool into a repaired one; this
        // loop only checks the recipe list.
        for (IRecipe recipe : recipes) {
            if (recipe.func_77569_a(inv, world)) return recipe.func_77572_b(inv);
        }
        return null;
    }
}
