// Stand-in for Botania (1.7.10) vazkii.botania.common.core.handler.InternalMethodHandler (FineBotany build host).
package vazkii.botania.common.core.handler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.ScaledResolution;

import vazkii.botania.api.internal.IInternalMethodHandler;
import vazkii.botania.api.internal.IManaNetwork;

public class InternalMethodHandler implements IInternalMethodHandler {
	@Override
	public IManaNetwork getManaNetworkInstance() {
		return ManaNetworkHandler.instance;
	}

	@Override
	public void drawSimpleManaHUD(int color, int mana, int maxMana, String name, ScaledResolution res) {
		// the name centred above the mana bar (the bar itself draws nothing in the host)
		if (Minecraft.func_71410_x() == null)
			return;
		FontRenderer font = Minecraft.func_71410_x().field_71466_p;
		font.func_78261_a(name, (res.func_78326_a() - font.func_78256_a(name)) / 2, res.func_78328_b() / 2 + 10, color);
	}
}
