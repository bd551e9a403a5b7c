// Stand-in for Minecraft 1.7.10 net.minecraft.init.Items (FineBotany build host): the vanilla items the mod and the
// other stand-ins name, registered as "minecraft:NAME" under their vanilla ids, plus the item form of each block in
// init.Blocks (same name and id).
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemBlockWithMetadata;
import net.minecraft.item.ItemFood;

public class Items {
    public static final Item field_151044_h = reg(263, "coal", new Item().func_77627_a(true));
    public static final Item field_151045_i = reg(264, "diamond", new Item());
    public static final Item field_151042_j = reg(265, "iron_ingot", new Item());
    public static final Item field_151043_k = reg(266, "gold_ingot", new Item());
    public static final Item field_151055_y = reg(280, "stick", new Item());
    public static final Item field_151054_z = reg(281, "bowl", new Item());
    /**
     * The bowl is set as this stew's container item, which vanilla's stew (an ItemSoup) does not
     * have; vanilla gives the bowl back only when the stew is eaten.
     */
    public static final Item field_151009_A = reg(282, "mushroom_stew", new ItemFood(6, false).func_77625_d(1).func_77642_a(field_151054_z));
    public static final Item field_151025_P = reg(297, "bread", new ItemFood(5, 0.6F, false));
    public static final Item field_151133_ar = reg(325, "bucket", new Item().func_77625_d(16));
    public static final Item field_151131_as = reg(326, "water_bucket", new Item().func_77625_d(1).func_77642_a(field_151133_ar));
    public static final Item field_151129_at = reg(327, "lava_bucket", new Item().func_77625_d(1).func_77642_a(field_151133_ar));
    public static final Item field_151137_ax = reg(331, "redstone", new Item());
    public static final Item field_151116_aA = reg(334, "leather", new Item());
    public static final Item field_151117_aB = reg(335, "milk_bucket", new Item().func_77625_d(1).func_77642_a(field_151133_ar));
    public static final Item field_151114_aO = reg(348, "glowstone_dust", new Item());
    public static final Item field_151100_aR = reg(351, "dye", new Item().func_77627_a(true));
    public static final Item field_151102_aT = reg(353, "sugar", new Item());
    public static final Item field_151105_aU = reg(354, "cake", new Item().func_77625_d(1));
    /**
     * Eating this has no chance of Hunger, unlike vanilla rotten flesh.
     */
    public static final Item field_151078_bh = reg(367, "rotten_flesh", new ItemFood(4, 0.1F, true));
    public static final Item field_151079_bi = reg(368, "ender_pearl", new Item().func_77625_d(16));
    public static final Item field_151072_bj = reg(369, "blaze_rod", new Item());
    public static final Item field_151166_bC = reg(388, "emerald", new Item());

    static {
        for (Object obj : Block.field_149771_c) {
            Block block = (Block) obj;
            String name = Block.field_149771_c.func_148750_c(block);
            if (block == Blocks.field_150350_a || !name.startsWith("minecraft:")) continue;
            boolean meta = block.func_149692_a(15) != 0 || block.func_149692_a(3) != 0 || block.func_149692_a(1) != 0;
            Item item = meta ? new ItemBlockWithMetadata(block, block) : new ItemBlock(block);
            Item.field_150901_e.func_148756_a(Block.func_149682_b(block), name, item);
        }
    }

    private static Item reg(int id, String name, Item item) {
        // The registry name also serves as the unlocalized name, so keys read item.iron_ingot
        // where vanilla uses item.ingotIron.
        item.func_77655_b(name);
        item.func_111206_d(name);
        Item.field_150901_e.func_148756_a(id, "minecraft:" + name, item);
        return item;
    }
}
