// Stand-in for Botania (1.7.10) vazkii.botania.common.core.proxy.CommonProxy (FineBotany build host): particles, not drawn.
package vazkii.botania.common.core.proxy;

import net.minecraft.world.World;

public class CommonProxy {
	public void wispFX(World world, double x, double y, double z, float r, float g, float b, float size, float motionX, float motionY, float motionZ) {
	}
}
