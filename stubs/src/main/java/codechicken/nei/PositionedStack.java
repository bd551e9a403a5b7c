// Stand-in for Not Enough Items (1.7.10) codechicken.nei.PositionedStack (FineBotany build host): only what the mod calls.
package codechicken.nei;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

/** A slot of a recipe page: its permutations (items) and the one shown (item), at relx/rely. */
public class PositionedStack {
    public int relx;
    public int rely;
    public ItemStack[] items;
    public ItemStack item;

    /** object: an ItemStack, an ItemStack[], a collection of stacks or an ore dictionary name. */
    public PositionedStack(Object object, int x, int y) {
        relx = x;
        rely = y;
        List<ItemStack> list = new ArrayList<ItemStack>();
        if (object instanceof String) list.addAll(OreDictionary.getOres((String) object));
        else if (object instanceof ItemStack) list.add((ItemStack) object);
        else if (object instanceof ItemStack[]) for (ItemStack s : (ItemStack[]) object) list.add(s);
        else if (object instanceof Collection) for (Object o : (Collection<?>) object) list.add((ItemStack) o);
        items = new ItemStack[list.size()];
        for (int i = 0; i < items.length; ++i) items[i] = list.get(i).func_77946_l();
        item = items.length == 0 ? null : items[0].func_77946_l();
    }
}
