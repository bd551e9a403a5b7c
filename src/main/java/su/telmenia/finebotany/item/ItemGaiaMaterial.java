/*
 * Material item built entirely from one name. The constructor sets the stack size, the unlocalized
 * name, the icon path and the creative tab, then registers the item with GameRegistry under that
 * same name. Each instance therefore needs a distinct name. Every stack reports epic rarity and
 * shows a single fixed tooltip line.
 */
package su.telmenia.finebotany.item;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.StatCollector;

import su.telmenia.finebotany.lib.CreativeTabFineBotany;
import su.telmenia.finebotany.lib.LibMod;

/**
 * Предмет-материал с дропа: иконка {@code finebotany:<name>},
 * epic-редкость и серая подсказка {@code finebotany.misc.gaiaDrop}.
 */
public class ItemGaiaMaterial extends Item
{

    private final String name;

    public ItemGaiaMaterial(String name)
    {
        this.name = name;
        func_77625_d(64);
        // Prefixes the unlocalized name, so name x gives finebotany.x as the translation base.
        func_77655_b("finebotany." + name);
        // The icon path is the mod resource prefix plus the bare name.
        func_111206_d(LibMod.RESOURCE_PREFIX + name);
        func_77637_a(CreativeTabFineBotany.INSTANCE);
        // Registration happens inside the constructor, so each name should be constructed only
        // once.
        GameRegistry.registerItem(this, name);
    }

    public String getName()
    {
        return name;
    }

    @Override
    public EnumRarity func_77613_e(ItemStack stack)
    {
        // Rarity is epic for every stack, whatever its metadata or NBT.
        return EnumRarity.epic;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, EntityPlayer player, List tooltip, boolean advanced)
    {
        tooltip.add("" + EnumChatFormatting.DARK_GRAY
                + StatCollector.func_74838_a("finebotany.misc.gaiaDrop"));
    }

}
