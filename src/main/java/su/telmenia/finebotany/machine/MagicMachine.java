package su.telmenia.finebotany.machine;

/**
 * A Botania crafting machine that the pattern encoder and assembler can drive.
 * <p>
 * The enum carries just presentation and addressing data. Recipe lookup lives in
 * {@link MagicRecipeRegistry}.
 */
public enum MagicMachine {

    /**
     * Declaration order matters: getDefault() and next() walk ordinals, so the first encodable
     * entry is the default.
     */
    PETAL_APOTHECARY("petalApothecary", 16, true),
    RUNE_ALTAR("runeAltar", 16, true),
    MANA_POOL("manaPool", 1, false),
    ALCHEMY("alchemy", 1, false),
    CONJURATION("conjuration", 1, false),
    PURE_DAISY("pureDaisy", 1, false),
    ELVEN_PORTAL("elvenPortal", 16, false),
    TERRA_PLATE("terraPlate", 3, true);

    public final String key;
    /**
     * Limit on distinct non-empty stacks, checked by MagicRecipeRegistry.findAll.
     */
    public final int maxInputs;
    /**
     * Only encodable machines can be reached through next().
     */
    public final boolean encodable;

    MagicMachine(String key, int maxInputs, boolean encodable) {
        this.key = key;
        this.maxInputs = maxInputs;
        this.encodable = encodable;
    }

    /** Unlocalized machine name. */
    public String getUnlocalizedName() {
        return "finebotany.machine." + key;
    }

    /** Pattern name for this machine, e.g. "patternRuneAltar". */
    public String getPatternName() {
        return "pattern" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
    }

    public static MagicMachine byKey(String key) {
        for (MagicMachine machine : values()) {
            if (machine.key.equals(key))
                return machine;
        }
        // An unknown or null key gives null.
        return null;
    }

    /** The machine an encoder starts on. */
    public static MagicMachine getDefault() {
        for (MagicMachine machine : values()) {
            if (machine.encodable) {
                return machine;
            }
        }

        // Reached only if no machine is encodable.
        return RUNE_ALTAR;
    }

    public MagicMachine next(boolean backwards) {
        MagicMachine[] values = values();
        int index = ordinal();

        // At most one full lap, so it ends and returns this when nothing else is encodable.
        for (int i = 0; i < values.length; i++) {
            // floorMod wraps the step back from ordinal 0 to the last ordinal. From TERRA_PLATE,
            // forward wraps to PETAL_APOTHECARY.
            index = Math.floorMod(index + (backwards ? -1 : 1), values.length);
            if (values[index].encodable)
                return values[index];
        }

        return this;
    }
}
