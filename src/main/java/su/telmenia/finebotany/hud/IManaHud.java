package su.telmenia.finebotany.hud;

import net.minecraft.item.ItemStack;

/**
 * Источник данных для HUD-индикатора маны.
 */
public interface IManaHud
{

    /** Текущая мана. */
    int getHudMana();

    /** Максимум маны. */
    int getHudMaxMana();

    /** Текущая работа; null, когда её нет. */
    ItemStack getHudJob();

    /** Прогресс текущей работы. */
    int getHudProgress();

}
