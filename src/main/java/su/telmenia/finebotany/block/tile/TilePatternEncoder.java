/*
 * Encoding tile that holds a selected machine, up to 16 ghost inputs and a recipe counter.
 * resolveRecipes asks the recipe registry for every recipe of the machine that matches the
 * non-empty ghosts, and resolveRecipe picks one by the counter wrapped to the list size. encode
 * uses up one blank pattern and adds the written pattern to the result slot. Putting a written
 * pattern into the blank slot refills the ghosts and the machine from its recipe. Each state
 * change calls sync so the client screen receives the new state in the update packet.
 */
package su.telmenia.finebotany.block.tile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import su.telmenia.finebotany.compat.AE2;
import su.telmenia.finebotany.item.ItemMagicPattern;
import su.telmenia.finebotany.machine.MagicMachine;
import su.telmenia.finebotany.machine.MagicRecipe;
import su.telmenia.finebotany.machine.MagicRecipeRegistry;

/**
 * Кодировщик паттернов.
 *
 * По призрачным входам ищет рецепт выбранной машины и записывает его на
 * чистый паттерн AE2 или на паттерн этой же машины.
 *
 * Слоты:
 * 0 — чистый паттерн;
 * 1 — готовый паттерн.
 *
 * Призрачные входы хранятся отдельно от инвентаря.
 */
public class TilePatternEncoder extends TileInventoryBase {

    public static final int GHOST_SLOTS = 16;

    public static final int SLOT_BLANK = 0;
    public static final int SLOT_RESULT = 1;
    public static final int SIZE = 2;

    private static final String TAG_GHOSTS = "ghosts";
    private static final String TAG_GHOST_SLOT = "slot";
    private static final String TAG_MACHINE = "machine";
    private static final String TAG_RECIPE_INDEX = "recipeIndex";

    /**
     * Ghosts sit outside the inventory array, so containers and automation never see them. Each
     * holds a count-1 copy.
     */
    private final ItemStack[] ghosts = new ItemStack[GHOST_SLOTS];
    /**
     * May be null or non-encodable until getMachine replaces it with the default.
     */
    private MagicMachine machine;
    /** Номер выбранного рецепта среди подходящих: сколько раз уже крутанули кнопку. */
    private int recipeIndex;

    // ---- Действия кнопок --------------------------------------------------------------------

    public MagicMachine getMachine() {
        // Неизвестная или некодируемая машина заменяется машиной по умолчанию
        if (machine == null || !machine.encodable)
            machine = MagicMachine.getDefault();
        return machine;
    }

    public void cycleMachine(boolean backwards) {
        machine = getMachine().next(backwards);
        // The matching list depends on the machine, so the selection restarts at the first recipe.
        recipeIndex = 0;
        sync();
    }

    public ItemStack getGhost(int index) {
        return index >= 0 && index < GHOST_SLOTS ? ghosts[index] : null;
    }

    public void setGhost(int index, ItemStack stack) {
        if (index < 0 || index >= GHOST_SLOTS)
            return;

        if (stack == null) {
            ghosts[index] = null;
        } else {
            // A copy is stored with its count forced to 1, so the caller's stack is left
            // untouched.
            ItemStack copy = stack.func_77946_l();
            copy.field_77994_a = 1;
            ghosts[index] = copy;
        }
        recipeIndex = 0;
        sync();
    }

    public void clearGhosts() {
        // Unlike setGhost, this leaves recipeIndex as it is; it is wrapped into range whenever it
        // is read.
        for (int i = 0; i < GHOST_SLOTS; i++)
            ghosts[i] = null;
        sync();
    }

    // ---- Рецепт ----------------------------------------------------------------------------

    public List<ItemStack> getGhostList() {
        List<ItemStack> list = new ArrayList<>();
        for (ItemStack ghost : ghosts) {
            // Empty ghost slots are skipped, so gaps between ghosts do not matter, though order is
            // kept.
            if (ghost != null)
                list.add(ghost);
        }
        return list;
    }

    /** Все рецепты, подходящие фантомам сейчас — для списка на экране. */
    public List<MagicRecipe> resolveRecipes() {
        return MagicRecipeRegistry.findAll(getMachine(), getGhostList());
    }

    /** Текущий выбранный рецепт, с учётом ступеньки кнопки. */
    public MagicRecipe resolveRecipe() {
        List<MagicRecipe> all = resolveRecipes();
        // An empty match list gives null.
        return all.isEmpty() ? null : all.get(getRecipeIndex(all.size()));
    }

    /** Номер выбранного рецепта, приведённый к размеру списка. */
    public int getRecipeIndex(int total) {
        // The double modulo keeps the result non-negative even for a negative counter. For
        // example, 7 with 3 recipes gives 1, and -1 with 3 gives (-1 + 3) % 3 = 2.
        return total <= 0 ? 0 : ((recipeIndex % total) + total) % total;
    }

    public void cycleRecipe() {
        // The counter grows without bound; wrapping happens only in getRecipeIndex.
        recipeIndex++;
        sync();
    }

    // ---- Предикаты автомата --------------------------------------------------------------------

    /** В слоте чистый паттерн AE2 или паттерн этой же машины. */
    public boolean hasBlankPattern() {
        ItemStack stack = func_70301_a(SLOT_BLANK);
        // A pattern already written for the current machine also counts as blank, so it can be
        // rewritten.
        return AE2.isBlankPattern(stack) || isOwnPattern(stack);
    }

    /**
     * Можно ли положить ещё один паттерн в слот выхода: пустой слот годится
     * всегда, иначе там должен лежать точно такой же паттерн и стек не полон.
     */
    public boolean canTakeResult(MagicRecipe recipe) {
        ItemStack result = func_70301_a(SLOT_RESULT);
        if (result == null)
            return true;

        // With a non-empty result slot, a missing recipe or a full stack rules out another
        // pattern.
        if (recipe == null || result.field_77994_a >= result.func_77976_d())
            return false;

        // A fresh pattern is built only to compare its item and NBT tag with the stack already in
        // the slot.
        ItemStack pattern = ItemMagicPattern.createPattern(recipe);
        return pattern != null && result.func_77973_b() == pattern.func_77973_b()
                && ItemStack.func_77970_a(result, pattern);
    }

    /**
     * Записывает выбранный рецепт: тратит один чистый паттерн и кладёт
     * готовый в слот выхода.
     */
    public boolean encode() {
        ItemStack input = func_70301_a(SLOT_BLANK);
        if (!hasBlankPattern())
            return false;

        MagicRecipe recipe = resolveRecipe();
        if (recipe == null || !canTakeResult(recipe))
            return false;

        ItemStack pattern = ItemMagicPattern.createPattern(recipe);
        if (pattern == null)
            return false;

        ItemStack result = func_70301_a(SLOT_RESULT);
        if (result == null)
            func_70299_a(SLOT_RESULT, pattern);
        else
            result.field_77994_a++;

        // One blank is used up. Clearing the slot goes through the setter with null, which skips
        // the ghost refill.
        input.field_77994_a--;
        if (input.field_77994_a <= 0)
            func_70299_a(SLOT_BLANK, null);

        sync();
        return true;
    }

    // ---- Авто: заливаем фантомы из положенного паттерна -----------------------------------------

    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        // The stack is stored first; the refill below reacts to it.
        super.func_70299_a(slot, stack);

        // Only a non-empty stack in the blank slot triggers the refill. Loading from NBT fills the
        // array directly, so it never triggers one.
        if (slot != SLOT_BLANK || stack == null)
            return;

        MagicRecipe recipe = ItemMagicPattern.getRecipe(stack);
        // Stacks without a readable recipe leave the machine and the ghosts unchanged.
        if (recipe == null)
            return;

        // The machine follows the pattern's recipe. recipeIndex is not reset here.
        machine = recipe.machine;
        for (int i = 0; i < GHOST_SLOTS; i++)
            ghosts[i] = null;

        int index = 0;
        for (ItemStack input : recipe.inputs) {
            // Inputs beyond 16 are dropped. Skipped inputs do not use up a ghost slot, so the kept
            // ones stay packed from slot 0.
            if (index >= GHOST_SLOTS)
                break;
            // Живой камень рунного алтаря в фантомы не переносится
            if (recipe.machine == MagicMachine.RUNE_ALTAR && MagicRecipeRegistry.isLivingrock(input))
                continue;
            ghosts[index++] = MagicRecipeRegistry.single(input);
        }
        sync();
    }

    // ---- Блок ------------------------------------------------------------------------------

    @Override
    public boolean canUpdate() {
        // The tile never ticks; every change happens through these method calls.
        return false;
    }

    @Override
    public int func_70302_i_() {
        return SIZE;
    }

    @Override
    public String func_145825_b() {
        return "container.finebotany.patternEncoder";
    }

    /** Паттерн, уже записанный для текущей машины. */
    public boolean isOwnPattern(ItemStack stack) {
        // The check goes through getMachine, so it may first switch an unset machine to the
        // default.
        return stack != null && stack.func_77973_b() instanceof ItemMagicPattern
                && ((ItemMagicPattern) stack.func_77973_b()).machine == getMachine();
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack stack) {
        // Only the blank slot accepts items; the result slot is output only.
        if (slot != SLOT_BLANK)
            return false;
        return AE2.isBlankPattern(stack) || isOwnPattern(stack);
    }

    // ---- NBT ---------------------------------------------------------------------------------

    @Override
    public void writeCustomNBT(NBTTagCompound cmp) {
        super.writeCustomNBT(cmp);

        // The machine is written through getMachine, so a null machine is never saved.
        cmp.func_74778_a(TAG_MACHINE, getMachine().key);
        cmp.func_74768_a(TAG_RECIPE_INDEX, recipeIndex);

        NBTTagList ghostList = new NBTTagList();
        for (int i = 0; i < GHOST_SLOTS; i++) {
            if (ghosts[i] == null)
                continue;

            NBTTagCompound ghostCmp = new NBTTagCompound();
            ghostCmp.func_74774_a(TAG_GHOST_SLOT, (byte) i);
            ghosts[i].func_77955_b(ghostCmp);
            ghostList.func_74742_a(ghostCmp);
        }
        cmp.func_74782_a(TAG_GHOSTS, ghostList);
    }

    @Override
    public void readCustomNBT(NBTTagCompound cmp) {
        super.readCustomNBT(cmp);

        MagicMachine read = MagicMachine.byKey(cmp.func_74779_i(TAG_MACHINE));
        // An unknown or non-encodable key falls back to the default machine.
        machine = read == null || !read.encodable ? MagicMachine.getDefault() : read;
        recipeIndex = cmp.func_74762_e(TAG_RECIPE_INDEX);

        // Ghosts are cleared first, so slots missing from the saved list come back empty.
        for (int i = 0; i < GHOST_SLOTS; i++)
            ghosts[i] = null;

        NBTTagList ghostList = cmp.func_150295_c(TAG_GHOSTS, 10);
        for (int i = 0; i < ghostList.func_74745_c(); i++) {
            NBTTagCompound ghostCmp = ghostList.func_150305_b(i);
            int slot = ghostCmp.func_74771_c(TAG_GHOST_SLOT);
            if (slot >= 0 && slot < GHOST_SLOTS)
                ghosts[slot] = ItemStack.func_77949_a(ghostCmp);
        }
    }
}
