/*
 * Runs an assembler that takes magic-recipe crafting jobs from an AE2 network, draws Botania mana,
 * and pushes the results out. The inventory is one flat array split into pattern, input, output
 * and upgrade ranges: pattern slots feed provideCrafting, and pushPattern copies a job's grid into
 * the input range and records the recipe and where results should go. Each update advances
 * progress by a speed derived from acceleration cards while stored mana covers the recipe, then
 * clears the inputs, fills the output buffer and tries to eject it into network storage or a
 * neighbouring inventory. The machine reports busy until both the job and the output buffer are
 * finished, so only one job runs at a time. The grid node is created lazily, and its saved state
 * travels through nodeData.
 */
package su.telmenia.finebotany.ae2;

import appeng.api.AEApi;
import appeng.api.config.Actionable;
import appeng.api.implementations.ICraftingPatternItem;
import appeng.api.implementations.tiles.ICraftingMachine;
import appeng.api.networking.GridFlags;
import appeng.api.networking.GridNotification;
import appeng.api.networking.IGrid;
import appeng.api.networking.IGridBlock;
import appeng.api.networking.IGridHost;
import appeng.api.networking.IGridNode;
import appeng.api.networking.crafting.ICraftingPatternDetails;
import appeng.api.networking.crafting.ICraftingProvider;
import appeng.api.networking.crafting.ICraftingProviderHelper;
import appeng.api.networking.events.MENetworkCraftingPatternChange;
import appeng.api.networking.security.BaseActionSource;
import appeng.api.networking.security.IActionHost;
import appeng.api.networking.storage.IStorageGrid;
import appeng.api.storage.data.IAEItemStack;
import appeng.api.util.AECableType;
import appeng.api.util.AEColor;
import appeng.api.util.DimensionalCoord;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraftforge.common.util.ForgeDirection;

import su.telmenia.finebotany.block.ModBlocks;
import su.telmenia.finebotany.block.tile.TileInventoryBase;
import su.telmenia.finebotany.hud.IManaHud;
import su.telmenia.finebotany.item.ItemMagicPattern;
import su.telmenia.finebotany.lib.LibMod;
import su.telmenia.finebotany.machine.MagicRecipe;

import vazkii.botania.api.mana.IManaReceiver;
import vazkii.botania.api.mana.spark.ISparkAttachable;
import vazkii.botania.api.mana.spark.ISparkEntity;

public class TileMagicAssembler extends TileInventoryBase implements ISidedInventory,
        ICraftingMachine, ICraftingProvider, IActionHost, IManaReceiver, ISparkAttachable, IManaHud {

    public static final int PATTERN_SLOTS = 9;
    public static final int INPUT_SLOTS = 18;
    public static final int OUTPUT_SLOTS = 18;
    public static final int UPGRADE_SLOTS = LibMod.UPGRADE_SLOTS;

    /**
     * Slot layout with the sizes below: patterns 0-8, inputs 9-26, outputs 27-44, upgrades from 45
     * up to SIZE.
     */
    public static final int FIRST_PATTERN = 0;
    public static final int FIRST_INPUT = PATTERN_SLOTS;
    public static final int FIRST_OUTPUT = FIRST_INPUT + INPUT_SLOTS;
    public static final int FIRST_UPGRADE = FIRST_OUTPUT + OUTPUT_SLOTS;

    public static final int SIZE = PATTERN_SLOTS + INPUT_SLOTS + OUTPUT_SLOTS + UPGRADE_SLOTS;

    /**
     * NODE_KEY names the node's own entry inside nodeData, while TAG_NODE is the key that nodeData
     * is stored under in the tile's compound.
     */
    private static final String NODE_KEY = "magicAssemblerNode";
    private static final String TAG_NODE = "node";
    private static final String TAG_MANA = "mana";
    private static final String TAG_PROGRESS = "progress";
    private static final String TAG_RECIPE = "activeRecipe";
    private static final String TAG_EJECT_SIDE = "ejectSide";
    private static final String TAG_EJECT_NETWORK = "ejectNetwork";

    /**
     * Non-null exactly while a job is running. Only accept sets it and only finishCraft clears it,
     * so isBusy and the update loop both depend on it.
     */
    private MagicRecipe activeRecipe;
    /**
     * Accumulates getCraftSpeed per update and resets to 0 when a job starts or finishes.
     */
    private int progress;
    private int mana;

    /**
     * Per-job output routing chosen by the pushPattern overload used. UNKNOWN means no neighbour
     * target, so neighbour ejection does nothing.
     */
    private ForgeDirection ejectionSide = ForgeDirection.UNKNOWN;
    private boolean ejectToNetwork;

    private IGridNode node;
    /**
     * Holds the node's saved data between loading and lazy node creation, and again at save time.
     */
    private NBTTagCompound nodeData = new NBTTagCompound();
    private final IGridBlock gridBlock = new AssemblerGridBlock();

    @Override
    public void func_145845_h() {
        // Does no work when field_145850_b is null or its field_72995_K flag is set.
        if (field_145850_b == null || field_145850_b.field_72995_K) return;

        // Called for its side effect: it makes sure the grid node exists before ejection needs the
        // grid.
        getGridNode(ForgeDirection.UNKNOWN);

        boolean dirty = false;
        // Progress only advances once stored mana covers the full cost, but the mana is only
        // deducted when the job finishes. If the speed were 4 and BASE_CRAFT_TICKS 100, the job
        // would finish on the 25th update with enough mana.
        if (activeRecipe != null && mana >= activeRecipe.mana) {
            progress += getCraftSpeed();
            if (progress >= LibMod.BASE_CRAFT_TICKS) {
                finishCraft();
                dirty = true;
            }
        }

        if (ejectOutputs()) dirty = true;

        // The state is synced only when a craft finished or items left the output buffer.
        if (dirty) sync();
    }

    private void finishCraft() {
        // The clamp to 0 is a guard; the update loop only calls this when mana already covers the
        // cost.
        mana -= activeRecipe.mana;
        if (mana < 0) mana = 0;
        // All 18 input slots are cleared, not just the range the job's grid filled.
        for (int i = FIRST_INPUT; i < FIRST_OUTPUT; ++i) {
            func_70299_a(i, null);
        }
        for (ItemStack output : activeRecipe.outputs) {
            if (output != null) addToOutputBuffer(output.func_77946_l());
        }
        activeRecipe = null;
        progress = 0;
    }

    /**
     * Counts acceleration cards in the five upgrade slots, stack sizes included; progressPerTick clamps counts above 5.
     */
    public int getCraftSpeed() {
        int cards = 0;
        for (int i = FIRST_UPGRADE; i < SIZE; ++i) {
            if (AE2Helper.isAccelerationCard(func_70301_a(i))) cards += func_70301_a(i).field_77994_a;
        }
        return LibMod.progressPerTick(cards);
    }

    public int getProgress() {
        return progress;
    }

    public MagicRecipe getActiveRecipe() {
        return activeRecipe;
    }

    /**
     * Merges the stack into matching output stacks or empty output slots, capped per slot by both
     * the item's stack limit and the inventory limit. It reduces the argument's count in place, so
     * callers pass copies. For example, 100 items with a limit of 64 put 64 into the first empty
     * slot and 36 into the next free or matching one.
     */
    private void addToOutputBuffer(ItemStack stack) {
        for (int i = FIRST_OUTPUT; i < FIRST_UPGRADE && stack.field_77994_a > 0; ++i) {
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

    private boolean isOutputBufferEmpty() {
        for (int i = FIRST_OUTPUT; i < FIRST_UPGRADE; ++i) {
            if (func_70301_a(i) != null) return false;
        }
        return true;
    }

    /**
     * Returns true if any item left the buffer, which the update loop uses to decide whether to
     * sync.
     */
    private boolean ejectOutputs() {
        if (isOutputBufferEmpty()) return false;
        return ejectToNetwork ? ejectIntoNetwork() : ejectIntoNeighbour();
    }

    private boolean ejectIntoNetwork() {
        IGrid grid = getGrid();
        if (grid == null) return false;
        IStorageGrid storage = grid.getCache(IStorageGrid.class);
        if (storage == null || storage.getItemInventory() == null) return false;

        // A fresh BaseActionSource is passed for every ejection pass.
        BaseActionSource source = new BaseActionSource();
        boolean moved = false;
        for (int i = FIRST_OUTPUT; i < FIRST_UPGRADE; ++i) {
            ItemStack stack = func_70301_a(i);
            if (stack == null) continue;

            IAEItemStack toInject = AEApi.instance().storage().createItemStack(stack);
            IAEItemStack left = storage.getItemInventory().injectItems(toInject, Actionable.MODULATE, source);
            // injectItems returns what storage could not take. A null or empty leftover means the
            // whole stack went in; a smaller leftover shrinks the slot to that count, e.g. 64
            // offered with 10 left gives a slot of 10.
            if (left == null || left.getStackSize() <= 0) {
                func_70299_a(i, null);
                moved = true;
            } else if (left.getStackSize() < stack.field_77994_a) {
                stack.field_77994_a = (int) left.getStackSize();
                moved = true;
            }
        }
        return moved;
    }

    private boolean ejectIntoNeighbour() {
        IInventory target = getEjectionTarget();
        if (target == null) return false;

        boolean moved = false;
        for (int i = FIRST_OUTPUT; i < FIRST_UPGRADE; ++i) {
            ItemStack stack = func_70301_a(i);
            if (stack == null) continue;

            int before = stack.field_77994_a;
            // Items are offered on the opposite face, the one of the target that touches this
            // block. For an ejection side of EAST, the target receives them through its WEST side.
            ItemStack left = insert(target, stack, ejectionSide.getOpposite());
            // The slot is replaced with the leftover copy, or with null when everything fit.
            func_70299_a(i, left);
            if (left == null || left.field_77994_a != before) moved = true;
        }
        return moved;
    }

    private IInventory getEjectionTarget() {
        // Routing jobs pushed without a side, or with UNKNOWN, have no neighbour target, so their
        // outputs stay buffered.
        if (ejectionSide == ForgeDirection.UNKNOWN) return null;
        TileEntity tile = field_145850_b.func_147438_o(
                field_145851_c + ejectionSide.offsetX,
                field_145848_d + ejectionSide.offsetY,
                field_145849_e + ejectionSide.offsetZ);
        return tile instanceof IInventory ? (IInventory) tile : null;
    }

    /**
     * Works on a copy, so the caller's stack is left untouched. Returns null when everything was
     * placed, otherwise the unplaced remainder. Sided targets expose only the slots they list for
     * that side, and a null list means nothing is inserted.
     */
    private static ItemStack insert(IInventory inv, ItemStack stack, ForgeDirection side) {
        ItemStack remaining = stack.func_77946_l();
        int[] slots;
        if (inv instanceof ISidedInventory) {
            slots = ((ISidedInventory) inv).func_94128_d(side.ordinal());
            if (slots == null) return remaining;
        } else {
            slots = new int[inv.func_70302_i_()];
            for (int i = 0; i < slots.length; ++i) slots[i] = i;
        }

        for (int slot : slots) {
            // Stops early once the copy is used up, so later slots are not visited.
            if (remaining.field_77994_a <= 0) return null;
            if (!inv.func_94041_b(slot, remaining)) continue;
            // Sided targets must also allow insertion from this side. With this class as the
            // target, func_102007_a always refuses, so nothing is inserted into it this way.
            if (inv instanceof ISidedInventory && !((ISidedInventory) inv).func_102007_a(slot, remaining, side.ordinal())) continue;

            ItemStack existing = inv.func_70301_a(slot);
            int limit = Math.min(remaining.func_77976_d(), inv.func_70297_j_());
            if (existing == null) {
                int moved = Math.min(limit, remaining.field_77994_a);
                ItemStack put = remaining.func_77946_l();
                put.field_77994_a = moved;
                inv.func_70299_a(slot, put);
                remaining.field_77994_a -= moved;
            } else if (existing.func_77969_a(remaining) && ItemStack.func_77970_a(existing, remaining)) {
                int moved = Math.min(limit - existing.field_77994_a, remaining.field_77994_a);
                // Zero or fewer means the existing stack is already at its limit, so it is left
                // alone. The in-place growth is followed by func_70296_d on the target.
                if (moved > 0) {
                    existing.field_77994_a += moved;
                    remaining.field_77994_a -= moved;
                    inv.func_70296_d();
                }
            }
        }
        return remaining.field_77994_a <= 0 ? null : remaining;
    }

    @Override
    public IGridNode getGridNode(ForgeDirection dir) {
        // Returns null under the same conditions that make the update loop skip work. Otherwise
        // the node is built once and reused until destroyNode clears it.
        if (field_145850_b == null || field_145850_b.field_72995_K) return null;
        if (node == null) {
            node = AEApi.instance().createGridNode(gridBlock);
            if (node != null) {
                // Restores whatever func_145839_a read into nodeData before the node joins a grid.
                node.loadFromNBT(NODE_KEY, nodeData);
                node.updateState();
            }
        }
        return node;
    }

    @Override
    public IGridNode getActionableNode() {
        return getGridNode(ForgeDirection.UNKNOWN);
    }

    @Override
    public AECableType getCableConnectionType(ForgeDirection dir) {
        return AECableType.SMART;
    }

    @Override
    public void securityBreak() {
        field_145850_b.func_147480_a(field_145851_c, field_145848_d, field_145849_e, true);
    }

    private IGrid getGrid() {
        IGridNode gridNode = getGridNode(ForgeDirection.UNKNOWN);
        return gridNode == null ? null : gridNode.getGrid();
    }

    private void destroyNode() {
        if (node != null) {
            node.destroy();
            // Nulling the node lets a later getGridNode call build a fresh one.
            node = null;
        }
    }

    @Override
    public void func_145843_s() {
        super.func_145843_s();
        destroyNode();
    }

    @Override
    public void onChunkUnload() {
        super.onChunkUnload();
        destroyNode();
    }

    /**
     * Posting the pattern-change event makes the grid ask provideCrafting again. It is skipped
     * without a grid or node, but the tile is synced either way.
     */
    public void onPatternsChanged() {
        IGrid grid = getGrid();
        if (grid != null && node != null) grid.postEvent(new MENetworkCraftingPatternChange(this, node));
        sync();
    }

    @Override
    public void provideCrafting(ICraftingProviderHelper helper) {
        if (field_145850_b == null) return;
        // Only pattern slots 0-8 holding an ItemMagicPattern are offered. Patterns that yield no
        // details are skipped.
        for (int i = FIRST_PATTERN; i < FIRST_INPUT; ++i) {
            ItemStack stack = func_70301_a(i);
            if (!isOwnPattern(stack)) continue;
            ICraftingPatternDetails details = ((ICraftingPatternItem) stack.func_77973_b()).getPatternForItem(stack, field_145850_b);
            if (details != null) helper.addCraftingOption(this, details);
        }
    }

    @Override
    public boolean isBusy() {
        // A finished job still counts as busy until every output slot is empty, so new jobs wait
        // for ejection to finish.
        return activeRecipe != null || !isOutputBufferEmpty();
    }

    @Override
    public boolean pushPattern(ICraftingPatternDetails details, InventoryCrafting table) {
        // Results of jobs pushed through this overload go into network storage rather than to a
        // side.
        return accept(details, table, ForgeDirection.UNKNOWN, true);
    }

    @Override
    public boolean acceptsPlans() {
        return !isBusy();
    }

    @Override
    public boolean pushPattern(ICraftingPatternDetails details, InventoryCrafting table, ForgeDirection ejectionDirection) {
        // Results go to the inventory on the given side. Passing UNKNOWN leaves them buffered.
        return accept(details, table, ejectionDirection, false);
    }

    private boolean accept(ICraftingPatternDetails details, InventoryCrafting table, ForgeDirection side, boolean toNetwork) {
        // Refuses work when busy or when the details come from another pattern type, so only this
        // mod's patterns can start a job.
        if (field_145850_b == null || field_145850_b.field_72995_K || isBusy()) return false;
        if (!(details instanceof MagicPatternDetails)) return false;
        MagicRecipe recipe = ((MagicPatternDetails) details).getRecipe();
        if (recipe == null) return false;

        // Copy the crafting grid into the input slots; larger grids do not fit.
        if (table.func_70302_i_() > INPUT_SLOTS) return false;
        // A 3x3 grid fills input slots 9-17. Input slots beyond the grid's size are not written
        // here.
        for (int i = 0; i < table.func_70302_i_(); ++i) {
            ItemStack stack = table.func_70301_a(i);
            func_70299_a(FIRST_INPUT + i, stack == null ? null : stack.func_77946_l());
        }
        activeRecipe = recipe;
        progress = 0;
        ejectionSide = side;
        ejectToNetwork = toNetwork;
        sync();
        return true;
    }

    @Override
    public int getCurrentMana() {
        return mana;
    }

    public int getManaCapacity() {
        // A recipe that costs more than LibMod.MAX_MANA raises the cap to exactly its cost for the
        // job's duration, so the mana check in the update loop can still be met.
        return activeRecipe != null && activeRecipe.mana > LibMod.MAX_MANA ? activeRecipe.mana : LibMod.MAX_MANA;
    }

    @Override
    public boolean isFull() {
        return mana >= getManaCapacity();
    }

    @Override
    public int getHudMana() {
        return mana;
    }

    @Override
    public int getHudMaxMana() {
        return getManaCapacity();
    }

    @Override
    public ItemStack getHudJob() {
        return activeRecipe == null ? null : activeRecipe.getPrimaryOutput();
    }

    @Override
    public int getHudProgress() {
        // Returns -1 when idle; otherwise an integer percentage capped at 100. Progress at half of
        // BASE_CRAFT_TICKS gives 50.
        return activeRecipe == null ? -1 : Math.min(100, progress * 100 / LibMod.BASE_CRAFT_TICKS);
    }

    @Override
    public void recieveMana(int amount) {
        // The sum is computed as a long so a large amount cannot overflow, then clamped to 0
        // through capacity. With mana 100 and capacity 1000, adding 5000 gives 1000 and adding
        // -300 gives 0.
        mana = (int) Math.max(0, Math.min(getManaCapacity(), (long) mana + amount));
    }

    @Override
    public boolean canRecieveManaFromBursts() {
        return true;
    }

    @Override
    public boolean canAttachSpark(ItemStack stack) {
        return true;
    }

    @Override
    public void attachSpark(ISparkEntity spark) {
    }

    @Override
    public int getAvailableSpaceForMana() {
        return Math.max(0, getManaCapacity() - mana);
    }

    @Override
    public ISparkEntity getAttachedSpark() {
        // Searches the one-block space directly above the assembler. A spark is returned only when
        // exactly one is found; none or several give null.
        List<?> sparks = field_145850_b.func_72872_a(
                ISparkEntity.class,
                AxisAlignedBB.func_72330_a(
                        field_145851_c,
                        field_145848_d + 1,
                        field_145849_e,
                        field_145851_c + 1,
                        field_145848_d + 2,
                        field_145849_e + 1));
        if (sparks.size() == 1) {
            return (ISparkEntity) sparks.get(0);
        }
        return null;
    }

    @Override
    public boolean areIncomingTranfersDone() {
        // Reports transfers done once the mana has reached the current capacity.
        return isFull();
    }

    @Override
    public int func_70302_i_() {
        return SIZE;
    }

    @Override
    public String func_145825_b() {
        return "container.finebotany.magicAssembler";
    }

    public boolean isOwnPattern(ItemStack stack) {
        return stack != null && stack.func_77973_b() instanceof ItemMagicPattern;
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack stack) {
        // Pattern slots take only own patterns and upgrade slots only acceleration cards. Input
        // slots accept anything, while output slots accept nothing.
        if (slot < FIRST_INPUT) return isOwnPattern(stack);
        if (slot >= FIRST_UPGRADE) return AE2Helper.isAccelerationCard(stack);
        return slot < FIRST_OUTPUT;
    }

    @Override
    public int[] func_94128_d(int side) {
        // Every side exposes the same 18 output slots, indices 27-44.
        int[] slots = new int[OUTPUT_SLOTS];
        for (int i = 0; i < slots.length; ++i) slots[i] = FIRST_OUTPUT + i;
        return slots;
    }

    @Override
    public boolean func_102007_a(int slot, ItemStack stack, int side) {
        return false;
    }

    @Override
    public boolean func_102008_b(int slot, ItemStack stack, int side) {
        // Only output slots 27-44 pass this check.
        return slot >= FIRST_OUTPUT && slot < FIRST_UPGRADE;
    }

    @Override
    public void func_145841_b(NBTTagCompound cmp) {
        super.func_145841_b(cmp);
        // A live node writes its state into nodeData first, so the stored tag is current. Without
        // a node, the data last read is written back unchanged.
        if (node != null) node.saveToNBT(NODE_KEY, nodeData);
        cmp.func_74782_a(TAG_NODE, nodeData);
    }

    @Override
    public void func_145839_a(NBTTagCompound cmp) {
        super.func_145839_a(cmp);
        // Only stored here; the node picks this up when getGridNode first creates it.
        nodeData = cmp.func_74775_l(TAG_NODE);
    }

    @Override
    public void writeCustomNBT(NBTTagCompound cmp) {
        super.writeCustomNBT(cmp);
        cmp.func_74768_a(TAG_MANA, mana);
        cmp.func_74768_a(TAG_PROGRESS, progress);
        // The side is stored by ordinal and restored with getOrientation in readCustomNBT.
        cmp.func_74768_a(TAG_EJECT_SIDE, ejectionSide.ordinal());
        cmp.func_74757_a(TAG_EJECT_NETWORK, ejectToNetwork);
        // The recipe tag is written only during a job, and readCustomNBT treats a missing tag as
        // idle.
        if (activeRecipe != null) {
            NBTTagCompound recipeCmp = new NBTTagCompound();
            activeRecipe.writeToNBT(recipeCmp);
            cmp.func_74782_a(TAG_RECIPE, recipeCmp);
        }
    }

    @Override
    public void readCustomNBT(NBTTagCompound cmp) {
        super.readCustomNBT(cmp);
        // Mana is read back as stored, without clamping to the current capacity.
        mana = cmp.func_74762_e(TAG_MANA);
        progress = cmp.func_74762_e(TAG_PROGRESS);
        ejectionSide = ForgeDirection.getOrientation(cmp.func_74762_e(TAG_EJECT_SIDE));
        ejectToNetwork = cmp.func_74767_n(TAG_EJECT_NETWORK);
        activeRecipe = cmp.func_74764_b(TAG_RECIPE) ? MagicRecipe.readFromNBT(cmp.func_74775_l(TAG_RECIPE)) : null;
    }

    /**
     * Describes the node to AE2: it needs a channel, draws an idle power of 1.0, has no colour and
     * connects on all six sides. Its location and machine are the enclosing tile.
     */
    private class AssemblerGridBlock implements IGridBlock {
        @Override public double getIdlePowerUsage() { return 1.0; }
        @Override public EnumSet<GridFlags> getFlags() { return EnumSet.of(GridFlags.REQUIRE_CHANNEL); }
        @Override public boolean isWorldAccessible() { return true; }
        @Override public DimensionalCoord getLocation() { return new DimensionalCoord(TileMagicAssembler.this); }
        @Override public AEColor getGridColor() { return AEColor.Transparent; }
        @Override public void onGridNotification(GridNotification notification) {}
        @Override public void setNetworkStatus(IGrid grid, int channelsInUse) {}
        @Override public EnumSet<ForgeDirection> getConnectableSides() {
            return EnumSet.of(ForgeDirection.DOWN, ForgeDirection.UP,
                    ForgeDirection.NORTH, ForgeDirection.SOUTH,
                    ForgeDirection.WEST, ForgeDirection.EAST);
        }
        @Override public IGridHost getMachine() { return TileMagicAssembler.this; }
        @Override public void gridChanged() {}
        @Override public ItemStack getMachineRepresentation() { return new ItemStack(ModBlocks.magicAssembler); }
    }
}
