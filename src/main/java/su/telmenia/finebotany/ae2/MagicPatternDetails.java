/*
 * Turns one MagicRecipe into the input and output arrays that AE2's crafting engine works with.
 * The constructor keeps the pattern stack from func_77944_b with field_77994_a set to 1, and
 * condenses the recipe's inputs and outputs once. The getters then return those same arrays.
 * equals and hashCode look only at the pattern stack, never at the recipe.
 */
package su.telmenia.finebotany.ae2;

import appeng.api.AEApi;
import appeng.api.networking.crafting.ICraftingPatternDetails;
import appeng.api.storage.data.IAEItemStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import su.telmenia.finebotany.machine.MagicRecipe;

/**
 * AE2's view of one magic recipe: the inputs it must withdraw and the stacks it returns.
 */
public class MagicPatternDetails implements ICraftingPatternDetails {

    private final ItemStack pattern;
    private final MagicRecipe recipe;

    private final IAEItemStack[] inputs;
    private final IAEItemStack[] outputs;
    /**
     * Only stored for AE2 through setPriority and getPriority, and starts at 0.
     */
    private int priority = 0;

    public MagicPatternDetails(ItemStack patt, MagicRecipe magicRecipe) {
        pattern = patt == null ? null : ItemStack.func_77944_b(patt);
        if (pattern != null) {
            pattern.field_77994_a = 1;
        }

        recipe = magicRecipe;
        // magicRecipe must be non-null here, because its lists are read straight away.
        inputs = condense(recipe.inputs);
        outputs = condense(recipe.outputs);
    }

    /** The {@link MagicRecipe} this pattern stands for. */
    public MagicRecipe getRecipe() {
        return recipe;
    }

    /** Merge duplicate stacks so each distinct stack appears once. */
    private static IAEItemStack[] condense(List<ItemStack> stacks) {
        List<IAEItemStack> out = new ArrayList<>();
        for (ItemStack stack : stacks) {
            if (stack == null) {
                continue;
            }

            IAEItemStack ae = AEApi.instance().storage().createItemStack(stack);
            boolean merged = false;
            for (IAEItemStack existing : out) {
                if (existing.isSameType(ae)) {
                    existing.incStackSize(ae.getStackSize());
                    merged = true;
                    break;
                }
            }

            if (!merged) {
                out.add(ae);
            }
        }

        return out.toArray(new IAEItemStack[0]);
    }

    @Override
    public ItemStack getPattern() {
        return pattern;
    }

    @Override
    public boolean isValidItemForSlot(int slotIndex, ItemStack itemStack, World world) {
        // Slot indexes refer to the condensed inputs, so once duplicates are merged, a recipe with
        // three entries may have only two valid slots. Indexes outside the array return false.
        return slotIndex >= 0 && slotIndex < inputs.length && itemStack != null
                && inputs[slotIndex].isSameType(itemStack);
    }

    @Override
    public boolean isCraftable() {
        // Processing pattern, not a crafting-table recipe.
        return false;
    }

    @Override
    public IAEItemStack[] getInputs() {
        return inputs;
    }

    @Override
    public IAEItemStack[] getCondensedInputs() {
        // The inputs were already merged in the constructor, so the plain and condensed views are
        // the same array.
        return inputs;
    }

    @Override
    public IAEItemStack[] getOutputs() {
        return outputs;
    }

    @Override
    public IAEItemStack[] getCondensedOutputs() {
        return outputs;
    }

    @Override
    public boolean canSubstitute() {
        return false;
    }

    @Override
    public ItemStack getOutput(InventoryCrafting craftingGrid, World world) {
        // Ignores the grid and the world, and returns func_77946_l of the recipe's primary output,
        // or null if there is none.
        ItemStack primary = recipe.getPrimaryOutput();
        return primary == null ? null : primary.func_77946_l();
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof MagicPatternDetails)) {
            return false;
        }

        // Two objects with null patterns are equal, while one null and one non-null pattern are
        // not.
        ItemStack other = ((MagicPatternDetails) obj).pattern;
        if (pattern == null || other == null) {
            return pattern == other;
        }

        return pattern.func_77973_b() == other.func_77973_b() && pattern.func_77960_j() == other.func_77960_j()
                && ItemStack.func_77970_a(pattern, other);
    }

    @Override
    public int hashCode() {
        if (pattern == null) {
            return 0;
        }

        // Uses the parts that equals compares: the item hash, then func_77960_j, then the
        // func_77978_p hash, multiplying by 31 at each step.
        int hash = pattern.func_77973_b() == null ? 0 : pattern.func_77973_b().hashCode();
        hash = 31 * hash + pattern.func_77960_j();
        return 31 * hash + (pattern.func_77978_p() == null ? 0 : pattern.func_77978_p().hashCode());
    }
}
