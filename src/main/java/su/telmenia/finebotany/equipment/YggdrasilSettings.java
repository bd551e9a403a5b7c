/*
 * Keeps per-stack equipment settings in the item's NBT tag: a night-vision flag and two step
 * indices, speed and jump, that select entries of SPEED_STEPS and JUMP_STEPS. Readers return
 * defaults for a null stack or a stack without a tag, and they never create a tag; writers attach
 * one on demand through tag(). Stored levels are clamped into the array range before use, so any
 * stored integer maps to a valid step. cycleSpeed and cycleJump read the clamped level, advance it
 * with wraparound and write it back.
 */
package su.telmenia.finebotany.equipment;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Настройки Иггдрасиль-снаряжения в NBT стака: скорость перемещения и высота
 * прыжка по ступеням, плюс переключатель ночного зрения.
 */
public final class YggdrasilSettings
{

    private static final String TAG_NIGHT_VISION = "yggNightVision";
    private static final String TAG_SPEED = "yggSpeed";
    private static final String TAG_JUMP = "yggJump";

    /** прирост скорости (доля) по ступеням */
    public static final double[] SPEED_STEPS = { 0.0, 0.15, 0.3, 0.45, 0.6 };
    /** высота прыжка (блоки) по ступеням */
    public static final double[] JUMP_STEPS = { 1.25, 1.7, 2.15, 2.6, 3.0 };

    private YggdrasilSettings()
    {
    }

    /**
     * Attaches an empty compound when the stack has none, so every writer can set keys directly on
     * the returned tag.
     */
    private static NBTTagCompound tag(ItemStack stack)
    {
        if (!stack.func_77942_o()) stack.func_77982_d(new NBTTagCompound());
        return stack.func_77978_p();
    }

    // ==================================================================================================================
    // Ночное зрение
    // ==================================================================================================================

    public static boolean hasNightVision(ItemStack stack)
    {
        // A null or tagless stack reads as off, and the short-circuit keeps this read from adding
        // a tag to the stack.
        return stack != null && stack.func_77942_o() && stack.func_77978_p().func_74767_n(TAG_NIGHT_VISION);
    }

    public static void setNightVision(ItemStack stack, boolean on)
    {
        if (stack != null) tag(stack).func_74757_a(TAG_NIGHT_VISION, on);
    }

    // ==================================================================================================================
    // Ползунки скорости и прыжка (по ступеням)
    // ==================================================================================================================

    public static int getSpeedLevel(ItemStack stack)
    {
        // A missing key reads as 0; a stored 7 clamps to 4, the last of five speed steps.
        return clamp(read(stack, TAG_SPEED), SPEED_STEPS.length);
    }

    public static int getJumpLevel(ItemStack stack)
    {
        return clamp(read(stack, TAG_JUMP), JUMP_STEPS.length);
    }

    /** следующая ступень скорости (цикл по кругу) и возврат */
    public static int cycleSpeed(ItemStack stack)
    {
        // The level wraps after the last step: level 4 becomes (4 + 1) % 5 = 0.
        int next = (getSpeedLevel(stack) + 1) % SPEED_STEPS.length;
        tag(stack).func_74768_a(TAG_SPEED, next);
        return next;
    }

    public static int cycleJump(ItemStack stack)
    {
        int next = (getJumpLevel(stack) + 1) % JUMP_STEPS.length;
        tag(stack).func_74768_a(TAG_JUMP, next);
        return next;
    }

    /** доля прироста скорости (0 для пустого стака) */
    public static double speedFraction(ItemStack stack)
    {
        if (stack == null) return 0.0;
        // The clamped level always indexes inside the array; level 2 gives a 0.3 speed bonus.
        return SPEED_STEPS[getSpeedLevel(stack)];
    }

    /** высота прыжка в блоках */
    public static double jumpBlocks(ItemStack stack)
    {
        // A null stack gets the base jump of 1.25 blocks.
        if (stack == null) return JUMP_STEPS[0];
        return JUMP_STEPS[getJumpLevel(stack)];
    }

    private static int read(ItemStack stack, String key)
    {
        // The compound's integer getter yields 0 for an absent key, so an unset slider reads as
        // step 0.
        return stack != null && stack.func_77942_o() ? stack.func_77978_p().func_74762_e(key) : 0;
    }

    /**
     * Keeps the result in 0..steps-1 so it can index an array of that length: -3 becomes 0, and 5
     * with five steps becomes 4.
     */
    private static int clamp(int level, int steps)
    {
        if (level < 0) return 0;
        if (level >= steps) return steps - 1;
        return level;
    }

}
