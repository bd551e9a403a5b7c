/*
 * One item per GreenhouseUpgrade type, with metadata 0..4 encoding tiers 1..5. getStack maps a
 * tier to metadata after clamping, and getTier maps metadata back, returning 0 for any stack that
 * is not an upgrade. The display name appends a Roman numeral for the tier. The tooltip formats
 * GreenhouseUpgrade.valueAt for that tier in a way that depends on the type.
 */
package su.telmenia.finebotany.item;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IIcon;
import net.minecraft.util.StatCollector;

import su.telmenia.finebotany.greenhouse.GreenhouseUpgrade;
import su.telmenia.finebotany.lib.CreativeTabFineBotany;
import su.telmenia.finebotany.lib.LibMod;

/**
 * Семейство предметов улучшений, по предмету на {@link GreenhouseUpgrade} с
 * тиром в мета (мета 0 = тир 1, мета 4 = тир 5).
 */
public class ItemGreenhouseUpgrade extends Item
{

    /** римские цифры тиров для имени предмета */
    private static final String[] TIER_NUMERALS = { "I", "II", "III", "IV", "V" };

    /** тип улучшения этого предмета */
    public final GreenhouseUpgrade upgrade;

    /** Клиент: 5 иконок по тиру (файлы finebotany:<name>1..5). */
    @SideOnly(Side.CLIENT)
    private IIcon[] icons;

    public ItemGreenhouseUpgrade(GreenhouseUpgrade upgrade)
    {
        this.upgrade = upgrade;

        // Subtypes are on, so metadata tells the tiers apart instead of acting as damage.
        func_77627_a(true);
        func_77656_e(0);
        func_77637_a(CreativeTabFineBotany.INSTANCE);
        func_77655_b("finebotany." + upgrade.getItemName());
        // The registry name matches the item name from the enum, for example greenhouseSpeed.
        GameRegistry.registerItem(this, upgrade.getItemName());
    }

    /** стак семейства upgrade нужного тира (meta = tier-1) */
    public static ItemStack getStack(GreenhouseUpgrade upgrade, int tier)
    {
        ItemGreenhouseUpgrade item = ModItems.getUpgrade(upgrade);
        // Returns null when ModItems has no item for the type. Otherwise the tier is clamped
        // first, so tier 3 gives meta 2 and tier 7 gives meta 4.
        return item == null ? null : new ItemStack(item, 1, GreenhouseUpgrade.clampTier(tier) - 1);
    }

    /** тип улучшения стака (null для не-апгрейда) */
    public static GreenhouseUpgrade getUpgrade(ItemStack stack)
    {
        return stack != null && stack.func_77973_b() instanceof ItemGreenhouseUpgrade
                ? ((ItemGreenhouseUpgrade) stack.func_77973_b()).upgrade : null;
    }

    /** тир стака: meta+1, 0 для не-апгрейда */
    public static int getTier(ItemStack stack)
    {
        // Meta 2 reads as tier 3, and any meta above 4 clamps to tier 5.
        return getUpgrade(stack) == null ? 0 : GreenhouseUpgrade.clampTier(stack.func_77960_j() + 1);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_94581_a(IIconRegister register)
    {
        // One icon per tier, with the array index equal to the tier minus 1; the file suffix is i
        // + 1, so index 0 loads greenhouseSpeed1.
        icons = new IIcon[GreenhouseUpgrade.MAX_TIER];
        for (int i = 0; i < icons.length; i++)
        {
            icons[i] = register.func_94245_a(LibMod.RESOURCE_PREFIX + upgrade.getItemName() + (i + 1));
        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public IIcon func_77617_a(int meta)
    {
        // Clamping keeps the index in 0..4 even for stray metadata: meta 9 gives tier 5 and index
        // 4.
        return icons[GreenhouseUpgrade.clampTier(meta + 1) - 1];
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_150895_a(Item item, CreativeTabs tab, List list)
    {
        // The creative tab lists tiers 1..MAX_TIER as metas 0..4.
        for (int tier = 1; tier <= GreenhouseUpgrade.MAX_TIER; tier++)
        {
            list.add(new ItemStack(item, 1, tier - 1));
        }
    }

    /**
     * Meta 0 reads as tier 1 and appends I; meta 4 appends V.
     */
    @Override
    public String func_77653_i(ItemStack stack)
    {
        // к имени добавляется римский номер тира
        return super.func_77653_i(stack) + " " + TIER_NUMERALS[getTier(stack) - 1];
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, EntityPlayer player, List tooltip, boolean advanced)
    {
        int tier = getTier(stack);
        String key = "finebotany.misc." + upgrade.getItemName();

        // The formatted value fills the type's own translation key, for example
        // finebotany.misc.greenhouseSpeed.
        tooltip.add("" + EnumChatFormatting.AQUA + StatCollector.func_74837_a(key, describe(tier)));
        tooltip.add("" + EnumChatFormatting.DARK_GRAY
                + StatCollector.func_74838_a("finebotany.misc.upgradeStacking"));
    }

    /** человекочитаемое значение тира в подсказке — форматы под каждый тип */
    private String describe(int tier)
    {
        int value = upgrade.valueAt(tier);
        switch (upgrade)
        {
            // Converts ticks to seconds and drops a trailing .0. Tier 3's 120 ticks gives 6.0,
            // which displays as "6".
            case SPEED: return String.valueOf(value / 20F).replace(".0", "");
            // Converts the percentage to a multiplier with one decimal place: 120 shows as 1.2.
            case EFFICIENCY: return String.format("%.1f", value / 100F);
            // LUCK prints the raw table value, so tier 2 shows 12.
            default: return String.valueOf(value);
        }
    }

}
