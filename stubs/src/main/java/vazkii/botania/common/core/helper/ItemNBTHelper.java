// Stand-in for Botania (1.7.10) vazkii.botania.common.core.helper.ItemNBTHelper (FineBotany build host).
package vazkii.botania.common.core.helper;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/** Values in a stack's tag compound; a missing value reads as the given default. */
public final class ItemNBTHelper {
	private ItemNBTHelper() {
	}

	public static NBTTagCompound getNBT(ItemStack stack) {
		if (stack.func_77978_p() == null)
			stack.func_77982_d(new NBTTagCompound());
		return stack.func_77978_p();
	}

	public static boolean verifyExistance(ItemStack stack, String tag) {
		return stack != null && stack.func_77978_p() != null && stack.func_77978_p().func_74764_b(tag);
	}

	public static void setString(ItemStack stack, String tag, String value) {
		getNBT(stack).func_74778_a(tag, value);
	}

	public static String getString(ItemStack stack, String tag, String defaultExpected) {
		return verifyExistance(stack, tag) ? stack.func_77978_p().func_74779_i(tag) : defaultExpected;
	}

	public static void setInt(ItemStack stack, String tag, int value) {
		getNBT(stack).func_74768_a(tag, value);
	}

	public static int getInt(ItemStack stack, String tag, int defaultExpected) {
		return verifyExistance(stack, tag) ? stack.func_77978_p().func_74762_e(tag) : defaultExpected;
	}
}
