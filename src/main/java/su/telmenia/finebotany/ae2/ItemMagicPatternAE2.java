/*
 * A pattern item, tied to one machine, that AE2 can read: getPatternForItem gets the stored recipe
 * through the parent's getRecipe and wraps it in MagicPatternDetails.
 */
package su.telmenia.finebotany.ae2;

import appeng.api.implementations.ICraftingPatternItem;
import appeng.api.networking.crafting.ICraftingPatternDetails;

import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import su.telmenia.finebotany.item.ItemMagicPattern;
import su.telmenia.finebotany.machine.MagicMachine;
import su.telmenia.finebotany.machine.MagicRecipe;

/**
 * The encoded pattern for one machine recipe, exposed to AE2's crafting engine
 * through {@link ICraftingPatternItem}.
 */
public class ItemMagicPatternAE2 extends ItemMagicPattern implements ICraftingPatternItem {

    public ItemMagicPatternAE2(MagicMachine machine) {
        super(machine);
    }

    @Override
    public ICraftingPatternDetails getPatternForItem(ItemStack pattern, World world) {
        // A pattern with no readable recipe gives null, and otherwise a new details object is
        // built on each call.
        MagicRecipe recipe = getRecipe(pattern);
        return recipe == null ? null : new MagicPatternDetails(pattern, recipe);
    }
}
