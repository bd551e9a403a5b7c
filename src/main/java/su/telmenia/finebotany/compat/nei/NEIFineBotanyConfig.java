package su.telmenia.finebotany.compat.nei;

import codechicken.nei.api.API;
import codechicken.nei.api.IConfigureNEI;

import su.telmenia.finebotany.client.gui.GuiPatternEncoder;
import su.telmenia.finebotany.lib.LibMod;

/**
 * NEI integration; the pattern encoder overlay is registered only when AE2
 * is present.
 */
public class NEIFineBotanyConfig implements IConfigureNEI {

	@Override
	public void loadConfig() {
		// Without AE2 no overlay handler is registered, so NEI offers no transfer into the
		// encoder.
		if (LibMod.ae2Loaded()) {
			API.registerGuiOverlayHandler(GuiPatternEncoder.class, new EncoderOverlayHandler(), null);
		}
	}

	@Override
	public String getName() {
		return LibMod.NAME;
	}

	@Override
	public String getVersion() {
		return "1.0.0";
	}
}
