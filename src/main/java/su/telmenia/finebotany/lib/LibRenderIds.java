package su.telmenia.finebotany.lib;

/** Render-type ids for the dragon pool and dragon spreader; -1 until assigned. */
public final class LibRenderIds {

    /**
     * Not final so the ids can be assigned later.
     */
    public static int dragonPool = -1;
    public static int dragonSpreader = -1;

    private LibRenderIds() {}
}
