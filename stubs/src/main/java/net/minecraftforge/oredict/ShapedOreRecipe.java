// Stand-in for Forge 1.7.10 net.minecraftforge.oredict.ShapedOreRecipe (FineBotany build host): a shaped recipe
// whose parts are stacks (Item/Block/ItemStack, damage wildcard allowed) or ore names; it may sit anywhere in
// the grid and matches mirrored too.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;

public class ShapedOreRecipe implements IRecipe {
    private static final int GRID = 3;

    private final ItemStack output;
    /** per cell: null, an ItemStack, or an ore name (resolved when matching) */
    private final Object[] input;
    private final int width;
    private final int height;
    private boolean mirrored = true;

    public ShapedOreRecipe(ItemStack result, Object... recipe) {
        if (result == null) throw new IllegalArgumentException("Recipe result is null");
        output = result.func_77946_l();
        int idx = 0;
        if (idx < recipe.length && recipe[idx] instanceof Boolean) mirrored = (Boolean) recipe[idx++];
        List<String> rows = new ArrayList<String>();
        if (idx < recipe.length && recipe[idx] instanceof String[]) {
            for (String row : (String[]) recipe[idx++]) rows.add(row);
        } else {
            while (idx < recipe.length && recipe[idx] instanceof String) rows.add((String) recipe[idx++]);
        }
        if (rows.isEmpty()) throw new IllegalArgumentException("Recipe for " + result + " has no pattern");
        height = rows.size();
        width = rows.get(0).length();
        Map<Character, Object> key = new HashMap<Character, Object>();
        for (; idx + 1 < recipe.length; idx += 2) {
            Object part = recipe[idx + 1];
            Object cell;
            if (part instanceof ItemStack) cell = ((ItemStack) part).func_77946_l();
            else if (part instanceof Item) cell = new ItemStack((Item) part, 1, OreDictionary.WILDCARD_VALUE);
            else if (part instanceof Block) cell = new ItemStack(Item.func_150898_a((Block) part), 1, OreDictionary.WILDCARD_VALUE);
            else if (part instanceof String) cell = part;
            else throw new IllegalArgumentException("Invalid recipe part for " + result + ": " + part);
            key.put((Character) recipe[idx], cell);
        }
        if (idx != recipe.length) throw new IllegalArgumentException("Recipe for " + result + " has an unpaired key");
        input = new Object[width * height];
        for (int y = 0; y < height; y++) {
            String row = rows.get(y);
            if (row.length() != width) throw new IllegalArgumentException("Recipe rows differ in length");
            for (int x = 0; x < width; x++) {
                char c = row.charAt(x);
                if (c == ' ') continue;
                // Forge does not check the key: an undefined character reads as a null cell,
                // meaning an empty slot, instead of throwing.
                if (!key.containsKey(c)) throw new IllegalArgumentException("Recipe key '" + c + "' is not defined");
                input[x + y * width] = key.get(c);
            }
        }
    }

    @Override
    public boolean func_77569_a(InventoryCrafting inv, World world) {  // matches
        for (int x = 0; x <= GRID - width; x++)
            for (int y = 0; y <= GRID - height; y++)
                if (matchesAt(inv, x, y, false) || (mirrored && matchesAt(inv, x, y, true))) return true;
        return false;
    }

    private boolean matchesAt(InventoryCrafting inv, int startX, int startY, boolean mirror) {
        for (int x = 0; x < GRID; x++) {
            for (int y = 0; y < GRID; y++) {
                int subX = x - startX, subY = y - startY;
                Object target = null;
                if (subX >= 0 && subY >= 0 && subX < width && subY < height)
                    target = input[(mirror ? width - subX - 1 : subX) + subY * width];
                ItemStack slot = inv.func_70463_b(x, y);
                if (target instanceof ItemStack) {
                    if (!OreDictionary.itemMatches((ItemStack) target, slot, false)) return false;
                } else if (target instanceof String) {
                    boolean found = false;
                    for (ItemStack ore : OreDictionary.getOres((String) target))
                        if (OreDictionary.itemMatches(ore, slot, false)) {
                            found = true;
                            break;
                        }
                    if (!found) return false;
                } else if (slot != null) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting inv) {  // getCraftingResult
        return output.func_77946_l();
    }

    @Override
    public int func_77570_a() {  // getRecipeSize
        return input.length;
    }

    @Override
    public ItemStack func_77571_b() {  // getRecipeOutput
        return output;
    }

    /** Forge's getInput: per cell null, an ItemStack, or the stacks of an ore name (row by row, getWidth() wide). */
    public Object[] getInput() {
        // Forge's getInput returns the recipe's own array, holding the ore lists fetched at
        // construction; this builds a new array with fresh copies on each call, so changing it
        // leaves the recipe as it was.
        Object[] cells = new Object[input.length];
        for (int i = 0; i < cells.length; i++)
            cells[i] = input[i] instanceof String ? OreDictionary.getOres((String) input[i]) : input[i];
        return cells;
    }

    public int getWidth() {
        return width;
    }

}
