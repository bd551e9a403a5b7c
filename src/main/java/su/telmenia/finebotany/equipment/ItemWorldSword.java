/*
 * Gaia sword variant built on the world material, whose bursts deal 16 instead of 10 because
 * ItemGaiaSword.updateBurst asks the lens item for boltDamage. The creative tab offers only the
 * Looting V stack from createStack. Anvil repair takes Yggdrasil seeds instead of the Gaia heart.
 */
package su.telmenia.finebotany.equipment;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.StatCollector;

import su.telmenia.finebotany.item.ModItems;

/**
 * Stronger Gaia blade: its bursts deal more damage, the creative stack comes
 * enchanted with Looting, and it is repaired with Yggdrasil seeds.
 */
public class ItemWorldSword extends ItemGaiaSword {

	public static final String NAME = "worldSword";
	/** Looting level put on the stack made by {@link #createStack()}. */
	public static final int LOOTING_LEVEL = 5;

	public ItemWorldSword() {
		super(GaiaToolMaterial.WORLD_MATERIAL, NAME);
	}

	/**
	 * Builds a fresh stack enchanted with Looting at LOOTING_LEVEL; it reads ModItems.worldSword,
	 * so that item must already be set.
	 */
	public static ItemStack createStack() {
		ItemStack stack = new ItemStack(ModItems.worldSword);
		stack.func_77966_a(Enchantment.field_77335_o, LOOTING_LEVEL);
		return stack;
	}

	@Override
	protected float boltDamage() {
		return 16F;
	}

	@Override
	public EnumRarity func_77613_e(ItemStack stack) {
		return EnumRarity.epic;
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void func_150895_a(Item item, CreativeTabs tab, List list) {
		// Lists the enchanted stack in place of a plain one.
		list.add(createStack());
	}

	@Override
	public boolean func_82789_a(ItemStack stack, ItemStack material) {
		// A null material never matches.
		return material != null && material.func_77973_b() == ModItems.yggdrasilSeed;
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced) {
		list.add(EnumChatFormatting.GRAY + StatCollector.func_74838_a("finebotany.gaia.sword"));
	}
}
