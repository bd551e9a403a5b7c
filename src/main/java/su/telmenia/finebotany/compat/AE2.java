/*
 * Wraps AE2Helper so callers can query Applied Energistics 2 items whether or not it is installed.
 */
package su.telmenia.finebotany.compat;

import net.minecraft.item.ItemStack;

import su.telmenia.finebotany.ae2.AE2Helper;
import su.telmenia.finebotany.lib.LibMod;

/**
 * Optional Applied Energistics 2 integration. Every call is guarded by {@link #loaded()}.
 */
public final class AE2 {

    private AE2() {
    }

    public static boolean loaded() {
        return LibMod.ae2Loaded();
    }

    /**
     * When AE2 is absent, these checks return false and the stack getters return null, so callers
     * must handle null stacks.
     */
    public static boolean isAccelerationCard(ItemStack stack) {
        return loaded() && AE2Helper.isAccelerationCard(stack);
    }

    public static boolean isBlankPattern(ItemStack stack) {
        return loaded() && AE2Helper.isBlankPattern(stack);
    }

    public static ItemStack blankPattern() {
        return loaded() ? AE2Helper.blankPattern() : null;
    }

    public static ItemStack meInterface() {
        return loaded() ? AE2Helper.meInterface() : null;
    }

    public static ItemStack molecularAssembler() {
        return loaded() ? AE2Helper.molecularAssembler() : null;
    }
}
