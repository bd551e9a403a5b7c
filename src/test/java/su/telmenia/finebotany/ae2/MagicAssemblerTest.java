/*
 * JUnit test of the magic assembler with AE2, run on a client start that provides both worlds.
 * boot finds one rune altar recipe shared by all tests. Helpers place an assembler at a given x,
 * fetch its grid, offer the pattern, stock inputs and count stored items, and each test uses its
 * own x. The tests cover the container and GUI path, mana gating and speed cards, save and reload
 * with ejection to a side, and mana from bursts and sparks.
 */
package su.telmenia.finebotany.ae2;

import static org.junit.jupiter.api.Assertions.*;

import appeng.api.AEApi;
import appeng.api.config.Actionable;
import appeng.api.networking.crafting.ICraftingPatternDetails;
import appeng.api.networking.events.MENetworkCraftingPatternChange;
import appeng.api.storage.data.IAEItemStack;
import appeng.me.Grid;
import cpw.mods.fml.relauncher.Side;
import java.util.Arrays;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import static start.FineBotanyStart.*;
import su.telmenia.finebotany.block.ModBlocks;
import su.telmenia.finebotany.block.tile.TileInventoryBase;
import su.telmenia.finebotany.client.gui.ContainerMagicAssembler;
import su.telmenia.finebotany.client.gui.GuiMagicAssembler;
import su.telmenia.finebotany.item.ItemMagicPattern;
import su.telmenia.finebotany.machine.MagicMachine;
import su.telmenia.finebotany.machine.MagicRecipe;
import su.telmenia.finebotany.machine.MagicRecipeRegistry;
import vazkii.botania.common.block.tile.mana.TilePool;
import vazkii.botania.common.entity.EntityManaBurst;
import vazkii.botania.common.entity.EntitySpark;
import vazkii.botania.common.item.ModItems;

/** J7 magic assembler with AE2 (client start: both worlds): a rune altar job (2 runes for 5,200 mana). */
class MagicAssemblerTest {
    private static World world;
    private static MagicRecipe recipe;
    /**
     * Shared by all tests and set once in boot.
     */
    private static ItemStack rune;

    @BeforeAll
    static void boot() {
        start.FineBotanyStart.start(Side.CLIENT, "appliedenergistics2");
        world = serverWorld;
        rune = new ItemStack(ModItems.rune, 1, 0);
        // Found by its three ingredients; later asserts rely on it costing 5,200 mana and making 2
        // runes.
        recipe = MagicRecipeRegistry.find(MagicMachine.RUNE_ALTAR, Arrays.asList(new ItemStack(ModItems.manaResource, 1, 0),
                new ItemStack(ModItems.manaResource, 1, 1), new ItemStack(Items.field_151102_aT)));
    }

    private static TileMagicAssembler place(int x) {
        // Ticks once after placing, then reads the tile back; the cast needs an assembler tile at
        // that spot.
        world.func_147465_d(x, 64, 0, ModBlocks.magicAssembler, 0, 3);
        world.tick();
        return (TileMagicAssembler) world.func_147438_o(x, 64, 0);
    }

    private static Grid grid(TileMagicAssembler tile) {
        // The cast gives access to events, itemCapacity, submitJob and the other grid members the
        // tests read.
        return (Grid) tile.getGridNode(ForgeDirection.UNKNOWN).getGrid();
    }

    /** Puts the rune pattern in slot 0 and returns what the assembler offers the grid. */
    private static ICraftingPatternDetails offer(TileMagicAssembler tile) {
        tile.func_70299_a(0, ItemMagicPattern.createPattern(recipe));
        // Takes the first pattern the grid collects, so the tile should hold only this pattern at
        // that moment.
        return grid(tile).collectPatterns().get(0);
    }

    private static void stock(Grid grid) {
        // One set of inputs per call; calling twice leaves a spare set.
        for (ItemStack in : recipe.inputs) grid.injectItems(AEApi.instance().storage().createItemStack(in), Actionable.MODULATE, null);
    }

    private static long stored(Grid grid, ItemStack type) {
        long n = 0;
        // Sums every entry of the same type, so split entries count in full.
        for (IAEItemStack s : grid.getStorageList()) if (s.isSameType(type)) n += s.getStackSize();
        return n;
    }

    private static void tick(int n) {
        for (int i = 0; i < n; i++) world.tick();
    }

    @Test
    void pushedJobCraftedIntoNetworkStorage() {
        TileMagicAssembler tile = place(0);
        Grid grid = grid(tile);
        serverPlayer.func_70107_b(0, 64, 1);
        // The server player stands beside the block, and activation opens the server container
        // read next.
        assertTrue(ModBlocks.magicAssembler.func_149727_a(world, 0, 64, 0, serverPlayer, 0, 0, 0, 0));
        Container c = serverPlayer.field_71070_bA;
        assertTrue(c instanceof ContainerMagicAssembler);
        // Pattern slots take only magic patterns; a placed one is announced to the grid.
        serverPlayer.field_71071_by.func_70437_b(new ItemStack(Items.field_151102_aT));
        // Clicks container slot 0 with a recipe ingredient, not a pattern, on the cursor; the slot
        // refuses it and stays empty.
        c.func_75144_a(0, 0, 0, serverPlayer);
        assertNull(tile.func_70301_a(0));
        serverPlayer.field_71071_by.func_70437_b(ItemMagicPattern.createPattern(recipe));
        c.func_75144_a(0, 0, 0, serverPlayer);
        // Only the last grid event is checked; it shows the placement reached the network.
        assertTrue(grid.events.get(grid.events.size() - 1) instanceof MENetworkCraftingPatternChange);
        // Shift-clicked patterns go one per free pattern slot.
        ItemStack three = ItemMagicPattern.createPattern(recipe);
        three.field_77994_a = 3;
        serverPlayer.field_71071_by.field_70462_a[0] = three;
        // Slot 0 already holds one pattern, so the stack of three fills slots 1, 2 and 3 with one
        // each and is used up.
        c.func_82846_b(serverPlayer, ContainerMagicAssembler.HOTBAR_START);
        assertNull(serverPlayer.field_71071_by.field_70462_a[0]);
        for (int i = 0; i < 4; i++) assertEquals(1, tile.func_70301_a(i).field_77994_a);
        // Slots 1..3 are emptied so the grid sees a single pattern later.
        for (int i = 1; i < 4; i++) tile.func_70299_a(i, null);

        // The client screen shows the job and the progress the server container sends.
        clientWorld.func_147465_d(0, 64, 0, ModBlocks.magicAssembler, 0, 3);
        clientPlayer.func_70107_b(0, 64, 1);
        // Opening the block on the client world makes the GUI the current screen, which is read on
        // the next line.
        ModBlocks.magicAssembler.func_149727_a(clientWorld, 0, 64, 0, clientPlayer, 0, 0, 0, 0);
        GuiMagicAssembler gui = (GuiMagicAssembler) Minecraft.func_71410_x().field_71462_r;
        assertEquals(1, grid.collectPatterns().size());
        stock(grid);
        // Submitting takes the inputs out of storage, as the next check shows.
        assertTrue(grid.submitJob(grid.collectPatterns().get(0)));
        assertEquals(0, stored(grid, recipe.inputs.get(0)));
        // Exactly the recipe's 5,200 mana, so work can start.
        tile.recieveMana(5200);
        tick(20);
        // Ticking the server player sends the container values to the client container read below.
        serverPlayer.tickPlayer();
        // 20 ticks give progress 20, and 5,200 mana shows as 5 whole thousands.
        assertEquals(20, ((ContainerMagicAssembler) gui.field_147002_h).progress);
        assertEquals(5, ((ContainerMagicAssembler) gui.field_147002_h).manaThousands);
        List<String> drawn = Minecraft.func_71410_x().field_71466_p.drawn;
        drawn.clear();
        gui.func_73863_a(0, 0, 0f);
        assertTrue(drawn.contains("Runic Altar"));
        // Closing the screen does not stop the job: 20 more ticks finish it, 40 in all, and the 2
        // runes reach storage.
        serverPlayer.func_71053_j();
        tick(20);
        assertEquals(2, stored(grid, rune));
        // All 5,200 mana is spent, and the input slots FIRST_INPUT..SIZE-1 are empty again.
        assertEquals(0, tile.getCurrentMana());
        assertFalse(tile.isBusy());
        for (int i = TileMagicAssembler.FIRST_INPUT; i < TileMagicAssembler.SIZE; i++) assertNull(tile.func_70301_a(i));

        // Broken: the pattern drops and the node leaves the grid.
        world.func_147480_a(0, 64, 0, true);
        boolean dropped = false;
        // Scans the world's entity list for a dropped item holding a magic pattern.
        for (Object o : world.field_72996_f)
            dropped |= o instanceof EntityItem && ((EntityItem) o).func_92059_d().func_77973_b() instanceof ItemMagicPattern;
        assertTrue(dropped);
        // No nodes remain, so the assembler was the grid's only member.
        assertTrue(grid.getNodes().isEmpty());
    }

    @Test
    void busyManaAndSpeedCards() {
        TileMagicAssembler tile = place(5);
        Grid grid = grid(tile);
        ICraftingPatternDetails details = offer(tile);
        // Two sets of inputs: the job uses one, and the spare set is left for the refusal check
        // below.
        stock(grid);
        stock(grid);
        assertTrue(grid.submitJob(details));
        // While a job runs the assembler takes no new plan, and a second submit fails, leaving a
        // count of 1 in storage.
        assertFalse(tile.acceptsPlans());
        assertFalse(grid.submitJob(details));
        assertEquals(1, stored(grid, recipe.inputs.get(0)));

        // No progress until the whole recipe's mana is there; the cost is paid at the end.
        tile.recieveMana(5199);
        tick(60);
        assertEquals(0, tile.getProgress());
        // Brings the total to 6,200; at speed 1 the job takes 40 ticks, so it is still busy after
        // 39, and the 40th leaves 6,200 − 5,200 = 1,000.
        tile.recieveMana(1001);
        tick(39);
        assertTrue(tile.isBusy());
        tick(1);
        assertEquals(1000, tile.getCurrentMana());
        assertEquals(2, stored(grid, rune));

        // A full network keeps the results: busy until the buffer is emptied.
        grid.itemCapacity = 0;
        stock(grid);
        grid.itemCapacity = Long.MAX_VALUE;
        assertTrue(grid.submitJob(details));
        // Storage is limited while this job runs, so its results cannot all go in.
        grid.itemCapacity = 2;
        tile.recieveMana(5200);
        // One acceleration card: 8 points a tick, 5 ticks.
        tile.func_70299_a(TileMagicAssembler.FIRST_UPGRADE, AEApi.instance().definitions().materials().cardSpeed().maybeStack(1).get());
        // One card gives 8 points a tick, so the 40-point job is still active after 4 ticks and
        // ends at the 5th.
        tick(4);
        assertNotNull(tile.getActiveRecipe());
        tick(1);
        // The recipe has ended, but the tile stays busy with the runes it holds and refuses a new
        // job.
        assertNull(tile.getActiveRecipe());
        assertTrue(tile.isBusy());
        assertFalse(grid.submitJob(details));
        // Once capacity is back, one tick empties the held runes: 2 more make 4.
        grid.itemCapacity = Long.MAX_VALUE;
        tick(1);
        assertFalse(tile.isBusy());
        assertEquals(4, stored(grid, rune));

        // Cards stacked in one slot count each.
        tile.func_70301_a(TileMagicAssembler.FIRST_UPGRADE).field_77994_a = 2;
        // Speed by card count: none 1, one 8, two 40, three 120.
        assertEquals(40, tile.getCraftSpeed());
        tile.func_70301_a(TileMagicAssembler.FIRST_UPGRADE).field_77994_a = 3;
        assertEquals(120, tile.getCraftSpeed());
        tile.func_70299_a(TileMagicAssembler.FIRST_UPGRADE, null);
        assertEquals(1, tile.getCraftSpeed());
    }

    @Test
    void pushedSideJobSurvivesSaveAndEjectsThere() {
        TileMagicAssembler tile = place(10);
        ICraftingPatternDetails details = offer(tile);
        // A 3 by 3 crafting grid with no container, filled in order with copies of the recipe
        // inputs.
        InventoryCrafting table = new InventoryCrafting(null, 3, 3);
        for (int i = 0; i < recipe.inputs.size(); i++) table.func_70299_a(i, recipe.inputs.get(i).func_77946_l());
        // EAST is the side the job keeps; after reload the chest one block east at x 21 receives
        // the output.
        assertTrue(tile.pushPattern(details, table, ForgeDirection.EAST));
        // 6,000 mana leaves 800 after the 5,200 cost, as checked after reload.
        tile.recieveMana(6000);
        // 10 of the 40 ticks run before saving, so the job is mid-way when written.
        tick(10);
        // Player id 7 is set so the save can be shown to keep it.
        tile.getGridNode(ForgeDirection.UNKNOWN).setPlayerID(7);

        NBTTagCompound saved = new NBTTagCompound();
        tile.func_145841_b(saved);
        // Built from the tag alone; the active recipe and its outputs are read back before the
        // tile is placed.
        TileMagicAssembler loaded = (TileMagicAssembler) TileEntity.func_145827_c(saved);
        assertEquals(recipe.outputs.size(), loaded.getActiveRecipe().outputs.size());
        world.func_147465_d(20, 64, 0, ModBlocks.magicAssembler, 0, 3);
        // The reloaded tile goes at x 20, with the chest added next at x 21, on its east side.
        world.func_147455_a(20, 64, 0, loaded);
        Chest chest = new Chest();
        world.func_147455_a(21, 64, 0, chest);
        // The remaining 30 ticks finish the job; the 2 runes go into the chest's first slot and
        // none into the grid.
        tick(30);
        assertEquals(7, loaded.getGridNode(ForgeDirection.UNKNOWN).getPlayerID());
        assertEquals(2, chest.func_70301_a(0).field_77994_a);
        assertEquals(800, loaded.getCurrentMana());
        assertEquals(0, stored(grid(loaded), rune));
        assertFalse(loaded.isBusy());
    }

    @Test
    void manaFromBurstsAndSparks() {
        TileMagicAssembler tile = place(30);
        EntityManaBurst burst = new EntityManaBurst(world);
        // Starts at x 28.5 moving +x at 0.5 a tick, so it reaches the assembler at x 30 well
        // within the 10 ticks.
        burst.func_70107_b(28.5, 64.5, 0.5);
        burst.setMotion(0.5, 0, 0);
        // Carries 1,000 mana, and the assembler is expected to hold exactly 1,000 after the hit.
        burst.setMana(1000);
        burst.setMinManaLoss(100);
        world.func_72838_d(burst);
        tick(10);
        assertEquals(1000, tile.getCurrentMana());

        // A Botania pool three blocks south, filled with 50,000 mana, is the spark source.
        world.func_147465_d(30, 64, 3, vazkii.botania.common.block.ModBlocks.pool, 0, 3);
        ((TilePool) world.func_147438_o(30, 64, 3)).recieveMana(50000);
        EntitySpark poolSpark = new EntitySpark(world), ownSpark = new EntitySpark(world);
        poolSpark.func_70107_b(30.5, 65, 3.5);
        ownSpark.func_70107_b(30.5, 65, 0.5);
        world.func_72838_d(poolSpark);
        world.func_72838_d(ownSpark);
        // The spark placed just above the assembler is the one it reports as attached.
        assertSame(ownSpark, tile.getAttachedSpark());
        tick(3);
        // Only "more than 1,000" is checked, so the exact transfer rate is not pinned here.
        assertTrue(tile.getCurrentMana() > 1000);
    }

    /** A plain nine-slot inventory beside the assembler. */
    private static class Chest extends TileInventoryBase {
        @Override
        public int func_70302_i_() {
            return 9;
        }

        @Override
        public String func_145825_b() {
            return "chest";
        }

        /**
         * Takes any item in any of its 9 slots, so ejected runes land in slot 0.
         */
        @Override
        public boolean func_94041_b(int slot, ItemStack stack) {
            return true;
        }
    }
}
