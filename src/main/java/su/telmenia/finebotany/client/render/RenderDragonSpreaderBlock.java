/*
 * Reuses the dragon pool's item drawing for the dragon spreader: only the drawn tile becomes a
 * TileDragonSpreader, and the handler answers to LibRenderIds.dragonSpreader, so the spreader
 * block must report that id.
 */
package su.telmenia.finebotany.client.render;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.tileentity.TileEntity;

import su.telmenia.finebotany.block.tile.TileDragonSpreader;
import su.telmenia.finebotany.lib.LibRenderIds;

/** Item form of the dragon spreader, drawn like the dragon pool's: through its tile renderer. */
@SideOnly(Side.CLIENT)
public class RenderDragonSpreaderBlock extends RenderDragonPoolBlock {

    @Override
    protected TileEntity createTile() {
        return new TileDragonSpreader();
    }

    @Override
    public int getRenderId() {
        return LibRenderIds.dragonSpreader;
    }
}
