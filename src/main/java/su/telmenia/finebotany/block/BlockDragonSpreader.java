/*
 * Spreader block whose state lives in a TileDragonSpreader: a lens in slot 0 and a wool padding
 * colour, where -1 means no padding. Placement sets the tile's rotation from the placer's facing,
 * right-clicks insert or remove the lens and the padding, and breaking drops the padding wool and
 * the tile inventory. Wand use and the wand HUD are handed to the tile, and drawing uses a custom
 * render type.
 */
package su.telmenia.finebotany.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.BlockPistonBase;
import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

import su.telmenia.finebotany.block.tile.TileDragonSpreader;
import su.telmenia.finebotany.lib.CreativeTabFineBotany;
import su.telmenia.finebotany.lib.LibRenderIds;
import su.telmenia.finebotany.util.InventoryDropHelper;

import vazkii.botania.api.mana.ILens;
import vazkii.botania.api.wand.IWandHUD;
import vazkii.botania.api.wand.IWandable;
import vazkii.botania.api.wand.IWireframeAABBProvider;
import vazkii.botania.common.item.ModItems;

public class BlockDragonSpreader extends BlockContainer
        implements IWandable, IWandHUD, IWireframeAABBProvider {
    public static final String NAME = "dragonSpreader";

    public BlockDragonSpreader() {
        super(Material.field_151575_d);
        func_149711_c(2.0F);
        func_149672_a(field_149766_f);
        func_149663_c("finebotany." + NAME);
        func_149647_a(CreativeTabFineBotany.INSTANCE);
    }

    public String getName() {
        return NAME;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_149651_a(IIconRegister register) {}

    @SideOnly(Side.CLIENT)
    @Override
    public IIcon func_149691_a(int side, int meta) {
        // Registers no textures of its own; every side and meta reports the dreamwood block's icon
        // for meta 0.
        return vazkii.botania.common.block.ModBlocks.dreamwood.func_149691_a(side, 0);
    }

    @Override
    public int func_149645_b() {
        // The renderer registered under this id draws the block; the two methods below return
        // false so it is not treated as a full opaque cube.
        return LibRenderIds.dragonSpreader;
    }

    @Override
    public boolean func_149662_c() {
        return false;
    }

    @Override
    public boolean func_149686_d() {
        return false;
    }

    @Override
    public void func_149689_a(World world, int x, int y, int z, EntityLivingBase placer,
            ItemStack stack) {
        TileEntity tile = world.func_147438_o(x, y, z);
        if (tile instanceof TileDragonSpreader) {
            TileDragonSpreader spreader = (TileDragonSpreader) tile;
            // The piston helper gives a facing index from 0 to 5. Indices 0 and 1 turn the tile
            // about Y by -90 and 90 degrees, 2, 3 and any value above 4 set rotationX to 270, 90
            // and 180, and 4 keeps the tile's initial rotation.
            switch (BlockPistonBase.func_150071_a(world, x, y, z, placer)) {
                case 0:
                    spreader.rotationY = -90f;
                    break;
                case 1:
                    spreader.rotationY = 90f;
                    break;
                case 2:
                    spreader.rotationX = 270f;
                    break;
                case 3:
                    spreader.rotationX = 90f;
                    break;
                case 4:
                    break;
                default:
                    spreader.rotationX = 180f;
                    break;
            }
        }
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player,
            int side, float subX, float subY, float subZ) {
        TileEntity tile = world.func_147438_o(x, y, z);
        if (!(tile instanceof TileDragonSpreader)) {
            return false;
        }

        TileDragonSpreader spreader = (TileDragonSpreader) tile;
        ItemStack lens = spreader.func_70301_a(0);
        ItemStack held = player.func_71045_bC();
        // A held wand returns false before any lens or padding handling below runs.
        if (held != null && held.func_77973_b() == ModItems.twigWand) {
            return false;
        }

        boolean holdingLens = held != null && held.func_77973_b() instanceof ILens;
        boolean holdingWool = held != null
                && held.func_77973_b() == Item.func_150898_a(Blocks.field_150325_L);

        // Inserting needs an empty lens slot. Outside creative mode the whole held stack is
        // cleared from the selected slot, and a copy of the full stack goes into slot 0.
        if (lens == null && holdingLens) {
            if (!player.field_71075_bZ.field_75098_d) {
                player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
            }
            spreader.func_70299_a(0, held.func_77946_l());
            spreader.func_70296_d();
        } else if (lens != null && !holdingWool) {
            give(player, lens.func_77946_l());
            spreader.func_70299_a(0, null);
            spreader.func_70296_d();
        }

        // Wool is only taken when no padding is set; its damage value becomes the padding colour,
        // and one item is consumed even in creative mode.
        if (holdingWool && spreader.paddingColor == -1) {
            spreader.paddingColor = held.func_77960_j();
            held.field_77994_a--;
            if (held.field_77994_a == 0) {
                player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
            }
            spreader.func_70296_d();
        } else if (held == null && spreader.paddingColor != -1 && lens == null) {
            give(player, new ItemStack(Blocks.field_150325_L, 1, spreader.paddingColor));
            spreader.paddingColor = -1;
            spreader.func_70296_d();
        }

        // Returns true for every case past the wand check, even when nothing changed.
        return true;
    }

    /**
     * Puts the stack in the player's inventory or, if it does not fit, drops it into the world
     * from the player.
     */
    private static void give(EntityPlayer player, ItemStack stack) {
        if (!player.field_71071_by.func_70441_a(stack)) {
            player.func_71019_a(stack, false);
        }
    }

    @Override
    public void func_149749_a(World world, int x, int y, int z, Block blockBroken, int meta) {
        TileEntity tile = world.func_147438_o(x, y, z);
        if (tile instanceof TileDragonSpreader) {
            TileDragonSpreader spreader = (TileDragonSpreader) tile;
            // Only the server spawns the padding wool, at the block centre, so clients do not
            // create a second item.
            if (spreader.paddingColor != -1 && !world.field_72995_K) {
                world.func_72838_d(new EntityItem(world, x + 0.5, y + 0.5, z + 0.5,
                        new ItemStack(Blocks.field_150325_L, 1, spreader.paddingColor)));
            }
            InventoryDropHelper.dropInventory(world, x, y, z);
        }
        super.func_149749_a(world, x, y, z, blockBroken, meta);
    }

    @Override
    public boolean onUsedByWand(EntityPlayer player, ItemStack stack, World world, int x, int y,
            int z, int side) {
        TileEntity tile = world.func_147438_o(x, y, z);
        if (tile instanceof TileDragonSpreader) {
            ((TileDragonSpreader) tile).onWanded(player, stack);
        }
        // Returns true even when the tile is missing or of another type.
        return true;
    }

    @Override
    public void renderHUD(Minecraft mc, ScaledResolution res, World world,
            int x, int y, int z) {
        TileEntity tile = world.func_147438_o(x, y, z);
        if (tile instanceof TileDragonSpreader) {
            ((TileDragonSpreader) tile).renderHUD(mc, res);
        }
    }

    @Override
    public AxisAlignedBB getWireframeAABB(World world, int x, int y, int z) {
        // Insets the outline by 1/16 on every face: a block at 0,0,0 gives a box from 0.0625 to
        // 0.9375 on each axis.
        float f = 0.0625F;
        return AxisAlignedBB.func_72330_a(x + f, y + f, z + f, x + 1 - f, y + 1 - f, z + 1 - f);
    }

    public TileDragonSpreader createNewTileEntity(World world, int meta) {
        return new TileDragonSpreader();
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return createNewTileEntity(world, meta);
    }
}
