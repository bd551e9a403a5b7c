// Stand-in for Minecraft 1.7.10 net.minecraft.block.Block (FineBotany build host): only what the mod and the other
// stand-ins call, with Forge's additions (getDrops, hasTileEntity/createTileEntity, isWood). The registry
// field_149771_c holds every block by "modid:name".
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;
import net.minecraft.util.RegistryNamespaced;
import net.minecraft.util.StatCollector;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class Block {
    /** blockRegistry */
    public static final RegistryNamespaced field_149771_c = new RegistryNamespaced();

    public static final SoundType field_149769_e = new SoundType("stone", 1.0F, 1.0F); // soundTypeStone
    public static final SoundType field_149766_f = new SoundType("wood", 1.0F, 1.0F);  // soundTypeWood
    public static final SoundType field_149777_j = new SoundType("stone", 1.0F, 1.5F); // soundTypeMetal

    protected boolean field_149758_A;
    protected float field_149782_v;
    protected float field_149781_w;
    public SoundType field_149762_H = field_149769_e;
    protected final Material field_149764_J;
    protected IIcon field_149761_L;
    private String field_149770_b;
    private CreativeTabs field_149772_a;
    protected double field_149756_F = 1;

    static {
        Object vanilla = Blocks.field_150350_a; // the vanilla blocks exist as soon as Block does
    }

    public Block(Material material) {
        field_149764_J = material;
    }

    /** getIdFromBlock */
    public static int func_149682_b(Block block) {
        return field_149771_c.func_148757_b(block);
    }

    /** getBlockFromItem: the block of an ItemBlock, else air */
    public static Block func_149634_a(Item item) {
        return item instanceof ItemBlock ? ((ItemBlock) item).func_150939_a() : Blocks.field_150350_a;
    }

    /** setHardness (resistance at least five times it) */
    public Block func_149711_c(float hardness) {
        field_149782_v = hardness;
        if (field_149781_w < hardness * 5.0F) field_149781_w = hardness * 5.0F;
        return this;
    }

    /** setResistance */
    public Block func_149752_b(float resistance) {
        field_149781_w = resistance * 3.0F;
        return this;
    }

    /** setStepSound */
    public Block func_149672_a(SoundType sound) {
        field_149762_H = sound;
        return this;
    }

    /** setBlockName: "tile." + name */
    public Block func_149663_c(String name) {
        field_149770_b = name;
        return this;
    }

    /** getUnlocalizedName */
    public String func_149739_a() {
        return "tile." + field_149770_b;
    }

    /** getLocalizedName */
    public String func_149732_F() {
        return StatCollector.func_74838_a(func_149739_a() + ".name");
    }

    /** setCreativeTab */
    public Block func_149647_a(CreativeTabs tab) {
        field_149772_a = tab;
        return this;
    }

    /** getCreativeTabToDisplayOn */
    public CreativeTabs func_149708_J() {
        return field_149772_a;
    }

    /** getSubBlocks: the stacks shown in a creative tab */
    public void func_149666_a(Item item, CreativeTabs tab, List list) {
        list.add(new ItemStack(item, 1, 0));
    }

    /** getMaterial */
    public Material func_149688_o() {
        return field_149764_J;
    }

    /** getBlockBoundsMaxY */
    public final double func_149669_A() {
        return field_149756_F;
    }

    /** registerBlockIcons */
    public void func_149651_a(IIconRegister register) {
        // The icon name here always comes from the block name; the game uses the name set by
        // setBlockTextureName when there is one, and otherwise also puts the block id into the
        // missing-icon name.
        field_149761_L = register.func_94245_a("MISSING_ICON_BLOCK_" + field_149770_b);
    }

    /** getIcon(side, meta) */
    public IIcon func_149691_a(int side, int meta) {
        return field_149761_L;
    }

    /** getRenderType: 0 a plain cube */
    public int func_149645_b() {
        return 0;
    }

    /** isOpaqueCube */
    public boolean func_149662_c() {
        return true;
    }

    /** renderAsNormalBlock */
    public boolean func_149686_d() {
        return true;
    }

    /** onBlockActivated: right click; true when used */
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side,
            float hitX, float hitY, float hitZ) {
        return false;
    }

    /** onBlockPlaced: the metadata to place with */
    public int func_149660_a(World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
        return meta;
    }

    /** onBlockPlacedBy */
    public void func_149689_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack stack) {}

    /** onPostBlockPlaced */
    public void func_149714_e(World world, int x, int y, int z, int meta) {}

    /** breakBlock: the block is going away (its tile still exists) */
    public void func_149749_a(World world, int x, int y, int z, Block block, int meta) {}

    /** damageDropped */
    public int func_149692_a(int meta) {
        return 0;
    }

    /** getDamageValue: the item damage a pick of the placed block gives */
    public int func_149643_k(World world, int x, int y, int z) {
        return func_149692_a(world.func_72805_g(x, y, z));
    }

    /** getItemDropped */
    public Item func_149650_a(int meta, Random rand, int fortune) {
        return Item.func_150898_a(this);
    }

    /** quantityDropped */
    public int func_149745_a(Random rand) {
        return 1;
    }

    /** Forge: the stacks breaking the block gives (its item with damageDropped) */
    public ArrayList<ItemStack> getDrops(World world, int x, int y, int z, int meta, int fortune) {
        ArrayList<ItemStack> drops = new ArrayList<ItemStack>();
        // The count here comes straight from quantityDropped(Random); Forge asks
        // quantityDropped(meta, fortune, random), which goes through quantityDroppedWithBonus, so
        // overriding those, or fortune, never changes the count here.
        int count = func_149745_a(world.field_73012_v);
        for (int i = 0; i < count; i++) {
            Item item = func_149650_a(meta, world.field_73012_v, fortune);
            if (item != null) drops.add(new ItemStack(item, 1, func_149692_a(meta)));
        }
        return drops;
    }

    /** dropBlockAsItem */
    public final void func_149697_b(World world, int x, int y, int z, int meta, int fortune) {
        if (world.field_72995_K) return;
        // No drop chance and no harvest event apply here; Forge routes this through
        // dropBlockAsItemWithChance, where a HarvestDropsEvent can change the list.
        for (ItemStack stack : getDrops(world, x, y, z, meta, fortune)) func_149642_a(world, x, y, z, stack);
    }

    /** dropBlockAsItem_do: one stack as an EntityItem at the block */
    protected void func_149642_a(World world, int x, int y, int z, ItemStack stack) {
        if (!world.field_72995_K && stack != null) {
            // The item spawns exactly at the block centre, with no random offset, no pickup delay
            // and no check of the doTileDrops game rule, all of which the game applies.
            world.func_72838_d(new EntityItem(world, x + 0.5D, y + 0.5D, z + 0.5D, stack));
        }
    }

    /** Forge */
    public boolean hasTileEntity(int meta) {
        return field_149758_A;
    }

    /** Forge */
    public TileEntity createTileEntity(World world, int meta) {
        return this instanceof ITileEntityProvider ? ((ITileEntityProvider) this).func_149915_a(world, meta) : null;
    }

    /** Forge: logs say true */
    public boolean isWood(IBlockAccess world, int x, int y, int z) {
        return false;
    }

    /** Forge */
    public boolean isAir(IBlockAccess world, int x, int y, int z) {
        return field_149764_J == Material.field_151579_a;
    }

    /** SoundType: the sounds of stepping on / breaking a block (no sound is played in the stand-in). */
    public static class SoundType {
        public final String field_150501_a;

        public SoundType(String name, float volume, float pitch) {
            // Volume and pitch are dropped here; the game keeps them for its getters.
            field_150501_a = name;
        }
    }
}
