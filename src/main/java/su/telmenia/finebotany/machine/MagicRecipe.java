/*
 * Holds one recipe and round-trips it through NBT. writeToNBT stores the machine key, both stack
 * lists and the mana under four fixed tags, and readFromNBT rebuilds it. readFromNBT returns null
 * when the compound is null, the machine key is unknown, or either list comes back empty. The
 * constructor copies the given lists into unmodifiable lists, so later changes to the caller's
 * lists do not reach the recipe, though the stack objects themselves are shared.
 */
package su.telmenia.finebotany.machine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/** A machine, its inputs, its outputs and its mana cost. */
public class MagicRecipe {

    /**
     * These keys are the stored format; renaming one stops readFromNBT from finding data written
     * under the old name.
     */
    private static final String TAG_MACHINE = "machine";
    private static final String TAG_INPUTS = "inputs";
    private static final String TAG_OUTPUTS = "outputs";
    private static final String TAG_MANA = "mana";

    /** Which machine runs this. */
    public final MagicMachine machine;

    /** Exactly the items the process consumes. */
    public final List<ItemStack> inputs;

    /** Usually one item. Rune altar recipes also list the runes they give back,
     * see {@link MagicRecipeRegistry#findRuneAltar}. */
    public final List<ItemStack> outputs;

    /** Mana this costs. */
    public final int mana;

    public MagicRecipe(MagicMachine machine, List<ItemStack> inputs, List<ItemStack> outputs, int mana) {
        this.machine = machine;
        this.inputs = Collections.unmodifiableList(new ArrayList<ItemStack>(inputs));
        this.outputs = Collections.unmodifiableList(new ArrayList<ItemStack>(outputs));
        this.mana = mana;
    }

    public ItemStack getPrimaryOutput() {
        // Null only when outputs is empty, which readFromNBT never builds but the constructor does
        // not reject.
        return outputs.isEmpty() ? null : outputs.get(0);
    }

    public void writeToNBT(NBTTagCompound cmp) {
        cmp.func_74778_a(TAG_MACHINE, machine.key);
        cmp.func_74782_a(TAG_INPUTS, writeStacks(inputs));
        cmp.func_74782_a(TAG_OUTPUTS, writeStacks(outputs));
        cmp.func_74768_a(TAG_MANA, mana);
    }

    public static MagicRecipe readFromNBT(NBTTagCompound cmp) {
        if (cmp == null)
            return null;

        MagicMachine machine = MagicMachine.byKey(cmp.func_74779_i(TAG_MACHINE));
        if (machine == null)
            return null;

        // Entries that fail to rebuild are dropped, so a list read back can be shorter than the
        // one written.
        List<ItemStack> inputs = readStacks(cmp.func_150295_c(TAG_INPUTS, 10));
        List<ItemStack> outputs = readStacks(cmp.func_150295_c(TAG_OUTPUTS, 10));
        if (inputs.isEmpty() || outputs.isEmpty())
            return null;

        return new MagicRecipe(machine, inputs, outputs, cmp.func_74762_e(TAG_MANA));
    }

    private static NBTTagList writeStacks(List<ItemStack> stacks) {
        NBTTagList list = new NBTTagList();
        for (ItemStack stack : stacks) {
            NBTTagCompound tag = new NBTTagCompound();
            // A null stack still takes a place in the list, as an empty compound.
            if (stack != null)
                stack.func_77955_b(tag);

            list.func_74742_a(tag);
        }

        return list;
    }

    private static List<ItemStack> readStacks(NBTTagList list) {
        List<ItemStack> stacks = new ArrayList<ItemStack>();
        for (int i = 0; i < list.func_74745_c(); i++) {
            ItemStack stack = ItemStack.func_77949_a(list.func_150305_b(i));
            // Skipping nulls means positions can shift: written [A, null, B] reads back as [A, B]
            // whenever the empty compound yields no stack.
            if (stack != null)
                stacks.add(stack);
        }

        return stacks;
    }
}
