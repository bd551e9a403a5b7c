package su.telmenia.finebotany.client.nei;

import codechicken.nei.api.API;
import codechicken.nei.api.IConfigureNEI;

import su.telmenia.finebotany.client.gui.GuiPatternEncoder;
import su.telmenia.finebotany.lib.LibMod;

/**
 * Registers FineBotany's client-side NEI integration.
 */
public class NEIFineBotanyConfig implements IConfigureNEI {

    @Override
    public void loadConfig() {
        // The encoder overlay is only registered when AE2 is loaded.
        if (!LibMod.ae2Loaded()) return;
        // One handler instance serves every encoder GUI. It holds no per-GUI state, only static
        // tables.
        API.registerGuiOverlayHandler(GuiPatternEncoder.class, new EncoderOverlayHandler(), null);
    }

    @Override
    public String getName() {
        return LibMod.NAME;
    }

    @Override
    public String getVersion() {
        return "1.2.2";
    }
}
