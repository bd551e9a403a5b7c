/*
 * Block rendering handler tied to LibRenderIds.dragonPool. In inventories it builds a fresh tile
 * and hands it to the tile-entity renderer dispatcher at the origin. In the world it draws nothing
 * and says so. createTile is the hook subclasses override to reuse this drawing for other tiles.
 */
package su.telmenia.finebotany.client.render;

import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IBlockAccess;

import org.lwjgl.opengl.GL11;

import su.telmenia.finebotany.block.tile.TileDragonPool;
import su.telmenia.finebotany.lib.LibRenderIds;

/**
 * Item form of the dragon pool: draws a pool tile through its tile renderer. In the world the
 * tile renderer draws the block, so the block itself draws nothing.
 */
@SideOnly(Side.CLIENT)
public class RenderDragonPoolBlock implements ISimpleBlockRenderingHandler {

    @Override
    public void renderInventoryBlock(Block block, int meta, int modelId, RenderBlocks renderer) {
        GL11.glPushMatrix();
        // Shifts by half a block so the tile, drawn from its corner at 0,0,0, is centred on the
        // item's origin.
        GL11.glTranslatef(-0.5F, -0.5F, -0.5F);
        // A new tile is made on every draw and is never placed in a world.
        TileEntityRendererDispatcher.field_147556_a.func_147549_a(createTile(), 0.0D, 0.0D, 0.0D, 0.0F);
        GL11.glPopMatrix();
    }

    /** The tile drawn as the item form. */
    protected TileEntity createTile() {
        return new TileDragonPool();
    }

    @Override
    public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId,
            RenderBlocks renderer) {
        // False: nothing is drawn here for the block in the world.
        return false;
    }

    @Override
    public boolean shouldRender3DInInventory(int modelId) {
        return true;
    }

    @Override
    public int getRenderId() {
        return LibRenderIds.dragonPool;
    }
}
