/*
 * Provides the mod's single creative tab, registered under the mod id, whose icon block is chosen
 * afresh each time the client asks for it.
 */
package su.telmenia.finebotany.lib;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import su.telmenia.finebotany.block.ModBlocks;

/** Creative tab for FineBotany content. The icon shows the magic assembler when it exists, otherwise
 * the greenhouse block. */
public class CreativeTabFineBotany extends CreativeTabs {
    /**
     * The one shared instance is built when the class first loads; the private constructor stops
     * others being made.
     */
    public static final CreativeTabFineBotany INSTANCE = new CreativeTabFineBotany();

    private CreativeTabFineBotany() {
        super(LibMod.MODID);
    }

    @SideOnly(Side.CLIENT)
    private static Block iconBlock() {
        // Read on every call, so the icon follows whichever block exists at that moment.
        return ModBlocks.magicAssembler != null ? ModBlocks.magicAssembler : ModBlocks.greenhouse;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public Item func_78016_d() {
        // The icon item and the icon stack both come from iconBlock, so the two forms always
        // agree.
        return Item.func_150898_a(iconBlock());
    }

    @SideOnly(Side.CLIENT)
    @Override
    public ItemStack func_151244_d() {
        return new ItemStack(iconBlock());
    }
}
