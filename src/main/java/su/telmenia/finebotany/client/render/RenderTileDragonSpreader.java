package su.telmenia.finebotany.client.render;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import vazkii.botania.client.render.tile.RenderTileSpreader;

/**
 * Draws the dragon spreader as Botania draws its spreaders; the tile reports itself as dreamwood.
 */
@SideOnly(Side.CLIENT)
public class RenderTileDragonSpreader extends RenderTileSpreader {
}
