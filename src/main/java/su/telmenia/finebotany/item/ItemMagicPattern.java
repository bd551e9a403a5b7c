package su.telmenia.finebotany.item;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

import su.telmenia.finebotany.lib.CreativeTabFineBotany;
import su.telmenia.finebotany.lib.LibMod;
import su.telmenia.finebotany.machine.MagicMachine;
import su.telmenia.finebotany.machine.MagicRecipe;

/**
 * Pattern item for a magic machine.
 *
 * <p>The recorded {@link MagicRecipe} is kept in the {@code "magicRecipe"} NBT compound.
 * Shift-right-click clears the recorded recipe.
 */
public class ItemMagicPattern extends Item
{
	public static final int STACK_SIZE = 8;
	private static final String TAG_RECIPE = "magicRecipe";

	/** The machine this pattern programs. */
	public final MagicMachine machine;

	/**
	 * The pattern name forms the translation key, the texture and the registry name, so each
	 * machine needs its own. The constructor registers itself, so build one instance per machine.
	 */
	public ItemMagicPattern(MagicMachine machine)
	{
		this.machine = machine;
		func_77625_d(STACK_SIZE);
		func_77637_a(CreativeTabFineBotany.INSTANCE);
		func_77655_b("finebotany." + machine.getPatternName());
		func_111206_d(LibMod.RESOURCE_PREFIX + machine.getPatternName());
		GameRegistry.registerItem(this, machine.getPatternName());
	}

	/**
	 * Creates a pattern of the recipe's machine holding {@code recipe}.
	 *
	 * @return the new pattern stack, or {@code null} if the recipe's machine has no pattern item
	 */
	public static ItemStack createPattern(MagicRecipe recipe)
	{
		// This is null when the machine is not encodable or AE2 is not loaded, because ModItems
		// builds no pattern item then.
		ItemMagicPattern item = ModItems.getPattern(recipe.machine);
		if (item == null) return null;

		ItemStack stack = new ItemStack(item);
		NBTTagCompound cmp = new NBTTagCompound();
		// The recipe sits in its own compound under TAG_RECIPE, so clearing it removes that key
		// without touching other keys on the stack tag.
		NBTTagCompound recipeCmp = new NBTTagCompound();
		recipe.writeToNBT(recipeCmp);
		cmp.func_74782_a(TAG_RECIPE, recipeCmp);
		stack.func_77982_d(cmp);
		return stack;
	}

	/**
	 * Reads the recipe recorded on {@code stack}, or {@code null} if there is none or it belongs to a
	 * different machine than this pattern's.
	 */
	public static MagicRecipe getRecipe(ItemStack stack)
	{
		// The type check comes first so the cast below cannot fail.
		if (stack == null || !(stack.func_77973_b() instanceof ItemMagicPattern)) return null;
		if (!stack.func_77942_o() || !stack.func_77978_p().func_74764_b(TAG_RECIPE)) return null;
		MagicRecipe recipe = MagicRecipe.readFromNBT(stack.func_77978_p().func_74775_l(TAG_RECIPE));
		// A recipe naming another machine reads as no recipe, e.g. a tag copied onto a different
		// machine's pattern.
		return recipe != null && recipe.machine == ((ItemMagicPattern) stack.func_77973_b()).machine ? recipe : null;
	}

	/**
	 * Clears the recorded recipe from the stack.
	 *
	 * @return whether there was a recipe to clear
	 */
	public static boolean clearRecipe(ItemStack stack)
	{
		if (stack == null || !stack.func_77942_o() || !stack.func_77978_p().func_74764_b(TAG_RECIPE))
			return false;
		stack.func_77978_p().func_82580_o(TAG_RECIPE);
		// Dropping an emptied tag leaves the stack with no tag, like a blank from getPatternStack,
		// rather than an empty compound.
		if (stack.func_77978_p().func_82582_d()) stack.func_77982_d(null);
		return true;
	}

	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player)
	{
		// Only a shift-use clears; any other use returns the stack untouched.
		if (!player.func_70093_af()) return stack;
		// The click plays only when a recipe was actually removed.
		if (clearRecipe(stack))
			world.func_72956_a(player, "random.click", 0.4F, 1.6F);
		return stack;
	}

	@Override
	public String func_77653_i(ItemStack stack)
	{
		String base = super.func_77653_i(stack);
		MagicRecipe recipe = getRecipe(stack);
		ItemStack output = recipe == null ? null : recipe.getPrimaryOutput();
		// A readable recipe appends its primary output, e.g. "Pattern (Output)"; otherwise the
		// plain name is kept.
		return output == null ? base : base + " (" + output.func_82833_r() + ")";
	}

	/**
	 * Lists the machine and the recorded recipe in the tooltip.
	 */
	@Override
	@SideOnly(Side.CLIENT)
	public void func_77624_a(ItemStack stack, EntityPlayer player, List tooltip, boolean advanced)
	{
		tooltip.add(EnumChatFormatting.AQUA
				+ StatCollector.func_74838_a(machine.getUnlocalizedName()));

		MagicRecipe recipe = getRecipe(stack);
		// Null covers a blank pattern, a tag that fails to read and a recipe for another machine.
		if (recipe == null)
		{
			tooltip.add(EnumChatFormatting.RED + StatCollector.func_74838_a("finebotany.misc.patternInvalid"));
		}
		else
		{
			for (ItemStack output : recipe.outputs)
				if (output != null)
					tooltip.add(EnumChatFormatting.GRAY + " " + output.field_77994_a + "x " + output.func_82833_r());
			for (ItemStack input : recipe.inputs)
				if (input != null)
					tooltip.add(EnumChatFormatting.DARK_GRAY + " - " + input.field_77994_a + "x " + input.func_82833_r());
			if (recipe.mana > 0)
				tooltip.add(EnumChatFormatting.BLUE
						+ StatCollector.func_74837_a("finebotany.misc.patternMana", recipe.mana));
			// The reset hint shows only for a readable recipe, though a shift-use also clears an
			// unreadable one.
			tooltip.add(EnumChatFormatting.DARK_GRAY + StatCollector.func_74838_a("finebotany.misc.patternReset"));
		}

	}
}
