/*
 * Runs a slot-based crafting machine on the server tick. Each tick either looks for a recipe its
 * input slots can feed (findJob) or advances the recipe it holds (advanceJob). Progress builds up
 * from getCraftSpeed; once it reaches getCraftTicks, the machine takes ingredients through plan,
 * spends stored mana and writes copies of the outputs into the output slots. Mana arrives through
 * the Botania receiver and spark methods and is clamped to LibMod.MAX_MANA. Subclasses choose the
 * MagicMachine and may turn off mana or upgrades; turning off upgrades shrinks the inventory to
 * the input and output slots.
 */
package su.telmenia.finebotany.block.tile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;

import su.telmenia.finebotany.compat.AE2;
import su.telmenia.finebotany.hud.IManaHud;
import su.telmenia.finebotany.lib.LibMod;
import su.telmenia.finebotany.machine.MagicMachine;
import su.telmenia.finebotany.machine.MagicRecipe;
import su.telmenia.finebotany.machine.MagicRecipeRegistry;

import vazkii.botania.api.mana.IManaReceiver;
import vazkii.botania.api.mana.spark.ISparkAttachable;
import vazkii.botania.api.mana.spark.ISparkEntity;

public abstract class TileCatalystProcessor extends TileInventoryBase implements ISidedInventory, IManaReceiver,
        ISparkAttachable, IManaHud {

    /**
     * Slots are laid out as inputs 0-8, outputs 9-17, then the upgrade slots from 18 onward.
     */
    public static final int INPUT_SLOTS = 9;
    public static final int OUTPUT_SLOTS = 9;
    public static final int UPGRADE_SLOTS = LibMod.UPGRADE_SLOTS;
    public static final int FIRST_INPUT = 0;
    public static final int FIRST_OUTPUT = INPUT_SLOTS;
    public static final int FIRST_UPGRADE = INPUT_SLOTS + OUTPUT_SLOTS;
    public static final int SIZE = INPUT_SLOTS + OUTPUT_SLOTS + UPGRADE_SLOTS;

    /**
     * Ticks to wait after a failed recipe search before the inputs are scanned again.
     */
    protected static final int IDLE_RESCAN_TICKS = 20;

    private static final String TAG_MANA = "mana";
    private static final String TAG_PROGRESS = "progress";
    private static final String TAG_RECIPE = "activeRecipe";

    protected int mana;
    protected int progress;
    protected MagicRecipe activeRecipe;
    /**
     * idleCooldown is not written to NBT, so a reloaded machine scans on its first tick.
     */
    protected int idleCooldown;

    public abstract MagicMachine getMachine();

    public boolean usesMana() {
        return true;
    }

    public boolean usesUpgrades() {
        return true;
    }

    public int getCraftTicks() {
        return LibMod.BASE_CRAFT_TICKS;
    }

    /**
     * Runs only on the server: with no world, or in a client world, nothing changes. The tile
     * syncs when a job is chosen or when advanceJob finishes or drops it, but not while a job
     * waits or only gains progress.
     */
    public void func_145845_h() {
        if (field_145850_b == null || field_145850_b.field_72995_K) {
            return;
        }
        boolean dirty = false;
        if (activeRecipe == null) {
            dirty = findJob();
        } else if (!advanceJob()) {
            dirty = true;
        }
        if (dirty) {
            sync();
        }
    }

    private boolean findJob() {
        // The decrement comes before the test. After a failed search sets the cooldown to 20, the
        // next scan happens on the 20th following tick.
        if (--idleCooldown > 0) {
            return false;
        }
        // Single-input machines try each occupied slot alone and take the first match in slot
        // order. Other machines offer all occupied slots to the registry together.
        MagicRecipe found = getMachine().maxInputs == 1 ? findSingleIngredientJob() : findMultiIngredientJob();
        if (found == null) {
            idleCooldown = IDLE_RESCAN_TICKS;
            return false;
        }
        activeRecipe = found;
        progress = 0;
        idleCooldown = 0;
        return true;
    }

    private MagicRecipe findSingleIngredientJob() {
        for (int i = 0; i < INPUT_SLOTS; i++) {
            ItemStack stack = func_70301_a(FIRST_INPUT + i);
            if (stack != null) {
                MagicRecipe recipe = MagicRecipeRegistry.find(getMachine(), Collections.singletonList(MagicRecipeRegistry.single(stack)));
                if (recipe != null) {
                    return recipe;
                }
            }
        }
        return null;
    }

    private MagicRecipe findMultiIngredientJob() {
        List<ItemStack> available = new ArrayList<ItemStack>();
        for (int i = 0; i < INPUT_SLOTS; i++) {
            ItemStack stack = func_70301_a(FIRST_INPUT + i);
            if (stack != null) {
                available.add(stack);
            }
        }
        return available.isEmpty() ? null : MagicRecipeRegistry.find(getMachine(), available);
    }

    /**
     * Returns true while the job should stay held, and false when it finished or was dropped.
     */
    private boolean advanceJob() {
        // Missing mana or missing output space leaves the job waiting with its progress kept. Only
        // missing ingredients cancel the job.
        if (!hasMana(activeRecipe) || !canFitOutputs(activeRecipe) || !hasIngredients(activeRecipe)) {
            if (!hasIngredients(activeRecipe)) {
                activeRecipe = null;
                progress = 0;
                return false;
            }
            return true;
        }
        progress += getCraftSpeed();
        // Example: with 20 craft ticks and a speed of 45, progress goes from 0 to 45. That gives 2
        // crafts, and progress keeps the remainder of 5.
        int crafts = progress / getCraftTicks();
        if (crafts == 0) {
            return true;
        }
        progress %= getCraftTicks();
        for (int done = 0; done < crafts; done++) {
            // Each craft rechecks mana, space and ingredients, because the craft before it used
            // them up. The first failure clears progress and ends the batch.
            if (!hasMana(activeRecipe) || !canFitOutputs(activeRecipe) || !consumeIngredients(activeRecipe)) {
                progress = 0;
                break;
            }
            mana -= usesMana() ? activeRecipe.mana : 0;
            for (ItemStack output : activeRecipe.outputs) {
                if (output != null) {
                    addToOutputBuffer(output.func_77946_l());
                }
            }
        }
        // The recipe is released after any batch, so the next tick's findJob searches again, may
        // pick a different recipe, and resets progress to 0.
        activeRecipe = null;
        return false;
    }

    protected boolean hasMana(MagicRecipe recipe) {
        return !usesMana() || mana >= recipe.mana;
    }

    private boolean hasIngredients(MagicRecipe recipe) {
        return plan(recipe) != null;
    }

    private boolean consumeIngredients(MagicRecipe recipe) {
        int[] taken = plan(recipe);
        if (taken == null) {
            return false;
        }
        for (int i = 0; i < taken.length; i++) {
            if (taken[i] > 0) {
                func_70298_a(FIRST_INPUT + i, taken[i]);
            }
        }
        return true;
    }

    // Items to take from each input slot for one craft, or null if an ingredient is missing.
    private int[] plan(MagicRecipe recipe) {
        int[] taken = new int[INPUT_SLOTS];
        // Greedy matching: each non-null ingredient claims one item from the first slot that still
        // has an unclaimed matching item, whatever the ingredient's own stack size. For inputs A,
        // A, with slot 0 holding one A and slot 1 holding three, taken becomes 1 in slot 0 and 1
        // in slot 1.
        for (ItemStack ingredient : recipe.inputs) {
            if (ingredient == null) {
                continue;
            }
            boolean satisfied = false;
            for (int i = 0; i < INPUT_SLOTS && !satisfied; i++) {
                ItemStack slot = func_70301_a(FIRST_INPUT + i);
                if (slot != null && slot.field_77994_a - taken[i] > 0 && slot.func_77969_a(ingredient)) {
                    taken[i]++;
                    satisfied = true;
                }
            }
            if (!satisfied) {
                return null;
            }
        }
        return taken;
    }

    public int getCraftSpeed() {
        if (!usesUpgrades()) {
            return LibMod.progressPerTick(0);
        }
        int cards = 0;
        // Adds up the stack sizes of acceleration cards in the upgrade slots, so a stack of two
        // cards counts as 2.
        for (int i = FIRST_UPGRADE; i < FIRST_UPGRADE + UPGRADE_SLOTS; i++) {
            if (AE2.isAccelerationCard(func_70301_a(i))) {
                cards += func_70301_a(i).field_77994_a;
            }
        }
        return LibMod.progressPerTick(cards);
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public int getHudMana() {
        return mana;
    }

    @Override
    public int getHudMaxMana() {
        return usesMana() ? LibMod.MAX_MANA : 0;
    }

    @Override
    public ItemStack getHudJob() {
        return activeRecipe == null ? null : activeRecipe.getPrimaryOutput();
    }

    @Override
    public int getHudProgress() {
        // Gives a percentage of the current craft, capped at 100, and -1 with no job. For example,
        // progress 10 of 20 ticks gives 50. The max(1) keeps a zero tick count from dividing by
        // zero.
        return activeRecipe == null ? -1 : Math.min(100, progress * 100 / Math.max(1, getCraftTicks()));
    }

    /**
     * Ensures before each craft that addToOutputBuffer will have room for the outputs. A false
     * result leaves the job waiting.
     */
    private boolean canFitOutputs(MagicRecipe recipe) {
        boolean[] claimed = new boolean[OUTPUT_SLOTS];
        for (ItemStack output : recipe.outputs) {
            if (output == null) {
                continue;
            }
            boolean room = false;
            // Each output needs a slot of its own, not claimed by an earlier output, with room for
            // its whole stack, within both the item's and the inventory's stack limit.
            for (int i = FIRST_OUTPUT; i < FIRST_OUTPUT + OUTPUT_SLOTS && !room; i++) {
                ItemStack slot = func_70301_a(i);
                // && binds tighter than ||, so an empty slot always qualifies. A filled slot needs
                // the same item, the same tags and room for the whole output stack.
                room = !claimed[i - FIRST_OUTPUT] && (slot == null || slot.func_77969_a(output)
                        && ItemStack.func_77970_a(slot, output)
                        && slot.field_77994_a + output.field_77994_a <= Math.min(slot.func_77976_d(), func_70297_j_()));
                claimed[i - FIRST_OUTPUT] |= room;
            }
            if (!room) {
                return false;
            }
        }
        return true;
    }

    /**
     * Counts how many whole copies of stack fit across the output slots. Example: with a limit of
     * 64, one empty slot plus one matching slot holding 60 gives room for 68 items. For a stack of
     * 4, that is 17.
     */
    protected int roomFor(ItemStack stack) {
        int limit = Math.min(stack.func_77976_d(), func_70297_j_());
        int room = 0;
        for (int i = FIRST_OUTPUT; i < FIRST_OUTPUT + OUTPUT_SLOTS; i++) {
            ItemStack slot = func_70301_a(i);
            if (slot == null) {
                room += limit;
            } else if (slot.func_77969_a(stack) && ItemStack.func_77970_a(slot, stack)) {
                room += Math.max(0, limit - slot.field_77994_a);
            }
        }
        return room / Math.max(1, stack.field_77994_a);
    }

    /**
     * Fills matching and empty slots in slot order and shrinks the passed stack by the amount it
     * stores. Anything still left after the last output slot is stored nowhere, so callers check
     * canFitOutputs or roomFor first.
     */
    protected void addToOutputBuffer(ItemStack stack) {
        for (int i = FIRST_OUTPUT; i < FIRST_OUTPUT + OUTPUT_SLOTS && stack.field_77994_a > 0; i++) {
            int limit = Math.min(stack.func_77976_d(), func_70297_j_());
            ItemStack slot = func_70301_a(i);
            if (slot == null) {
                ItemStack put = stack.func_77946_l();
                put.field_77994_a = Math.min(limit, stack.field_77994_a);
                func_70299_a(i, put);
                stack.field_77994_a -= put.field_77994_a;
            } else if (slot.func_77969_a(stack) && ItemStack.func_77970_a(slot, stack)) {
                int moved = Math.min(limit - slot.field_77994_a, stack.field_77994_a);
                slot.field_77994_a += moved;
                stack.field_77994_a -= moved;
            }
        }
    }

    @Override
    public int getCurrentMana() {
        return mana;
    }

    @Override
    public boolean isFull() {
        return !usesMana() || mana >= LibMod.MAX_MANA;
    }

    @Override
    public void recieveMana(int amount) {
        if (!usesMana()) {
            return;
        }
        // The clamp keeps mana within 0 to MAX_MANA, even for a negative amount.
        mana = Math.max(0, Math.min(LibMod.MAX_MANA, mana + amount));
    }

    public boolean canRecieveManaFromBursts() {
        return usesMana();
    }

    @Override
    public boolean canAttachSpark(ItemStack stack) {
        return usesMana();
    }

    @Override
    public void attachSpark(ISparkEntity entity) {
    }

    @Override
    public int getAvailableSpaceForMana() {
        return usesMana() ? Math.max(0, LibMod.MAX_MANA - mana) : 0;
    }

    // The spark sits on top of the block.
    @Override
    public ISparkEntity getAttachedSpark() {
        // Looks for sparks in the one-block space above the machine. A spark is returned only when
        // exactly one is found.
        List<?> sparks = field_145850_b.func_72872_a(ISparkEntity.class,
                AxisAlignedBB.func_72330_a(field_145851_c, field_145848_d + 1, field_145849_e,
                        field_145851_c + 1, field_145848_d + 2, field_145849_e + 1));
        if (sparks.size() == 1) {
            return (ISparkEntity) sparks.get(0);
        }
        return null;
    }

    @Override
    public boolean areIncomingTranfersDone() {
        // Incoming transfers count as done once the machine is full.
        return isFull();
    }

    @Override
    public int func_70302_i_() {
        return usesUpgrades() ? SIZE : FIRST_UPGRADE;
    }

    public String func_145825_b() {
        return "container.finebotany.processor." + getMachine().key;
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack stack) {
        // Input slots accept any item and output slots accept none. Upgrade slots take only
        // acceleration cards, and only when the machine uses upgrades.
        return slot < FIRST_UPGRADE ? slot < FIRST_OUTPUT : usesUpgrades() && AE2.isAccelerationCard(stack);
    }

    @Override
    public int[] func_94128_d(int side) {
        // Every side exposes the input and output slots, 0 to 17, but never the upgrade slots.
        int[] slots = new int[FIRST_UPGRADE];
        for (int i = 0; i < slots.length; i++) {
            slots[i] = FIRST_INPUT + i;
        }
        return slots;
    }

    @Override
    public boolean func_102007_a(int slot, ItemStack stack, int side) {
        // Automation may insert only into input slots.
        return slot < FIRST_OUTPUT && func_94041_b(slot, stack);
    }

    public boolean func_102008_b(int slot, ItemStack stack, int side) {
        // Automation may extract only from output slots.
        return slot >= FIRST_OUTPUT && slot < FIRST_UPGRADE;
    }

    @Override
    public void writeCustomNBT(NBTTagCompound cmp) {
        super.writeCustomNBT(cmp);
        cmp.func_74768_a(TAG_MANA, mana);
        cmp.func_74768_a(TAG_PROGRESS, progress);
        // With no active job, the recipe tag is left out. On reading, its absence restores a null
        // recipe.
        if (activeRecipe != null) {
            NBTTagCompound recipeCmp = new NBTTagCompound();
            activeRecipe.writeToNBT(recipeCmp);
            cmp.func_74782_a(TAG_RECIPE, recipeCmp);
        }
    }

    @Override
    public void readCustomNBT(NBTTagCompound cmp) {
        super.readCustomNBT(cmp);
        mana = cmp.func_74762_e(TAG_MANA);
        progress = cmp.func_74762_e(TAG_PROGRESS);
        activeRecipe = cmp.func_74764_b(TAG_RECIPE) ? MagicRecipe.readFromNBT(cmp.func_74775_l(TAG_RECIPE)) : null;
    }
}
