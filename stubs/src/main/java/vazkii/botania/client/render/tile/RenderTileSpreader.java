// Stand-in for Botania (1.7.10) vazkii.botania.client.render.tile.RenderTileSpreader (FineBotany build host): the
// spreader's tile renderer; nothing is drawn.
package vazkii.botania.client.render.tile;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

public class RenderTileSpreader extends TileEntitySpecialRenderer {
	/**
	 * Empty in this stub; Botania's renderer draws the spreader model.
	 */
	@Override
	public void func_147500_a(TileEntity tile, double x, double y, double z, float partialTicks) {
	}
}
