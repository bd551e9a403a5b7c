package su.telmenia.finebotany.greenhouse;

/**
 * Тип улучшения теплицы: ключ (общий для предмета и подсказки), значения по
 * тирам 0..5 и имя предмета. Константы — тьюнинг баланса, крутятся тут.
 */
public enum GreenhouseUpgrade
{
    // values[0] у каждого — база (тир 0), без апгрейда; values[1..5] — тиры апгрейдов.
    // тики на цикл (в подсказке — секунды)
    SPEED("speed",            new int[] { 240, 200, 160, 120, 80, 40 }),
    // проценты (в подсказке — множитель)
    EFFICIENCY("efficiency",  new int[] { 100, 110, 120, 130, 140, 150 }),
    /**
     * Each array must hold MAX_TIER + 1 = 6 entries, or valueAt goes out of bounds.
     */
    LUCK("luck",              new int[] { 0, 5, 12, 18, 24, 30 });

    /** единый предел тиров улучшений */
    public static final int MAX_TIER = 5;

    /** стабильный ключ: суффикс имени предмета */
    public final String key;
    /** значения по тирам 0..MAX_TIER (0 = база) */
    private final int[] values;

    GreenhouseUpgrade(String key, int[] values)
    {
        this.key = key;
        this.values = values;
    }

    /** значение на тире tier (0 = база), clamp в допустимые границы */
    public int valueAt(int tier)
    {
        return values[clampTier(tier)];
    }

    /** зажимает тир в допустимое окно */
    public static int clampTier(int tier)
    {
        return tier < 0 ? 0 : (tier > MAX_TIER ? MAX_TIER : tier);
    }

    /** ключ предмета: "greenhouse" + ключ с заглавной (greenhouseSpeed) */
    public String getItemName()
    {
        return "greenhouse" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
    }
}
