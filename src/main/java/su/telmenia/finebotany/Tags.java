/*
 * Holds the version string that the @Mod annotation reports.
 */
package su.telmenia.finebotany;

public class Tags {

    public static final String VERSION = "1.0.0";

    private Tags() {}
}
