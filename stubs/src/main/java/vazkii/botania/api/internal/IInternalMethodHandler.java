// Stand-in for Botania (1.7.10) API vazkii.botania.api.internal.IInternalMethodHandler (FineBotany build host): only what the mod calls.
package vazkii.botania.api.internal;

import net.minecraft.client.gui.ScaledResolution;

public interface IInternalMethodHandler {
	IManaNetwork getManaNetworkInstance();

	void drawSimpleManaHUD(int color, int mana, int maxMana, String name, ScaledResolution res);
}
