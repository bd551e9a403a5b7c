/*
 * Drives the catalyst processor block entities in a started world with AE2 present. Helpers place
 * a processor at height 64, fill its slots and mana, tick the world and read the slots back. The
 * tests rely on this slot layout: inputs from slot 0, outputs from FIRST_OUTPUT (9) to 17, and
 * upgrades from 18. A job finishes only when its results fit, and the mana is taken only then.
 * Every kind of processor shares one world, so each test uses its own x range, and the last test
 * also opens the client screen and checks what it draws.
 */
package su.telmenia.finebotany.processor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import appeng.api.AEApi;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import start.FineBotanyStart;
import su.telmenia.finebotany.block.ModBlocks;
import su.telmenia.finebotany.block.tile.TileCatalystProcessor;
import su.telmenia.finebotany.client.gui.ContainerCatalystProcessor;
import su.telmenia.finebotany.client.gui.GuiCatalystProcessor;
import su.telmenia.finebotany.machine.MagicMachine;
import su.telmenia.finebotany.machine.MagicRecipe;
import vazkii.botania.common.block.tile.mana.TileSpreader;
import vazkii.botania.common.item.ModItems;

class CatalystProcessorTest {
	static World world;
	static EntityPlayerMP player;

	@BeforeAll
	static void start() {
		// The mod is started as a client so the GUI checks have a client world and screen; AE2
		// supplies the acceleration card.
		FineBotanyStart.start(Side.CLIENT, "appliedenergistics2");
		world = FineBotanyStart.serverWorld;
		player = FineBotanyStart.serverPlayer;
	}

	private static TileCatalystProcessor place(Block block, int x) {
		world.func_147465_d(x, 64, 0, block, 0, 3);
		// The cast fails if the block placed does not create a TileCatalystProcessor.
		return (TileCatalystProcessor) world.func_147438_o(x, 64, 0);
	}

	private static void tick(int n) {
		for (int i = 0; i < n; i++)
			world.tick();
	}

	private static ItemStack resource(int meta, int size) {
		return new ItemStack(ModItems.manaResource, size, meta);
	}

	private static ItemStack card(int size) {
		// Builds an AE2 speed card and then sets the stack size directly, so card(2) is one stack
		// of two cards.
		ItemStack card = AEApi.instance().definitions().materials().cardSpeed().maybeStack(1).get();
		card.field_77994_a = size;
		return card;
	}

	private static boolean same(ItemStack a, Item item, int meta, int size) {
		// Null-safe; compares item, damage and stack size exactly.
		return a != null && a.func_77973_b() == item && a.func_77960_j() == meta && a.field_77994_a == size;
	}

	/** Puts in, ticks until the job is done (or stalls) and gives the first output slot. */
	private static ItemStack run(Block block, int x, ItemStack in, int mana) {
		TileCatalystProcessor t = place(block, x);
		t.func_70299_a(0, in);
		t.recieveMana(mana);
		// 41 ticks is enough for one job at plain speed, as the first test shows. The helper
		// returns null when no job ran or when the job stalled.
		tick(41);
		return t.func_70301_a(TileCatalystProcessor.FIRST_OUTPUT);
	}

	@Test
	void manaPoolProcessorTurnsIronIntoManasteelForMana() {
		TileCatalystProcessor t = place(ModBlocks.processorManaPool, 0);
		player.func_70107_b(0, 64, 2);
		assertTrue(ModBlocks.processorManaPool.func_149727_a(world, 0, 64, 0, player, 1, 0, 0, 0));
		ContainerCatalystProcessor c = (ContainerCatalystProcessor) player.field_71070_bA;
		player.field_71071_by.field_70462_a[0] = new ItemStack(Items.field_151042_j, 2);
		// Shift-clicks hotbar slot 0, which sits 27 slots after playerStart, and moves both items
		// into machine slot 0.
		c.func_75144_a(c.playerStart + 27, 0, 1, player);
		assertEquals(2, t.func_70301_a(0).field_77994_a);
		t.recieveMana(5000);
		// Worked numbers: one craft costs 3000 of the 5000, leaving 2000.
		tick(41);
		assertTrue(same(t.func_70301_a(9), ModItems.manaResource, 0, 1));
		assertEquals(2000, t.getCurrentMana());
		// too little mana for the next: the job waits with its progress
		tick(60);
		assertEquals(1, t.func_70301_a(0).field_77994_a);
		assertNotNull(t.getHudJob());
		// Topping up to 3000 lets the waiting job finish within 40 ticks, which uses the mana down
		// to 0.
		t.recieveMana(1000);
		tick(40);
		assertTrue(same(t.func_70301_a(9), ModItems.manaResource, 0, 2));
		assertEquals(0, t.getCurrentMana());
		player.func_71053_j();
	}

	@Test
	void eachCatalystRunsItsOwnRecipes() {
		ItemStack flesh = new ItemStack(Items.field_151078_bh);
		// Each kind only runs its own recipes, so the same input gives a result in one processor
		// and nothing in the others. The conjuration result is two items from one.
		assertTrue(same(run(ModBlocks.processorAlchemy, 100, flesh.func_77946_l(), 600), Items.field_151116_aA, 0, 1));
		assertNull(run(ModBlocks.processorManaPool, 102, flesh.func_77946_l(), 600));
		assertNull(run(ModBlocks.processorConjuration, 104, flesh.func_77946_l(), 600));
		assertTrue(same(run(ModBlocks.processorConjuration, 106, new ItemStack(Items.field_151137_ax), 5000), Items.field_151137_ax, 0, 2));
		assertNull(run(ModBlocks.processorManaPool, 108, new ItemStack(Items.field_151137_ax), 5000));
		assertNull(run(ModBlocks.processorAlchemy, 110, new ItemStack(Items.field_151042_j), 5000));
		// elven trades: two manasteel for one elementium, livingwood for dreamwood
		TileCatalystProcessor elven = place(ModBlocks.processorElvenPortal, 112);
		// Worked numbers: of three in, two are used and one is left, and the trade also uses all
		// 5000 mana.
		elven.func_70299_a(0, resource(0, 3));
		elven.recieveMana(5000);
		tick(41);
		assertTrue(same(elven.func_70301_a(9), ModItems.manaResource, 7, 1));
		assertEquals(1, elven.func_70301_a(0).field_77994_a);
		assertEquals(0, elven.getCurrentMana());
		assertTrue(same(run(ModBlocks.processorElvenPortal, 114,
				new ItemStack(vazkii.botania.common.block.ModBlocks.livingwood), 5000),
				Item.func_150898_a(vazkii.botania.common.block.ModBlocks.dreamwood), 0, 1));
	}

	@Test
	void stallsOnFullOutputsAndDropsJobsWithoutIngredients() {
		TileCatalystProcessor t = place(ModBlocks.processorManaPool, 200);
		// Fills all nine output slots, 9 to 17, with full stacks so no result fits anywhere.
		for (int i = 9; i < 18; i++)
			t.func_70299_a(i, new ItemStack(Blocks.field_150348_b, 64));
		t.func_70299_a(3, new ItemStack(Items.field_151042_j));
		t.recieveMana(10000);
		tick(100);
		// After 100 stalled ticks the job is still there but no mana has been taken.
		assertEquals(10000, t.getCurrentMana());
		assertNotNull(t.getHudJob());
		// A stack of 63 of the same result leaves room for exactly one, and the job finishes into
		// it to make 64.
		t.func_70299_a(17, resource(0, 63));
		tick(40);
		assertEquals(64, t.func_70301_a(17).field_77994_a);
		assertNull(t.func_70301_a(3));
		// ingredients taken mid-job: the job goes
		t.func_70299_a(17, null);
		t.func_70299_a(4, new ItemStack(Items.field_151042_j));
		tick(20);
		assertNotNull(t.getHudJob());
		t.func_70299_a(4, null);
		tick(1);
		assertNull(t.getHudJob());
		assertEquals(0, t.getProgress());
		// This is 10000 less the 3000 for the one finished craft, so the dropped job took no mana.
		assertEquals(7000, t.getCurrentMana());
		// a saved job with two outputs and one free slot waits: nothing is used up or lost
		TileCatalystProcessor two = place(ModBlocks.processorManaPool, 202);
		NBTTagCompound job = new NBTTagCompound(), cmp = new NBTTagCompound();
		// A recipe with two outputs is written under activeRecipe and read in, so the tile starts
		// with that job already set.
		new MagicRecipe(MagicMachine.MANA_POOL, Arrays.asList(new ItemStack(Items.field_151042_j)),
				Arrays.asList(resource(0, 1), new ItemStack(Items.field_151137_ax)), 100).writeToNBT(job);
		cmp.func_74782_a("activeRecipe", job);
		two.readCustomNBT(cmp);
		// Leaves only slot 17 free, which is too little for two results.
		for (int i = 9; i < 17; i++)
			two.func_70299_a(i, new ItemStack(Blocks.field_150348_b, 64));
		two.func_70299_a(0, new ItemStack(Items.field_151042_j));
		two.recieveMana(1000);
		tick(41);
		assertNull(two.func_70301_a(17));
		assertEquals(1, two.func_70301_a(0).field_77994_a);
		assertEquals(1000, two.getCurrentMana());
	}

	@Test
	void accelerationCardsInUpgradeSlotsSpeedItUp() {
		TileCatalystProcessor t = place(ModBlocks.processorManaPool, 300);
		// A card in slot 1, an input slot, does not count: the speed stays at 1.
		t.func_70299_a(1, card(1));
		assertEquals(1, t.getCraftSpeed());
		t.func_70299_a(1, null);
		// each card counts, stacked in one slot or not
		t.func_70299_a(18, card(2));
		// Two cards in slot 18 give 40 and a third in slot 20 gives 120, so the speed is not a
		// plain sum per card.
		assertEquals(40, t.getCraftSpeed());
		t.func_70299_a(20, card(1));
		assertEquals(120, t.getCraftSpeed());
		t.func_70299_a(0, new ItemStack(Items.field_151042_j, 10));
		// 30000 mana covers ten crafts at 3000 each, so only the speed limits how many finish.
		t.recieveMana(30000);
		tick(2);
		// 120 points a tick: three crafts of 40
		assertEquals(7, t.func_70301_a(0).field_77994_a);
		assertEquals(3, t.func_70301_a(9).field_77994_a);
	}

	@Test
	void pureDaisyConvertsSixtyFourEvery600TicksWithoutMana() {
		TileCatalystProcessor t = place(ModBlocks.processorPureDaisy, 400);
		// The pure daisy processor has 18 slots in all, while the other processors take upgrades
		// from slot 18 on.
		assertEquals(18, t.func_70302_i_());
		// It refuses mana entirely: a direct 5000 leaves 0, and it accepts no bursts.
		t.recieveMana(5000);
		assertEquals(0, t.getCurrentMana());
		assertFalse(t.canRecieveManaFromBursts());
		t.func_70299_a(0, new ItemStack(Blocks.field_150348_b, 40));
		t.func_70299_a(1, new ItemStack(Blocks.field_150348_b, 60));
		// Worked numbers: nothing has appeared at 599 ticks, and at 600 there is a full 64. All 40
		// from slot 0 are used first, then 24 from slot 1's 60, which leaves 36.
		tick(599);
		assertNull(t.func_70301_a(9));
		tick(1);
		Item livingrock = Item.func_150898_a(vazkii.botania.common.block.ModBlocks.livingrock);
		assertTrue(same(t.func_70301_a(9), livingrock, 0, 64));
		assertNull(t.func_70301_a(0));
		assertEquals(36, t.func_70301_a(1).field_77994_a);
		player.func_70107_b(400, 64, 2);
		ModBlocks.processorPureDaisy.func_149727_a(world, 400, 64, 0, player, 1, 0, 0, 0);
		// Its GUI puts the player inventory at 18, right after its 18 slots.
		assertEquals(18, ((ContainerCatalystProcessor) player.field_71070_bA).playerStart);
		player.func_71053_j();
	}

	@Test
	void burstsBringMana() {
		TileCatalystProcessor t = place(ModBlocks.processorAlchemy, 500);
		// A spreader three blocks away with 1000 mana; 40 ticks are enough for at least 160 to
		// arrive.
		world.func_147465_d(503, 64, 0, vazkii.botania.common.block.ModBlocks.spreader, 0, 3);
		TileSpreader sp = (TileSpreader) world.func_147438_o(503, 64, 0);
		sp.recieveMana(1000);
		tick(40);
		assertTrue(t.getCurrentMana() >= 160, "mana " + t.getCurrentMana());
		// Mana is capped at 1000000, so receiving 2000000 fills the tile and isFull turns true.
		t.recieveMana(2000000);
		assertEquals(1000000, t.getCurrentMana());
		assertTrue(t.isFull());
	}

	@Test
	void automationShiftClickGuiSaveLoadAndDrops() {
		TileCatalystProcessor t = place(ModBlocks.processorManaPool, 600);
		// Side 1 exposes 18 slots. Insertion is allowed only into inputs, not into output 9 or
		// upgrade slot 18, and extraction only from outputs.
		assertEquals(18, t.func_94128_d(1).length);
		assertTrue(t.func_102007_a(0, new ItemStack(Blocks.field_150348_b), 1));
		assertFalse(t.func_102007_a(9, new ItemStack(Items.field_151042_j), 1));
		assertFalse(t.func_102007_a(18, card(1), 1));
		assertTrue(t.func_102008_b(9, null, 1));
		assertFalse(t.func_102008_b(0, null, 1));
		assertFalse(t.func_102008_b(18, null, 1));

		player.func_70107_b(600, 64, 2);
		ModBlocks.processorManaPool.func_149727_a(world, 600, 64, 0, player, 1, 0, 0, 0);
		Container c = player.field_71070_bA;
		int hotbar = ((ContainerCatalystProcessor) c).playerStart + 27;
		player.field_71071_by.field_70462_a[0] = card(2);
		// Shift-click sends the cards to upgrade slot 18 rather than to an input, which gives
		// speed 40.
		c.func_75144_a(hotbar, 0, 1, player);
		assertEquals(2, t.func_70301_a(18).field_77994_a);
		assertEquals(40, t.getCraftSpeed());
		player.field_71071_by.field_70462_a[0] = new ItemStack(Items.field_151042_j, 64);
		// Two full stacks: the first fills input slot 0 and the second goes to slot 1, with
		// nothing spilling into output slot 9.
		c.func_75144_a(hotbar, 0, 1, player);
		player.field_71071_by.field_70462_a[0] = new ItemStack(Items.field_151042_j, 64);
		c.func_75144_a(hotbar, 0, 1, player);
		assertEquals(64, t.func_70301_a(1).field_77994_a);
		assertNull(t.func_70301_a(9));
		// Clears the second stack and the cards, so the job below runs at plain speed with 64 in
		// slot 0.
		t.func_70299_a(1, null);
		t.func_70299_a(18, null);
		player.field_71071_by.field_70462_a[0] = null;

		// progress and mana to the client screen
		World cw = FineBotanyStart.clientWorld;
		cw.func_147465_d(600, 64, 0, ModBlocks.processorManaPool, 0, 3);
		// GUI id 2 on the client world at the same position opens the processor screen.
		FineBotanyStart.clientPlayer.openGui(FineBotanyStart.mod, 2, cw, 600, 64, 0);
		Minecraft mc = Minecraft.func_71410_x();
		assertTrue(mc.field_71462_r instanceof GuiCatalystProcessor);
		// Worked numbers: 3500 mana reaches the client container as 3 thousands and is drawn as
		// "3k". After 9 ticks and a player tick, progress reads 8.
		t.recieveMana(3500);
		tick(9);
		player.tickPlayer();
		ContainerCatalystProcessor client = (ContainerCatalystProcessor) FineBotanyStart.clientPlayer.field_71070_bA;
		assertEquals(3, client.manaThousands);
		assertEquals(8, client.progress);
		mc.field_71466_p.drawn.clear();
		mc.field_71462_r.func_73863_a(0, 0, 0f);
		assertTrue(mc.field_71466_p.drawn.contains("Mana Pool Catalyst Processor"));
		assertTrue(mc.field_71466_p.drawn.contains("3k"));

		NBTTagCompound nbt = new NBTTagCompound();
		// A save and reload through the tile NBT keeps the mana, the progress, the current job's
		// result and the input.
		t.func_145841_b(nbt);
		TileCatalystProcessor loaded = (TileCatalystProcessor) TileEntity.func_145827_c(nbt);
		assertEquals(3500, loaded.getCurrentMana());
		assertEquals(8, loaded.getProgress());
		assertTrue(same(loaded.getHudJob(), ModItems.manaResource, 0, 1));
		assertEquals(64, loaded.func_70301_a(0).field_77994_a);

		int before = world.field_72996_f.size(), items = 0;
		// Breaking the block with drops gives the 64 inputs plus the block itself.
		world.func_147480_a(600, 64, 0, true);
		for (Object o : world.field_72996_f.subList(before, world.field_72996_f.size()))
			if (o instanceof EntityItem)
				items += ((EntityItem) o).func_92059_d().field_77994_a;
		// the iron and the block itself
		assertEquals(64 + 1, items);
	}
}
