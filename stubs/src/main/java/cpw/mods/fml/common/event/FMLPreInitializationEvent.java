// Stand-in for FML 1.7.10 cpw.mods.fml.common.event.FMLPreInitializationEvent (FineBotany build host).
package cpw.mods.fml.common.event;

import java.io.File;

/**
 * Only the config file is offered here, whereas FML's event also gives the log and directories.
 */
public class FMLPreInitializationEvent {
    private final File configDir;
    private final String modId;

    public FMLPreInitializationEvent(File configDir, String modId) {
        this.configDir = configDir;
        this.modId = modId;
    }

    /** <config dir>/<modid>.cfg */
    public File getSuggestedConfigurationFile() {
        return new File(configDir, modId + ".cfg");
    }
}
