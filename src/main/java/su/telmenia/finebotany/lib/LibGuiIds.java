/*
 * Four distinct int constants, 0 to 3, one per named screen; the class cannot be instantiated.
 */
package su.telmenia.finebotany.lib;

public final class LibGuiIds {
    public static final int MAGIC_ASSEMBLER = 0;
    public static final int PATTERN_ENCODER = 1;
    public static final int CATALYST_PROCESSOR = 2;
    public static final int GREENHOUSE = 3;

    private LibGuiIds() {}
}
