/*
 * Block for the dragon pool, which passes wand use and the wand HUD to the TileDragonPool at the
 * clicked spot and gives each placed block a fresh TileDragonPool. It registers no icons of its
 * own and borrows Botania's livingrock icon. Its render id equals the one RenderDragonPoolBlock
 * reports, which ties the block to that handler and to the pool's tile renderer.
 */
package su.telmenia.finebotany.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

import su.telmenia.finebotany.block.tile.TileDragonPool;
import su.telmenia.finebotany.lib.CreativeTabFineBotany;
import su.telmenia.finebotany.lib.LibRenderIds;

import vazkii.botania.api.wand.IWandHUD;
import vazkii.botania.api.wand.IWandable;

/**
 * Mana pool holding 100,000,000 mana. The wand toggles the pool between input and output, as a
 * Botania pool does.
 */
public class BlockDragonPool extends BlockContainer implements IWandable, IWandHUD {
    /**
     * Used in the unlocalized name "finebotany.dragonPool" and returned by getName.
     */
    public static final String NAME = "dragonPool";

    public BlockDragonPool() {
        super(Material.field_151576_e);
        func_149711_c(2.0F);
        func_149752_b(10.0F);
        func_149672_a(field_149769_e);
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
        // The meta argument is ignored: every side asks livingrock for its meta-0 icon, so the
        // block looks like livingrock on each side.
        return vazkii.botania.common.block.ModBlocks.livingrock.func_149691_a(side, 0);
    }

    @Override
    public int func_149645_b() {
        // Must equal RenderDragonPoolBlock.getRenderId; if the two drift apart, that handler no
        // longer draws this block.
        return LibRenderIds.dragonPool;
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
    public boolean onUsedByWand(EntityPlayer player, ItemStack stack, World world, int x, int y,
            int z, int side) {
        // The result is true even when no TileDragonPool is found, so a wand use on this block
        // always counts as handled.
        TileEntity tile = world.func_147438_o(x, y, z);
        if (tile instanceof TileDragonPool) {
            ((TileDragonPool) tile).onWanded(player, stack);
        }
        return true;
    }

    @Override
    public void renderHUD(Minecraft mc, ScaledResolution res, World world,
            int x, int y, int z) {
        TileEntity tile = world.func_147438_o(x, y, z);
        // Without a TileDragonPool at the position the HUD draws nothing.
        if (tile instanceof TileDragonPool) {
            ((TileDragonPool) tile).renderHUD(mc, res);
        }
    }

    /**
     * Not marked as an override, but func_149915_a routes to it, so a subclass that overrides this
     * method changes the tile every placed block gets.
     */
    public TileDragonPool createNewTileEntity(World world, int meta) {
        return new TileDragonPool();
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return createNewTileEntity(world, meta);
    }
}
