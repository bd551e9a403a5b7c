// Stand-in for Minecraft 1.7.10 net.minecraft.creativetab.CreativeTabs (FineBotany build host): only what the mod calls.
package net.minecraft.creativetab;

import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public abstract class CreativeTabs {
    /** creativeTabArray */
    public static CreativeTabs[] field_78032_a = new CreativeTabs[0];

    private final String field_78034_o;

    public CreativeTabs(String label) {
        this(field_78032_a.length, label);
    }

    public CreativeTabs(int index, String label) {
        if (index >= field_78032_a.length) {
            CreativeTabs[] grown = new CreativeTabs[index + 1];
            System.arraycopy(field_78032_a, 0, grown, 0, field_78032_a.length);
            field_78032_a = grown;
        }
        field_78034_o = label;
        field_78032_a[index] = this;
    }

    /** getTabLabel */
    public String func_78013_b() {
        return field_78034_o;
    }

    /** getTabIconItem */
    public abstract Item func_78016_d();

    /** func_151243_f: the icon's damage */
    public int func_151243_f() {
        return 0;
    }

    /** getIconItemStack */
    public ItemStack func_151244_d() {
        return new ItemStack(func_78016_d(), 1, func_151243_f());
    }

    /** displayAllReleventItems: every registered item on this tab adds its sub-items */
    public void func_78018_a(List list) {
        // Minecraft also adds enchanted books for the tab's enchantment types; this stub never
        // does.
        for (Object obj : Item.field_150901_e) {
            Item item = (Item) obj;
            if (item != null && item.func_77640_w() == this) item.func_150895_a(item, this, list);
        }
    }
}
