/*
 * Server-side tile that turns fuel items into mana and hands that mana to a nearby mana collector.
 * Each server tick, a progress counter advances while isWorking holds. When the counter reaches
 * the interval set by the speed upgrade, feedFlowers lets each flower slot eat one matching fuel
 * item, and exportMana then pushes stored mana into the cached or newly found collector. The slots
 * are laid out as flowers, then fuel, then upgrades, and upgrade tiers are re-read from the
 * upgrade slots on every pass. Mana and progress are saved to NBT with the slots; the collector
 * link is not saved.
 */
package su.telmenia.finebotany.block.tile;

import java.util.List;

import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ChunkCoordinates;

import su.telmenia.finebotany.greenhouse.FlowerFuel;
import su.telmenia.finebotany.greenhouse.GreenhouseFuels;
import su.telmenia.finebotany.greenhouse.GreenhouseUpgrade;
import su.telmenia.finebotany.hud.IManaHud;
import su.telmenia.finebotany.item.ItemGreenhouseUpgrade;
import su.telmenia.finebotany.lib.LibMod;

import vazkii.botania.api.BotaniaAPI;
import vazkii.botania.api.mana.IManaCollector;
import vazkii.botania.api.mana.IManaPool;
import vazkii.botania.api.mana.spark.ISparkAttachable;
import vazkii.botania.api.mana.spark.ISparkEntity;

/**
 * Теплица. Цветы из слотов цветов поедают подходящий корм из слотов топлива
 * и превращают его в ману, которую теплица отдаёт ближайшему коллектору.
 *
 * Апгрейды меняют скорость, эффективность и удачу.
 */
public class TileGreenhouse extends TileInventoryBase implements ISidedInventory, IManaPool, ISparkAttachable, IManaHud {

    public static final int FLOWER_SLOTS = 9;
    public static final int FUEL_SLOTS = 9;
    public static final int UPGRADE_SLOTS = 3;

    /**
     * The ranges are derived in order: flowers are slots 0–8, fuel 9–17 and upgrades 18–20, so
     * SIZE is 21. Every range check below compares against these bounds.
     */
    public static final int FIRST_FLOWER = 0;
    public static final int FIRST_FUEL = FIRST_FLOWER + FLOWER_SLOTS;
    public static final int FIRST_UPGRADE = FIRST_FUEL + FUEL_SLOTS;
    public static final int SIZE = FIRST_UPGRADE + UPGRADE_SLOTS;

    /**
     * The range is passed as the search radius to the mana network lookup. The relink value counts
     * getCollector calls that have no live cached collector between two searches.
     */
    private static final int COLLECTOR_RANGE = 6;
    private static final int RELINK_TICKS = 100;

    private static final String TAG_MANA = "mana";
    private static final String TAG_PROGRESS = "progress";

    protected int mana;
    protected int progress;
    /**
     * Only the position of the cached tile is relied on; getCollector re-reads the world at that
     * position on each call.
     */
    private TileEntity collector;
    /**
     * Starts at 0, so the first call decrements it below 1 and searches at once.
     */
    private int relinkCooldown;

    @Override
    public void func_145845_h() {
        // The world is null before the tile is placed. On the client all logic is skipped, so mana
        // and items change only on the server.
        if (field_145850_b == null || field_145850_b.field_72995_K)
            return;

        // Short-circuit evaluation means progress advances only on working ticks. With an interval
        // of 20, the feed happens on the 20th working tick, after which progress resets to 0.
        if (isWorking() && ++progress >= getHarvestInterval()) {
            progress = 0;
            // A block update goes to the client only when a fuel item was removed; a pass that
            // only rolled luck just marks the tile dirty through addMana.
            if (feedFlowers())
                sync();
        }

        // Export runs on every server tick, whether or not the greenhouse is working.
        exportMana();
    }

    /**
     * Теплица работает, пока запас маны меньше бака и есть хоть один
     * цветок, для которого нашёлся корм.
     */
    public boolean isWorking() {
        // A full tank stops work, which also freezes progress until mana is exported.
        if (mana >= LibMod.GREENHOUSE_MAX_MANA)
            return false;
        for (int i = 0; i < FLOWER_SLOTS; i++) {
            FlowerFuel fuel = GreenhouseFuels.forFlower(func_70301_a(FIRST_FLOWER + i));
            if (fuel != null && findFood(fuel) >= 0)
                return true;
        }
        return false;
    }

    public int getHarvestInterval() {
        // Uses the speed value at the highest installed tier, or at tier 0 when no speed upgrade
        // is installed.
        return GreenhouseUpgrade.SPEED.valueAt(getUpgradeTier(GreenhouseUpgrade.SPEED));
    }

    public int getProgress() {
        return progress;
    }

    /** Старший поставленный апгрейд заданного типа; ноль — нет такого. */
    public int getUpgradeTier(GreenhouseUpgrade upgrade) {
        // Duplicate upgrades of one type do not add up; only the largest tier counts.
        int tier = 0;
        for (int i = FIRST_UPGRADE; i < SIZE; i++) {
            ItemStack stack = func_70301_a(i);
            if (ItemGreenhouseUpgrade.getUpgrade(stack) == upgrade)
                tier = Math.max(tier, ItemGreenhouseUpgrade.getTier(stack));
        }
        return tier;
    }

    /**
     * Один проход: каждый цветок, у которого нашёлся корм, становится
     * одной порцией маны. Возвращает, был ли съеден хоть один корм.
     */
    private boolean feedFlowers() {
        // Efficiency acts as a percentage of the base mana, and luck is a percent chance of
        // keeping the fuel.
        int efficiency = GreenhouseUpgrade.EFFICIENCY.valueAt(getUpgradeTier(GreenhouseUpgrade.EFFICIENCY));
        int luck = GreenhouseUpgrade.LUCK.valueAt(getUpgradeTier(GreenhouseUpgrade.LUCK));

        boolean ateSomething = false;
        // Once the tank is full, the remaining flower slots are skipped for this pass.
        for (int i = 0; i < FLOWER_SLOTS && mana < LibMod.GREENHOUSE_MAX_MANA; i++) {
            FlowerFuel fuel = GreenhouseFuels.forFlower(func_70301_a(FIRST_FLOWER + i));
            if (fuel == null)
                continue;

            // The search is repeated for every flower because an earlier flower in the same pass
            // may have emptied the slot. Several flowers can draw from the same fuel stack.
            int slot = findFood(fuel);
            if (slot < 0)
                continue;

            ItemStack food = func_70301_a(slot);
            // The product is taken in long to avoid int overflow before the division, and the
            // result is truncated. For example, a base of 100 at efficiency 150 gives 100 * 150 /
            // 100 = 150.
            int gain = (int) ((long) fuel.getMana(food) * efficiency / 100);

            // При удаче мана начисляется, а корм остаётся
            if (luck > 0 && field_145850_b.field_73012_v.nextInt(100) < luck) {
                addMana(gain);
                continue;
            }

            ItemStack emptied = containerFor(food);
            // When the container has nowhere to go, the flower skips its meal, so neither the food
            // nor the container is lost.
            if (emptied != null && !hasRoomFor(emptied, slot))
                continue;

            // One item is removed before the container is stored, so a slot emptied by this
            // removal can receive the container.
            func_70298_a(slot, 1);
            if (emptied != null)
                store(emptied);
            // Mana beyond the tank limit is discarded by the clamp in addMana.
            addMana(gain);
            ateSomething = true;
        }
        return ateSomething;
    }

    /** Слот с кормом для этого цветка; -1, если подходящего нет. */
    private int findFood(FlowerFuel fuel) {
        // Only the fuel range is searched, and the first matching non-empty slot wins.
        for (int i = FIRST_FUEL; i < FIRST_UPGRADE; i++) {
            ItemStack stack = func_70301_a(i);
            if (stack != null && stack.field_77994_a > 0 && fuel.matches(stack))
                return i;
        }
        return -1;
    }

    /**
     * Остаток, который съеденную порцию оставляет после себя:
     * ведро с водой — пустое ведро, тарелка с рагу — тарелка.
     */
    private static ItemStack containerFor(ItemStack stack) {
        // Returns null for items that leave nothing behind. Otherwise the container is copied
        // before it is stored in a slot.
        if (stack.func_77973_b() == null || !stack.func_77973_b().hasContainerItem(stack))
            return null;

        ItemStack container = stack.func_77973_b().getContainerItem(stack);
        return container == null ? null : container.func_77946_l();
    }

    /**
     * A slot has room if it is empty, or if it is the fed slot holding exactly one item, since
     * eating will empty it. Otherwise a slot matching the leftover in item and NBT tag must still
     * be below its limit.
     */
    private boolean hasRoomFor(ItemStack leftover, int fedSlot) {
        for (int i = FIRST_FUEL; i < FIRST_UPGRADE; i++) {
            ItemStack stack = func_70301_a(i);
            if (stack == null || (i == fedSlot && stack.field_77994_a == 1))
                return true;
            if (stack.func_77969_a(leftover) && ItemStack.func_77970_a(stack, leftover)
                    && stack.field_77994_a < stackLimit(stack))
                return true;
        }
        return false;
    }

    /**
     * The first empty slot takes the whole leftover. Matching stacks before it absorb as much as
     * fits, and the loop stops once the leftover count reaches 0.
     */
    private void store(ItemStack leftover) {
        for (int i = FIRST_FUEL; i < FIRST_UPGRADE && leftover.field_77994_a > 0; i++) {
            ItemStack stack = func_70301_a(i);
            if (stack == null) {
                func_70299_a(i, leftover.func_77946_l());
                return;
            }
            if (stack.func_77969_a(leftover) && ItemStack.func_77970_a(stack, leftover)) {
                int moved = Math.min(stackLimit(stack) - stack.field_77994_a, leftover.field_77994_a);
                stack.field_77994_a += moved;
                leftover.field_77994_a -= moved;
            }
        }
    }

    private int stackLimit(ItemStack stack) {
        // The limit is the smaller of the item's own maximum stack size and the inventory limit of
        // 64.
        return Math.min(stack.func_77976_d(), func_70297_j_());
    }

    private void addMana(int amount) {
        // Zero or negative gains are ignored. Positive gains are clamped to the tank and mark the
        // tile dirty.
        if (amount > 0) {
            mana = Math.min(LibMod.GREENHOUSE_MAX_MANA, mana + amount);
            func_70296_d();
        }
    }

    /** Отдаёт ману в найденный коллектор, сколько тот сможет принять. */
    private void exportMana() {
        if (mana <= 0)
            return;

        IManaCollector spreader = getCollector();
        if (spreader == null || spreader.isFull())
            return;

        // Sends whichever is smaller, the stored mana or the collector's free space. With 500
        // stored and a collector at 800 of 1000, 200 is sent and 300 stays.
        int given = Math.min(mana, spreader.getMaxMana() - spreader.getCurrentMana());
        if (given > 0) {
            mana -= given;
            spreader.recieveMana(given);
            func_70296_d();
        }
    }

    private IManaCollector getCollector() {
        if (collector != null) {
            // The tile now at the cached position replaces the cached reference, provided it is
            // still a collector and not invalid. Otherwise the cache is cleared and the search
            // path below runs.
            TileEntity at = field_145850_b.func_147438_o(collector.field_145851_c, collector.field_145848_d, collector.field_145849_e);
            if (at instanceof IManaCollector && !at.func_145837_r()) {
                collector = at;
                return (IManaCollector) at;
            }
            collector = null;
        }

        // A search happens at most once per RELINK_TICKS calls. The cooldown is reset before
        // searching, so a failed search also has to wait.
        if (--relinkCooldown > 0)
            return null;
        relinkCooldown = RELINK_TICKS;

        TileEntity found = BotaniaAPI.internalHandler.getManaNetworkInstance().getClosestCollector(new ChunkCoordinates(field_145851_c, field_145848_d, field_145849_e), field_145850_b, COLLECTOR_RANGE);
        if (!(found instanceof IManaCollector))
            return null;

        collector = found;
        return (IManaCollector) found;
    }

    // ---- IManaPool / IManaHud ------------------------------------------------------------------

    @Override
    public int getCurrentMana() {
        return mana;
    }

    @Override
    public int getHudMana() {
        return mana;
    }

    @Override
    public int getHudMaxMana() {
        return LibMod.GREENHOUSE_MAX_MANA;
    }

    // У теплицы нет задания и прогресса для показа в HUD.
    @Override
    public ItemStack getHudJob() {
        return null;
    }

    @Override
    public int getHudProgress() {
        return -1;
    }

    @Override
    public boolean isFull() {
        return mana >= LibMod.GREENHOUSE_MAX_MANA;
    }

    @Override
    public void recieveMana(int amount) {
        // A negative amount withdraws mana, and the result is clamped to the range 0 to the tank
        // maximum.
        mana = Math.max(0, Math.min(LibMod.GREENHOUSE_MAX_MANA, mana + amount));
        func_70296_d();
    }

    @Override
    public boolean canRecieveManaFromBursts() {
        // Mana bursts cannot fill the greenhouse; it only fills itself and gives mana out.
        return false;
    }

    @Override
    public boolean isOutputtingPower() {
        return true;
    }

    // ---- ISparkAttachable ----------------------------------------------------------------------

    @Override
    public boolean canAttachSpark(ItemStack stack) {
        // Any spark is accepted, and attachSpark stores nothing because the spark is located by
        // searching the block above.
        return true;
    }

    @Override
    public void attachSpark(ISparkEntity entity) {
    }

    @Override
    public int getAvailableSpaceForMana() {
        return Math.max(0, LibMod.GREENHOUSE_MAX_MANA - mana);
    }

    @Override
    public ISparkEntity getAttachedSpark() {
        // Searches the one-block box directly above the greenhouse; finding no spark or several
        // sparks returns null.
        List<?> sparks = field_145850_b.func_72872_a(ISparkEntity.class, AxisAlignedBB.func_72330_a(field_145851_c, field_145848_d + 1, field_145849_e, field_145851_c + 1, field_145848_d + 2, field_145849_e + 1));
        if (sparks.size() == 1) {
            return (ISparkEntity) sparks.get(0);
        }
        return null;
    }

    @Override
    public boolean areIncomingTranfersDone() {
        return true;
    }

    // ---- IInventory ----------------------------------------------------------------------------

    @Override
    public int func_70302_i_() {
        return SIZE;
    }

    @Override
    public String func_145825_b() {
        return "container.finebotany.greenhouse";
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack stack) {
        // Each slot accepts items by its range: upgrades need a known upgrade, fuel slots need a
        // registered fuel, and the rest need a usable flower.
        if (slot >= FIRST_UPGRADE)
            return ItemGreenhouseUpgrade.getUpgrade(stack) != null;
        if (slot >= FIRST_FUEL)
            return GreenhouseFuels.isFuel(stack);
        return GreenhouseFuels.isUsableFlower(stack);
    }

    // Со всех сторон доступны только слоты корма.
    @Override
    public int[] func_94128_d(int side) {
        // Every side gets the same fuel slots, in a new array on each call.
        int[] slots = new int[FUEL_SLOTS];
        for (int i = 0; i < slots.length; i++)
            slots[i] = FIRST_FUEL + i;
        return slots;
    }

    @Override
    public boolean func_102007_a(int slot, ItemStack stack, int side) {
        // Automation may insert only valid fuel and may extract anything from the fuel slots;
        // flower and upgrade slots are never exposed.
        return slot >= FIRST_FUEL && slot < FIRST_UPGRADE && func_94041_b(slot, stack);
    }

    @Override
    public boolean func_102008_b(int slot, ItemStack stack, int side) {
        return slot >= FIRST_FUEL && slot < FIRST_UPGRADE;
    }

    @Override
    public void writeCustomNBT(NBTTagCompound cmp) {
        // super runs first so that the item list is written before mana and progress.
        super.writeCustomNBT(cmp);
        cmp.func_74768_a(TAG_MANA, mana);
        cmp.func_74768_a(TAG_PROGRESS, progress);
    }

    @Override
    public void readCustomNBT(NBTTagCompound cmp) {
        super.readCustomNBT(cmp);
        // Missing tags read as 0, so an old or empty tag starts the tile empty.
        mana = cmp.func_74762_e(TAG_MANA);
        progress = cmp.func_74762_e(TAG_PROGRESS);
    }
}
