/*
 * Converts input items in timed batches, with no mana and no upgrade slots. A 600-tick cycle
 * starts once some input has a single-item recipe. At the end of the cycle, up to 64 items become
 * their recipes' primary outputs. Its own tick replaces the parent's job logic, and progress alone
 * marks a running cycle.
 */
package su.telmenia.finebotany.block.tile;

import java.util.Collections;

import net.minecraft.item.ItemStack;

import su.telmenia.finebotany.machine.MagicMachine;
import su.telmenia.finebotany.machine.MagicRecipe;
import su.telmenia.finebotany.machine.MagicRecipeRegistry;

public class TileCatalystProcessorPureDaisy extends TileCatalystProcessor {

    public static final int CYCLE_TICKS = 600;
    public static final int BATCH_SIZE = 64;

    @Override
    public MagicMachine getMachine() {
        return MagicMachine.PURE_DAISY;
    }

    @Override
    public boolean usesMana() {
        return false;
    }

    @Override
    public boolean usesUpgrades() {
        return false;
    }

    @Override
    public int getCraftTicks() {
        return CYCLE_TICKS;
    }

    @Override
    public void func_145845_h() {
        if (field_145850_b == null || field_145850_b.field_72995_K) {
            return;
        }
        // A scan happens only when a cycle starts. Once progress is above zero, the cycle runs to
        // its end even if the inputs are taken out, and convertBatch then finds nothing.
        if (progress == 0) {
            if (idleCooldown > 0) {
                idleCooldown--;
                return;
            }
            if (findRecipe() == null) {
                idleCooldown = IDLE_RESCAN_TICKS;
                return;
            }
        }
        // The scan tick itself counts as the first, so the batch converts on the 600th tick of the
        // cycle. The tile syncs only when something was converted.
        if (++progress >= CYCLE_TICKS) {
            progress = 0;
            if (convertBatch() > 0) {
                sync();
            }
        }
    }

    private MagicRecipe findRecipe() {
        for (int i = 0; i < INPUT_SLOTS; i++) {
            MagicRecipe recipe = recipeFor(func_70301_a(FIRST_INPUT + i));
            if (recipe != null) {
                return recipe;
            }
        }
        return null;
    }

    private MagicRecipe recipeFor(ItemStack stack) {
        return stack == null ? null : MagicRecipeRegistry.find(getMachine(),
                Collections.singletonList(MagicRecipeRegistry.single(stack)));
    }

    /**
     * Walks the input slots in order and converts from each one while the 64-item budget lasts.
     * Each slot is capped by its own count and by how many whole outputs fit. Example: two slots
     * of 40 items with plenty of room convert 40 and then 24, and the method returns 64.
     */
    private int convertBatch() {
        int budget = BATCH_SIZE;
        for (int i = 0; i < INPUT_SLOTS && budget > 0; i++) {
            ItemStack stack = func_70301_a(FIRST_INPUT + i);
            MagicRecipe recipe = recipeFor(stack);
            if (recipe == null) {
                continue;
            }
            ItemStack output = recipe.getPrimaryOutput();
            if (output == null) {
                continue;
            }
            int count = Math.min(Math.min(budget, stack.field_77994_a), roomFor(output));
            if (count <= 0) {
                continue;
            }
            func_70298_a(FIRST_INPUT + i, count);
            ItemStack made = output.func_77946_l();
            made.field_77994_a = output.field_77994_a * count;
            addToOutputBuffer(made);
            budget -= count;
        }
        return BATCH_SIZE - budget;
    }
}
