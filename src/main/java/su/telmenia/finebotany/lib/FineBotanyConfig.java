package su.telmenia.finebotany.lib;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

/** Mod configuration. */
public final class FineBotanyConfig {
    /** Whether the mana HUD draws over the machines (client side). */
    public static boolean hudEnabled = true;
    /** Items ("modid:name") whose presence in the main hand shows the mana HUD. */
    public static String[] hudItems = {"Botania:twigWand", "finebotany:manaMagnifier"};

    private FineBotanyConfig() {}

    /** Reads (and creates) the config file, saving it if anything changed. */
    public static void load(File file) {
        Configuration cfg = new Configuration(file);
        cfg.load();

        // A missing key is added with its default, which marks the config as changed.
        hudEnabled = cfg.getBoolean("enabled", "hud", true,
                "Mana HUD over FineBotany machines (client side): name, mana bar, mana and the current job");
        // The built-in list above is passed as the default, so a new file receives it.
        hudItems = cfg.getStringList("items", "hud", hudItems,
                "Items (modid:name) that show the mana HUD when held in the main hand");

        // Writes only when a property was added or altered.
        if (cfg.hasChanged())
            cfg.save();
    }
}
