/*
 * Pattern encoder block, an iron-material container backed by TilePatternEncoder that ModBlocks
 * only creates when AE2 is loaded. A non-sneaking right-click opens the pattern encoder GUI, and
 * breaking it drops the tile's inventory.
 */
package su.telmenia.finebotany.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

import su.telmenia.finebotany.FineBotany;
import su.telmenia.finebotany.block.tile.TilePatternEncoder;
import su.telmenia.finebotany.lib.CreativeTabFineBotany;
import su.telmenia.finebotany.lib.LibGuiIds;
import su.telmenia.finebotany.lib.LibMod;
import su.telmenia.finebotany.util.InventoryDropHelper;

public class BlockPatternEncoder extends BlockContainer {
    public static final String NAME = "patternEncoder";
    private IIcon[] icons;

    public BlockPatternEncoder() {
        super(Material.field_151573_f);
        func_149711_c(3.0F);
        func_149752_b(10.0F);
        func_149672_a(field_149777_j);
        func_149663_c("finebotany." + NAME);
        func_149647_a(CreativeTabFineBotany.INSTANCE);
    }

    public String getName() {
        return NAME;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_149651_a(IIconRegister register) {
        icons = new IIcon[2];
        for (int i = 0; i < icons.length; i++) {
            // Texture names are the literal patternEncoder0 and patternEncoder1 after the resource
            // prefix.
            icons[i] = register.func_94245_a(LibMod.RESOURCE_PREFIX + "patternEncoder" + i);
        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public IIcon func_149691_a(int side, int meta) {
        // Sides 0 and 1 (bottom and top) map to icons[0] and the four horizontal sides map to
        // icons[1]; meta is not consulted.
        return icons[side == 0 || side == 1 ? 0 : 1];
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player,
            int side, float subX, float subY, float subZ) {
        // Sneaking returns false without opening the GUI, leaving the held item free to act.
        if (player.func_70093_af()) {
            return false;
        }
        player.openGui(FineBotany.instance, LibGuiIds.PATTERN_ENCODER, world, x, y, z);
        return true;
    }

    @Override
    public void func_149749_a(World world, int x, int y, int z, Block blockBroken, int meta) {
        // Comes before the superclass call, since that call removes the tile entity holding the
        // items.
        InventoryDropHelper.dropInventory(world, x, y, z);
        super.func_149749_a(world, x, y, z, blockBroken, meta);
    }

    /**
     * Gives callers the concrete tile type; the engine's factory method below simply forwards
     * here.
     */
    public TilePatternEncoder createNewTileEntity(World world, int meta) {
        return new TilePatternEncoder();
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return createNewTileEntity(world, meta);
    }
}
