// Stand-in for Botania (1.7.10) API vazkii.botania.api.wand.IWireframeAABBProvider (FineBotany build host).
package vazkii.botania.api.wand;

import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public interface IWireframeAABBProvider {
	AxisAlignedBB getWireframeAABB(World world, int x, int y, int z);
}
