// Stand-in for Botania (1.7.10) vazkii.botania.common.core.handler.InternalMethodHandler (FineBotany build host).
package vazkii.botania.common.core.handler;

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
		// drawing: nothing in the host
	}
}
