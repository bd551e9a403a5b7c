/*
 * Drives the greenhouse tile under a client-side start; the server world and player run the logic,
 * and the client world is used only to open the screen. Each test places its own greenhouse at a
 * different x, so blocks and mana links from other tests stay out of its way. Flowers sit in the
 * low slots, fuel in the nine slots from 9, and upgrades from 18. On each harvest cycle the
 * flowers eat fuel into the tile's mana store, and the store is pushed into the nearest spreader
 * within range. Other tests cover shift-click routing, hopper access, client sync, drawing,
 * saving, block drops and the upgrade items.
 */
package su.telmenia.finebotany.greenhouse;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import cpw.mods.fml.relauncher.Side;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import start.FineBotanyStart;
import su.telmenia.finebotany.block.ModBlocks;
import su.telmenia.finebotany.block.tile.TileGreenhouse;
import su.telmenia.finebotany.client.gui.ContainerGreenhouse;
import su.telmenia.finebotany.client.gui.GuiGreenhouse;
import su.telmenia.finebotany.item.ItemGreenhouseUpgrade;
import su.telmenia.finebotany.item.ModItems;
import vazkii.botania.common.block.tile.mana.TileSpreader;
import vazkii.botania.common.item.block.ItemBlockSpecialFlower;

class GreenhouseTest {
	static World world;
	static EntityPlayerMP player;

	@BeforeAll
	static void start() {
		FineBotanyStart.start(Side.CLIENT);
		world = FineBotanyStart.serverWorld;
		player = FineBotanyStart.serverPlayer;
	}

	private static TileGreenhouse greenhouse(int x) {
		world.func_147465_d(x, 64, 0, ModBlocks.greenhouse, 0, 3);
		// Returns the tile that the placed block created at (x, 64, 0).
		return (TileGreenhouse) world.func_147438_o(x, 64, 0);
	}

	private static TileSpreader spreader(int x, int z) {
		world.func_147465_d(x, 64, z, vazkii.botania.common.block.ModBlocks.spreader, 0, 3);
		return (TileSpreader) world.func_147438_o(x, 64, z);
	}

	private static ItemStack flower(String type) {
		return ItemBlockSpecialFlower.ofType(type);
	}

	/**
	 * Ticks the whole world n times, so greenhouses and spreaders left by earlier tests run as
	 * well.
	 */
	private static void tick(int n) {
		for (int i = 0; i < n; i++)
			world.tick();
	}

	private static void shiftIn(Container c, ItemStack stack) {
		player.field_71071_by.field_70462_a[0] = stack;
		// Slot 48 is the container slot this helper expects to show inventory slot 0, and mode 1
		// is a shift-click.
		c.func_75144_a(48, 0, 1, player);
	}

	@Test
	void feedsFuelIntoManaAndHandsItToTheSpreader() {
		TileGreenhouse gh = greenhouse(0);
		TileSpreader sp = spreader(0, 4);
		player.func_70107_b(0, 64, 2);
		// Right-clicking the block with the player two blocks away opens the greenhouse container.
		assertTrue(ModBlocks.greenhouse.func_149727_a(world, 0, 64, 0, player, 1, 0, 0, 0));
		Container c = player.field_71070_bA;
		assertTrue(c instanceof ContainerGreenhouse);
		shiftIn(c, flower("endoflame"));
		shiftIn(c, new ItemStack(Items.field_151044_h, 10));
		assertNotNull(gh.func_70301_a(TileGreenhouse.FIRST_FLOWER));
		assertEquals(10, gh.func_70301_a(TileGreenhouse.FIRST_FUEL).field_77994_a);
		// After 239 ticks the coal is untouched; the 240th tick eats one, so with no upgrades a
		// harvest comes every 240 ticks.
		tick(239);
		assertEquals(10, gh.func_70301_a(TileGreenhouse.FIRST_FUEL).field_77994_a);
		tick(1);
		// coal: 1600 * 3/4 = 1200, the spreader takes what it has room for (1000)
		assertEquals(9, gh.func_70301_a(TileGreenhouse.FIRST_FUEL).field_77994_a);
		assertEquals(1000, sp.getCurrentMana());
		// 1000 + 200 = 1200, so no mana is lost in the hand-off.
		assertEquals(200, gh.getCurrentMana());
		player.func_71053_j();
	}

	@Test
	void fuelRulesUpgradesAndLuck() {
		TileGreenhouse gh = greenhouse(100);
		gh.func_70299_a(0, flower("gourmaryllis"));
		gh.func_70299_a(1, flower("kekimurus"));
		gh.func_70299_a(2, flower("endoflame"));
		gh.func_70299_a(3, flower("puredaisy"));
		gh.func_70299_a(9, new ItemStack(Items.field_151025_P, 5));
		gh.func_70299_a(10, new ItemStack(Items.field_151105_aU));
		gh.func_70299_a(11, new ItemStack(Items.field_151129_at));
		// Two blaze rods are given but one cycle eats only one, leaving 1.
		gh.func_70299_a(12, new ItemStack(Items.field_151072_bj, 2));
		tick(240);
		// bread 5*5*64 = 1600, cake 10800, blaze rod 2400 * 3/4 = 1800; the lava bucket is no endoflame fuel
		assertEquals(1600 + 10800 + 1800, gh.getCurrentMana());
		// The cake is eaten whole in a single cycle.
		assertNull(gh.func_70301_a(10));
		assertEquals(1, gh.func_70301_a(12).field_77994_a);
		assertNotNull(gh.func_70301_a(11));

		// the highest tier of a kind counts: speed V gives 40 ticks, efficiency III 130 %
		gh.func_70299_a(18, ItemGreenhouseUpgrade.getStack(GreenhouseUpgrade.SPEED, 5));
		gh.func_70299_a(19, ItemGreenhouseUpgrade.getStack(GreenhouseUpgrade.SPEED, 1));
		gh.func_70299_a(20, ItemGreenhouseUpgrade.getStack(GreenhouseUpgrade.EFFICIENCY, 3));
		assertEquals(40, gh.getHarvestInterval());
		// Draining 250000 empties the store, so the next assertion counts only the next cycle's
		// mana.
		gh.recieveMana(-250000);
		tick(40);
		// (1600 + 1800) × 130 / 100 = 4420; the cake is already gone, so only bread and a blaze
		// rod are eaten.
		assertEquals((1600 + 1800) * 130 / 100, gh.getCurrentMana());
		// Over the two cycles the bread went from 5 to 4 to 3.
		assertEquals(3, gh.func_70301_a(9).field_77994_a);

		// luck: mana without eating, on the world's roll
		gh.func_70299_a(20, ItemGreenhouseUpgrade.getStack(GreenhouseUpgrade.LUCK, 5));
		// Removing the endoflame leaves only bread-eating mana, so every cycle is worth exactly
		// 1600.
		gh.func_70299_a(2, null);
		gh.func_70299_a(9, new ItemStack(Items.field_151025_P, 64));
		gh.recieveMana(-250000);
		// Seeding the world random makes the number of free cycles repeatable.
		world.field_73012_v.setSeed(7);
		tick(40 * 30);
		int eaten = 64 - gh.func_70301_a(9).field_77994_a;
		// 30 cycles of 40 ticks give 30 × 1600 = 48000, while the bread eaten stays between 11 and
		// 29.
		assertEquals(30 * 1600, gh.getCurrentMana());
		assertTrue(eaten < 30 && eaten > 10, "eaten " + eaten);

		// a full store stops the flowers
		gh.recieveMana(250000);
		// With the store full, neither the bread count nor the working state may change.
		int left = gh.func_70301_a(9).field_77994_a;
		tick(400);
		assertEquals(left, gh.func_70301_a(9).field_77994_a);
		assertFalse(gh.isWorking());
	}

	@Test
	void leftoverContainerGoesBackOrTheFlowerWaits() {
		TileGreenhouse gh = greenhouse(200);
		gh.func_70299_a(0, flower("gourmaryllis"));
		// The other eight fuel slots are filled with coal, so the bowl can only go into the slot
		// the stew empties.
		gh.func_70299_a(9, new ItemStack(Items.field_151009_A));
		for (int i = 10; i < 18; i++)
			gh.func_70299_a(i, new ItemStack(Items.field_151044_h));
		tick(240);
		// stew: 6*6*64 = 2304, the bowl takes the emptied slot
		assertEquals(2304, gh.getCurrentMana());
		assertEquals(Items.field_151054_z, gh.func_70301_a(9).func_77973_b());

		// a stacked stew with no room for its bowl: the flower waits, then goes on once a slot frees
		gh.func_70299_a(9, new ItemStack(Items.field_151009_A, 2));
		// Two full cycles pass with the mana unchanged and both stews still there.
		tick(480);
		assertEquals(2304, gh.getCurrentMana());
		assertEquals(2, gh.func_70301_a(9).field_77994_a);
		// Freeing slot 17 gives the waiting bowl somewhere to go.
		gh.func_70299_a(17, null);
		tick(240);
		assertEquals(2 * 2304, gh.getCurrentMana());
		assertEquals(1, gh.func_70301_a(9).field_77994_a);
		assertEquals(Items.field_151054_z, gh.func_70301_a(17).func_77973_b());

		// a registered rule whose fuel leaves a bucket: it tops up the buckets already there
		GreenhouseFuels.register("milkflower", new FlowerFuel.Fixed(500, new ItemStack(Items.field_151117_aB)));
		gh.func_70299_a(1, flower("milkflower"));
		// The milk bucket in slot 16 is eaten, and its empty bucket joins the three in slot 10
		// instead of staying in 16.
		gh.func_70299_a(16, new ItemStack(Items.field_151117_aB));
		gh.func_70299_a(10, new ItemStack(Items.field_151133_ar, 3));
		gh.recieveMana(-250000);
		tick(240);
		// The 2304 comes from the last stew left in slot 9, eaten in the same cycle as the milk.
		assertEquals(2304 + 500, gh.getCurrentMana());
		assertNull(gh.func_70301_a(16));
		assertEquals(4, gh.func_70301_a(10).field_77994_a);
	}

	@Test
	void manaGoesToTheClosestCollectorInRangeAndRelinks() {
		TileGreenhouse gh = greenhouse(300);
		TileSpreader far = spreader(300, 7);
		gh.recieveMana(5000);
		tick(1);
		// A spreader seven blocks away receives nothing, so it is out of range.
		assertEquals(0, far.getCurrentMana());
		TileSpreader near = spreader(303, 0);
		// Starting at 900, the near spreader can take only 100 more before it reaches 1000.
		near.recieveMana(900);
		// 101 ticks passes the 100-tick wait before a link is sought again.
		tick(101);
		assertEquals(1000, near.getCurrentMana());
		assertEquals(4900, gh.getCurrentMana());
		// Breaking the linked spreader drops the link.
		world.func_147480_a(303, 64, 0, false);
		TileSpreader other = spreader(300, -5);
		tick(50);
		// a lost link is sought again at most every 100 ticks
		assertEquals(0, other.getCurrentMana());
		tick(51);
		assertEquals(1000, other.getCurrentMana());
		// The new spreader fills to 1000, taking the greenhouse from 4900 to 3900.
		assertEquals(3900, gh.getCurrentMana());
	}

	@Test
	void guiShiftClickAutomationSaveLoadAndDrops() {
		TileGreenhouse gh = greenhouse(400);
		player.func_70107_b(400, 64, 2);
		ModBlocks.greenhouse.func_149727_a(world, 400, 64, 0, player, 1, 0, 0, 0);
		Container c = player.field_71070_bA;
		ItemStack flowers = flower("endoflame");
		flowers.field_77994_a = 3;
		// Three flowers shift-clicked in go one per slot, into slots 0, 1 and 2.
		shiftIn(c, flowers);
		// The two upgrades take one slot each, so slot 19 holds one and slot 20 stays empty.
		shiftIn(c, new ItemStack(ModItems.getUpgrade(GreenhouseUpgrade.LUCK), 2, 0));
		// Stone is refused, and all 5 stay with the player.
		shiftIn(c, new ItemStack(Blocks.field_150348_b, 5));
		for (int i = 0; i < 3; i++)
			assertEquals(1, gh.func_70301_a(i).field_77994_a);
		assertNull(gh.func_70301_a(3));
		assertNotNull(gh.func_70301_a(19));
		assertNull(gh.func_70301_a(20));
		assertEquals(5, player.field_71071_by.field_70462_a[0].field_77994_a);
		shiftIn(c, new ItemStack(Items.field_151044_h, 64));
		assertEquals(64, gh.func_70301_a(9).field_77994_a);
		// back to the player
		player.field_71071_by.field_70462_a[0] = null;
		// Shift-clicking container slot 0 sends that flower back to the player.
		c.func_75144_a(0, 0, 1, player);
		assertNull(gh.func_70301_a(0));

		// hoppers: fuel slots only
		int[] sides = gh.func_94128_d(0);
		assertEquals(9, sides.length);
		assertEquals(9, sides[0]);
		// Hoppers may insert fuel into a fuel slot but not stone there, and not a flower into a
		// flower slot.
		assertTrue(gh.func_102007_a(10, new ItemStack(Items.field_151044_h), 1));
		assertFalse(gh.func_102007_a(10, new ItemStack(Blocks.field_150348_b), 1));
		assertFalse(gh.func_102007_a(0, flower("endoflame"), 1));
		// Extraction is allowed from fuel slot 9 but not from upgrade slot 19.
		assertTrue(gh.func_102008_b(9, null, 0));
		assertFalse(gh.func_102008_b(19, null, 0));

		// progress and mana reach the client container and the screen
		World cw = FineBotanyStart.clientWorld;
		cw.func_147465_d(400, 64, 0, ModBlocks.greenhouse, 0, 3);
		FineBotanyStart.clientPlayer.openGui(FineBotanyStart.mod, 3, cw, 400, 64, 0);
		Minecraft mc = Minecraft.func_71410_x();
		assertTrue(mc.field_71462_r instanceof GuiGreenhouse);
		ContainerGreenhouse client = (ContainerGreenhouse) FineBotanyStart.clientPlayer.field_71070_bA;
		// 125500 mana reaches the client as 125 thousands, and the screen draws it as 125k.
		gh.recieveMana(125500);
		tick(10);
		// The player tick is what sends the container's changed progress and mana to the client
		// container.
		player.tickPlayer();
		assertEquals(10, client.progress);
		assertEquals(125, client.manaThousands);
		mc.field_71466_p.drawn.clear();
		mc.field_71462_r.func_73863_a(0, 0, 0f);
		assertTrue(mc.field_71466_p.drawn.contains("125k"));
		assertTrue(mc.field_71466_p.drawn.contains("Greenhouse"));

		// save/load
		NBTTagCompound nbt = new NBTTagCompound();
		gh.func_145841_b(nbt);
		// The copy is rebuilt from the saved tag alone, so every value compared below must survive
		// the save.
		TileGreenhouse loaded = (TileGreenhouse) TileEntity.func_145827_c(nbt);
		assertEquals(gh.getCurrentMana(), loaded.getCurrentMana());
		assertEquals(gh.getProgress(), loaded.getProgress());
		assertEquals(64, loaded.func_70301_a(9).field_77994_a);
		// Slot 1 still holds an endoflame, because only slot 0's flower went back to the player.
		assertEquals("endoflame", GreenhouseFuels.getFlowerType(loaded.func_70301_a(1)));
		assertEquals(GreenhouseUpgrade.LUCK, ItemGreenhouseUpgrade.getUpgrade(loaded.func_70301_a(19)));

		// breaking drops the contents
		int before = world.field_72996_f.size(), items = 0;
		world.func_147480_a(400, 64, 0, true);
		for (Object o : world.field_72996_f.subList(before, world.field_72996_f.size()))
			if (o instanceof EntityItem)
				items += ((EntityItem) o).func_92059_d().field_77994_a;
		// two flowers, two upgrades, the coal and the block itself
		assertEquals(2 + 2 + 64 + 1, items);
	}

	@Test
	void upgradeItemsNamesTooltipsAndCreativeTab() {
		ItemStack speed5 = ItemGreenhouseUpgrade.getStack(GreenhouseUpgrade.SPEED, 5);
		// Tier 5 is stored as damage 4, so tiers count from 1.
		assertEquals(4, speed5.func_77960_j());
		assertEquals("Greenhouse Speed Upgrade V", speed5.func_82833_r());
		assertEquals("Greenhouse Luck Upgrade I", ItemGreenhouseUpgrade.getStack(GreenhouseUpgrade.LUCK, 1).func_82833_r());
		// Speed V's 40 ticks, at 20 ticks a second, reads as every 2 s.
		assertTrue(String.join("|", speed5.func_82840_a(player, false)).contains("every 2 s"));
		assertTrue(String.join("|", ItemGreenhouseUpgrade.getStack(GreenhouseUpgrade.LUCK, 3)
				.func_82840_a(player, false)).contains("18% chance"));
		// Each upgrade kind lists its five tiers in the creative tab, the last one at damage 4.
		for (GreenhouseUpgrade u : GreenhouseUpgrade.values()) {
			List<ItemStack> list = new ArrayList<ItemStack>();
			ModItems.getUpgrade(u).func_150895_a(ModItems.getUpgrade(u), null, list);
			assertEquals(5, list.size());
			assertEquals(4, list.get(4).func_77960_j());
		}
	}
}
