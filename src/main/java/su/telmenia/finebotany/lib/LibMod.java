package su.telmenia.finebotany.lib;

import cpw.mods.fml.common.Loader;

public final class LibMod {
    public static final String MODID = "finebotany";
    public static final String NAME = "FineBotany";
    public static final String LEGACY_MODID = "botaniaraiadditions";
    public static final String MODID_BOTANIA = "Botania";
    public static final String MODID_AE2 = "appliedenergistics2";
    public static final String MODID_BAUBLES = "Baubles";
    /**
     * Botania must load first. The other mods only affect load order when they are present.
     */
    public static final String DEPENDENCIES = "required-after:" + MODID_BOTANIA
            + ";after:" + MODID_AE2 + ";after:AdvancedBotany;after:NotEnoughItems";

    /**
     * These are fully qualified class names, so renaming a proxy class means updating this string.
     */
    public static final String CLIENT_PROXY = "su.telmenia.finebotany.proxy.ClientProxy";
    public static final String COMMON_PROXY = "su.telmenia.finebotany.proxy.CommonProxy";

    /**
     * Gives "finebotany:", and GUI_PREFIX gives "finebotany:textures/gui/".
     */
    public static final String RESOURCE_PREFIX = MODID + ":";
    public static final String GUI_PREFIX = RESOURCE_PREFIX + "textures/gui/";

    /** Number of upgrade slots. */
    public static final int UPGRADE_SLOTS = 5;

    /** Base ticks per crafted item (see {@link #progressPerTick}). */
    public static final int BASE_CRAFT_TICKS = 40;

    /** Mana cost of an Elven portal trade. */
    public static final int ELVEN_TRADE_MANA = 5000;

    /** Progress points gained each tick, by upgrade card count. */
    private static final int[] PROGRESS_PER_TICK = {1, 8, 40, 120, 320, 640};

    /** Mana capacity of a machine. */
    public static final int MAX_MANA = 1_000_000;

    /** Mana capacity of a greenhouse. */
    public static final int GREENHOUSE_MAX_MANA = 250_000;

    private LibMod() {}

    /**
     * Null means the mod list has not been checked yet.
     */
    private static Boolean ae2Loaded;

    /** Reads the mod list once and caches the result. */
    public static boolean ae2Loaded() {
        if (ae2Loaded == null) {
            ae2Loaded = Loader.isModLoaded(MODID_AE2);
        }
        return ae2Loaded;
    }

    /** Progress gained per tick for the given card count; counts outside 0-5 clamp to the nearest end. */
    public static int progressPerTick(int cards) {
        // The table has six entries, covering 0 to UPGRADE_SLOTS cards, and must grow if
        // UPGRADE_SLOTS does.
        if (cards < 0) {
            cards = 0;
        }
        // For example, 9 cards clamp to index 5 (640 a tick) and -2 clamps to index 0 (1 a tick).
        if (cards >= PROGRESS_PER_TICK.length) {
            cards = PROGRESS_PER_TICK.length - 1;
        }
        return PROGRESS_PER_TICK[cards];
    }
}
