// Stand-in for Forge 1.7.10 net.minecraftforge.oredict.OreDictionary (FineBotany build host): ore names to the
// stacks registered under them (damage WILDCARD_VALUE matches any damage).
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class OreDictionary {
    public static final int WILDCARD_VALUE = Short.MAX_VALUE;

    private static final List<String> idToName = new ArrayList<String>();
    private static final Map<String, Integer> nameToId = new HashMap<String, Integer>();
    private static final List<ArrayList<ItemStack>> idToStacks = new ArrayList<ArrayList<ItemStack>>();

    static {  // Forge's vanilla entries, for the vanilla items the stand-in has
        registerOre("logWood", new ItemStack(Item.func_150898_a(Blocks.field_150364_r), 1, WILDCARD_VALUE));
        registerOre("logWood", new ItemStack(Item.func_150898_a(Blocks.field_150363_s), 1, WILDCARD_VALUE));
        registerOre("plankWood", new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 1, WILDCARD_VALUE));
        registerOre("treeLeaves", new ItemStack(Item.func_150898_a(Blocks.field_150362_t), 1, WILDCARD_VALUE));
        registerOre("stickWood", Items.field_151055_y);
        registerOre("stone", Blocks.field_150348_b);
        registerOre("cobblestone", Blocks.field_150347_e);
        registerOre("blockGlass", Blocks.field_150359_w);
        registerOre("paneGlass", Blocks.field_150410_aZ);
        registerOre("blockGold", Blocks.field_150340_R);
        registerOre("blockIron", Blocks.field_150339_S);
        registerOre("blockLapis", Blocks.field_150368_y);
        registerOre("blockDiamond", Blocks.field_150484_ah);
        registerOre("glowstone", Blocks.field_150426_aN);
        registerOre("ingotIron", Items.field_151042_j);
        registerOre("ingotGold", Items.field_151043_k);
        registerOre("gemDiamond", Items.field_151045_i);
        registerOre("gemEmerald", Items.field_151166_bC);
        registerOre("dustRedstone", Items.field_151137_ax);
        registerOre("dustGlowstone", Items.field_151114_aO);
        registerOre("gemLapis", new ItemStack(Items.field_151100_aR, 1, 4));
        registerOre("dye", new ItemStack(Items.field_151100_aR, 1, WILDCARD_VALUE));
    }

    public static int getOreID(String name) {
        Integer id = nameToId.get(name);
        if (id == null) {
            id = idToName.size();
            idToName.add(name);
            nameToId.put(name, id);
            idToStacks.add(new ArrayList<ItemStack>());
        }
        return id;
    }

    /** A copy of the stacks registered under the name (empty when none). */
    public static ArrayList<ItemStack> getOres(String name) {
        // Forge returns its own unmodifiable, live list for the name, so adding to it throws and
        // later registrations show up in it; this copy can be changed freely and never updates.
        return new ArrayList<ItemStack>(idToStacks.get(getOreID(name)));
    }

    /** Ids of every ore name the stack is registered under. */
    public static int[] getOreIDs(ItemStack stack) {
        if (stack == null || stack.func_77973_b() == null) throw new IllegalArgumentException("Stack can not be null");
        List<Integer> ids = new ArrayList<Integer>();
        for (int id = 0; id < idToStacks.size(); id++)
            for (ItemStack ore : idToStacks.get(id))
                if (itemMatches(ore, stack, false)) {
                    ids.add(id);
                    break;
                }
        int[] out = new int[ids.size()];
        for (int i = 0; i < out.length; i++) out[i] = ids.get(i);
        return out;
    }

    public static void registerOre(String name, Item ore) {
        registerOre(name, new ItemStack(ore, 1, 0));
    }

    public static void registerOre(String name, Block ore) {
        registerOre(name, new ItemStack(Item.func_150898_a(ore), 1, 0));
    }

    public static void registerOre(String name, ItemStack ore) {
        if (name == null || name.isEmpty() || ore == null || ore.func_77973_b() == null)
            throw new IllegalArgumentException("Invalid ore registration: " + name + " -> " + ore);
        // Forge also posts an OreRegisterEvent on its event bus for each registration; this stub
        // posts nothing.
        idToStacks.get(getOreID(name)).add(ore.func_77946_l());
    }

    /** Same item, and same damage (or a wildcard target unless strict). */
    public static boolean itemMatches(ItemStack target, ItemStack input, boolean strict) {
        // Forge returns false when exactly one stack is null but dereferences target when both
        // are, throwing NullPointerException; here two nulls count as a match.
        if (target == null || input == null) return target == input;
        return target.func_77973_b() == input.func_77973_b()
                && ((target.func_77960_j() == WILDCARD_VALUE && !strict) || target.func_77960_j() == input.func_77960_j());
    }
}
