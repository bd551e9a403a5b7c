package su.telmenia.finebotany.lib;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

/** Mod configuration. */
public final class FineBotanyConfig {
    /** Whether the mana HUD draws over the machines (client side). */
    public static boolean hudEnabled = true;
    /** Items ("modid:name") whose presence in the main hand shows the mana HUD. */
    public static String[] hudItems = {"Botania:twigWand", "finebotany:manaMagnifier"};
    /** Blocks ("modid:name", or "modid:name:meta" for one state) that never show the mana HUD. */
    public static String[] hudBlacklist = {};
    /** Whether item tooltips of mana blocks and sparks show their mana figures (client side). */
    public static boolean tooltipEnabled = true;
    /** Items ("modid:name", or "modid:name:meta" for one state) whose tooltip gets no mana lines. */
    public static String[] tooltipBlacklist = {};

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
        hudBlacklist = cfg.getStringList("blacklist", "hud", hudBlacklist,
                "Blocks (modid:name, or modid:name:meta for one state) that never show the mana HUD");
        tooltipEnabled = cfg.getBoolean("enabled", "tooltip", true,
                "Mana lines in item tooltips (client side): capacity, burst size and spark transfer rate");
        tooltipBlacklist = cfg.getStringList("blacklist", "tooltip", tooltipBlacklist,
                "Items (modid:name, or modid:name:meta for one state) whose tooltip gets no mana lines");

        // Writes only when a property was added or altered.
        if (cfg.hasChanged())
            cfg.save();
    }
}
