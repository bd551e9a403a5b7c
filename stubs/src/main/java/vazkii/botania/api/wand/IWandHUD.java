// Stand-in for Botania (1.7.10) API vazkii.botania.api.wand.IWandHUD (FineBotany build host): a block drawing a HUD while looked at with the wand.
package vazkii.botania.api.wand;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.world.World;

public interface IWandHUD {
	void renderHUD(Minecraft mc, ScaledResolution res, World world, int x, int y, int z);
}
