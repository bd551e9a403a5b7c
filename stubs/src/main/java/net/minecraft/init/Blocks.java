// Stand-in for Minecraft 1.7.10 net.minecraft.init.Blocks (FineBotany build host): the vanilla blocks the mod and the
// other stand-ins name, registered as "minecraft:NAME" under their vanilla ids.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.world.IBlockAccess;

/**
 * Builds and registers its own blocks, whereas in vanilla Block.registerBlocks fills the registry
 * and this class only looks each block up.
 */
public class Blocks {
    public static final Block field_150350_a = reg(0, "air", new Plain(Material.field_151579_a, 0).noDrop());
    /**
     * Stone has no dropped-item override here, whereas vanilla stone drops cobblestone.
     */
    public static final Block field_150348_b = reg(1, "stone", new Plain(Material.field_151576_e, 0));
    public static final Block field_150347_e = reg(4, "cobblestone", new Plain(Material.field_151576_e, 0));
    public static final Block field_150344_f = reg(5, "planks", new Plain(Material.field_151575_d, 15));
    public static final Block field_150364_r = reg(17, "log", new Plain(Material.field_151575_d, 3).wood());
    /**
     * Leaves report a drop count of one every time, whereas vanilla leaves drop a sapling only
     * about one time in twenty.
     */
    public static final Block field_150362_t = reg(18, "leaves", new Plain(Material.field_151584_j, 3));
    public static final Block field_150359_w = reg(20, "glass", new Plain(Material.field_151592_s, 0).noDrop());
    public static final Block field_150368_y = reg(22, "lapis_block", new Plain(Material.field_151573_f, 0));
    public static final Block field_150321_G = reg(30, "web", new Plain(Material.field_151569_G, 0));
    public static final Block field_150325_L = reg(35, "wool", new Plain(Material.field_151580_n, 15));
    public static final Block field_150340_R = reg(41, "gold_block", new Plain(Material.field_151573_f, 0));
    public static final Block field_150339_S = reg(42, "iron_block", new Plain(Material.field_151573_f, 0));
    public static final Block field_150484_ah = reg(57, "diamond_block", new Plain(Material.field_151573_f, 0));
    /**
     * Glowstone drops a count of one with no item override, whereas vanilla glowstone drops two to
     * four glowstone dust.
     */
    public static final Block field_150426_aN = reg(89, "glowstone", new Plain(Material.field_151592_s, 0));
    public static final Block field_150410_aZ = reg(102, "glass_pane", new Plain(Material.field_151592_s, 0).noDrop());
    public static final Block field_150363_s = reg(162, "log2", new Plain(Material.field_151575_d, 1).wood());

    private static Block reg(int id, String name, Block block) {
        block.func_149663_c(name);
        Block.field_149771_c.func_148756_a(id, "minecraft:" + name, block);
        return block;
    }

    /** A vanilla block: drops itself with (meta & dropMask) as damage; logs answer isWood. */
    private static class Plain extends Block {
        private final int dropMask;
        private boolean wood;
        private boolean drops = true;

        Plain(Material material, int dropMask) {
            super(material);
            this.dropMask = dropMask;
        }

        Plain wood() {
            wood = true;
            return this;
        }

        Plain noDrop() {
            drops = false;
            return this;
        }

        @Override
        public int func_149692_a(int meta) {
            return meta & dropMask;
        }

        @Override
        public int func_149745_a(java.util.Random rand) {
            return drops ? 1 : 0;
        }

        @Override
        public boolean isWood(IBlockAccess world, int x, int y, int z) {
            return wood;
        }
    }
}
