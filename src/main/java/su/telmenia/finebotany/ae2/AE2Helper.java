package su.telmenia.finebotany.ae2;

import appeng.api.AEApi;
import appeng.api.config.Upgrades;
import appeng.api.implementations.items.IUpgradeModule;

import net.minecraft.item.ItemStack;

/**
 * Helpers for the AE2 integration: blank patterns, AE2 blocks and the acceleration card.
 */
public final class AE2Helper {

    private AE2Helper() {}

    /** True for an AE2 upgrade card of type {@code SPEED} (acceleration card). */
    public static boolean isAccelerationCard(ItemStack stack) {
        // The null check comes first. Any item implementing IUpgradeModule is asked for its type,
        // not just AE2's own cards.
        return stack != null && stack.func_77973_b() instanceof IUpgradeModule
                && ((IUpgradeModule) stack.func_77973_b()).getType(stack) == Upgrades.SPEED;
    }

    /** True for AE2's <i>blank pattern</i>. */
    public static boolean isBlankPattern(ItemStack stack) {
        // A null stack returns false without querying AE2.
        return stack != null && AEApi.instance().definitions().materials().blankPattern().isSameAs(stack);
    }

    /** A single blank pattern, or null if the definition is missing. */
    public static ItemStack blankPattern() {
        // An absent definition becomes null, so callers must check the result before use.
        return AEApi.instance().definitions().materials().blankPattern().maybeStack(1).orNull();
    }

    /** A single ME Interface, or null if the definition is missing. */
    public static ItemStack meInterface() {
        return AEApi.instance().definitions().blocks().iface().maybeStack(1).orNull();
    }

    /** A single Molecular Assembler, or null if the definition is missing. */
    public static ItemStack molecularAssembler() {
        return AEApi.instance().definitions().blocks().molecularAssembler().maybeStack(1).orNull();
    }
}
