/*
 * Exercises the greater spark against real pools in a started server world. Helpers place pools at
 * height 10 along the x axis, put a spark on each and optionally apply an upgrade. Tests then run
 * world ticks and compare the mana in pools and carried items. All tests share one world and one
 * player, so each test uses its own x range and restores what it changed on the player. A spark
 * must be placed after its pool, because placement targets the pool block and the new spark is
 * read as the last entity in the world list.
 */
package su.telmenia.finebotany.mana;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import baubles.common.lib.PlayerHandler;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import start.FineBotanyStart;
import su.telmenia.finebotany.entity.EntityGreaterSpark;
import su.telmenia.finebotany.item.ModItems;
import vazkii.botania.api.mana.IManaItem;
import vazkii.botania.common.block.ModBlocks;
import vazkii.botania.common.block.tile.mana.TilePool;

/** J11 greater spark. */
class GreaterSparkTest {
	private static World world;
	private static EntityPlayer player;
	/**
	 * Botania's spark upgrade item, whose damage picks the upgrade kind: the tests show 1 giving
	 * UPGRADE_DOMINANT and 2 giving UPGRADE_RECESSIVE.
	 */
	private static Item UPGRADE;

	@BeforeAll
	static void start() {
		FineBotanyStart.start(Side.SERVER, "Baubles");
		world = FineBotanyStart.serverWorld;
		player = FineBotanyStart.serverPlayer;
		UPGRADE = vazkii.botania.common.item.ModItems.sparkUpgrade;
		// Keeps the player at 0, 200, 0, well away from the pools at height 10, so the dispersive
		// spark only finds the player when a test moves them close.
		player.func_70107_b(0, 200, 0);
	}

	/**
	 * Places a pool of the given meta at (x, 10, 0) and fills it. In the split test meta 2 stops
	 * taking mana at 10000, while meta 0 takes far more.
	 */
	private static TilePool pool(int x, int meta, int mana) {
		world.func_147465_d(x, 10, 0, ModBlocks.pool, meta, 3);
		TilePool pool = (TilePool) world.func_147438_o(x, 10, 0);
		pool.recieveMana(mana);
		return pool;
	}

	private static EntityGreaterSpark spark(int x, int upgradeMeta) {
		// A stack of two lets the helper check that one placement uses exactly one spark, and that
		// a second spark on the same block is refused while one item is still left.
		ItemStack stack = new ItemStack(ModItems.greaterSpark, 2);
		assertTrue(stack.func_77973_b().func_77648_a(stack, player, world, x, 10, 0, 1, 0F, 0F, 0F));
		assertEquals(1, stack.field_77994_a);
		assertFalse(stack.func_77973_b().func_77648_a(stack, player, world, x, 10, 0, 1, 0F, 0F, 0F), "one spark a block");
		// The placed spark is taken to be the newest entity, which holds only while nothing else
		// spawns between the placement and this read.
		EntityGreaterSpark spark = (EntityGreaterSpark) world.field_72996_f.get(world.field_72996_f.size() - 1);
		// The spark sits centred on the block column: x 3 gives 3.5.
		assertEquals(x + 0.5, spark.field_70165_t);
		assertEquals(11.5, spark.field_70163_u);
		// An upgradeMeta of -1 leaves a plain spark; any other value is applied as an upgrade of
		// that damage and must be accepted.
		if (upgradeMeta >= 0) assertTrue(use(spark, new ItemStack(UPGRADE, 1, upgradeMeta), false));
		return spark;
	}

	private static boolean use(EntityGreaterSpark spark, ItemStack held, boolean sneak) {
		// Each call overwrites inventory slot 0 with held, so null empties it. Sneak is put back
		// to false afterwards so later calls and ticks never run sneaking.
		player.field_71071_by.field_70461_c = 0;
		player.field_71071_by.func_70299_a(0, held);
		player.func_70095_a(sneak);
		boolean used = spark.func_130002_c(player);
		player.func_70095_a(false);
		return used;
	}

	private static void ticks(int n) {
		for (int i = 0; i < n; i++) world.tick();
	}

	private static List<String> dropsSince(int before) {
		List<String> out = new ArrayList<String>();
		// The list is copied before the sublist is taken, so the scan reads a snapshot. before is
		// an index into that list, and each drop is written as registry name@damage, for example
		// "Botania:sparkUpgrade@1".
		for (Object e : new ArrayList<Object>(world.field_72996_f).subList(before, world.field_72996_f.size()))
			if (e instanceof EntityItem) {
				ItemStack s = ((EntityItem) e).func_92059_d();
				out.add(Item.field_150901_e.func_148750_c(s.func_77973_b()) + "@" + s.func_77960_j());
			}
		return out;
	}

	@Test
	void sparkMovesManaFromPoolToDominantPool() {
		TilePool from = pool(0, 0, 1000000);
		TilePool to = pool(3, 0, 0);
		spark(0, -1);
		EntityGreaterSpark dominant = spark(3, 1);
		assertEquals(EntityGreaterSpark.UPGRADE_DOMINANT, dominant.getUpgrade());
		// Worked numbers: nothing moves in the first two ticks, then the next three ticks move
		// 150000 at 50000 a tick, leaving the source at 850000 of its 1000000.
		ticks(2);
		assertEquals(0, to.getCurrentMana(), "no transfers during the two grace ticks");
		ticks(3);
		assertEquals(150000, to.getCurrentMana());
		assertEquals(850000, from.getCurrentMana());

		int before = world.field_72996_f.size();
		// Removing the target pool kills the dominant spark on the next tick, and the spark drops
		// both itself and its upgrade.
		world.func_147465_d(3, 10, 0, Blocks.field_150350_a, 0, 3);
		ticks(1);
		assertTrue(dominant.field_70128_L);
		// The scan starts one entry before the recorded size, so the new drops are still covered
		// if an earlier entry leaves the list during the tick.
		List<String> drops = dropsSince(before - 1);
		assertTrue(drops.contains("finebotany:greaterSpark@0") && drops.contains("Botania:sparkUpgrade@1"), drops.toString());
		// Clears the source pool as well, so nothing from this test stays in the shared world.
		world.func_147465_d(0, 10, 0, Blocks.field_150350_a, 0, 3);
		ticks(1);
	}

	@Test
	void splitsBudgetPaysWhatWasTakenAndCullsFullTargets() {
		TilePool from = pool(100, 0, 60000);
		TilePool big = pool(103, 0, 0);
		TilePool small = pool(106, 2, 0);
		spark(100, -1);
		spark(103, 1);
		spark(106, 1);
		// Worked numbers: after three ticks the two targets hold 30000 and 10000, and the source
		// has gone from 60000 to 20000, which is exactly their 40000 total.
		ticks(3);
		assertEquals(30000, big.getCurrentMana());
		assertEquals(10000, small.getCurrentMana());
		assertEquals(20000, from.getCurrentMana(), "the source pays only what the targets took");
		// In two more ticks the small pool takes nothing more, while the big one rises to 50000
		// and empties the source.
		ticks(2);
		assertEquals(50000, big.getCurrentMana(), "the full target is culled, the rest goes to the other");
		assertEquals(10000, small.getCurrentMana());
		assertEquals(0, from.getCurrentMana());
	}

	@Test
	void dispersiveFeedsOneCarriedManaItemPerTick() {
		TilePool pool = pool(200, 0, 1000000);
		spark(200, 0);
		ItemStack tablet = new ItemStack(vazkii.botania.common.item.ModItems.manaTablet);
		ItemStack ring = new ItemStack(vazkii.botania.common.item.ModItems.manaRing);
		IManaItem mana = (IManaItem) tablet.func_77973_b();
		mana.addMana(tablet, 490000);
		// The tablet goes in main inventory slot 5 and the ring in bauble slot 1. Both are cleared
		// at the end because the player is shared.
		player.field_71071_by.func_70299_a(5, tablet);
		PlayerHandler.getPlayerBaubles(player).stackList[1] = ring;
		// Puts the player next to the spark at x 200 so the dispersive spark reaches them.
		player.func_70107_b(201, 11, 2);
		// Worked numbers: the tablet goes from 490000 to 500000, taking 10000 from the pool, while
		// the ring gets nothing that tick.
		ticks(1);
		assertEquals(500000, mana.getMana(tablet));
		assertEquals(0, mana.getMana(ring), "one item a tick");
		assertEquals(990000, pool.getCurrentMana());
		ticks(2);
		assertEquals(100000, mana.getMana(ring), "then the bauble, 50,000 a tick");
		assertEquals(890000, pool.getCurrentMana());
		player.func_70107_b(0, 200, 0);
		ticks(1);
		assertEquals(890000, pool.getCurrentMana(), "nobody near");
		player.field_71071_by.func_70299_a(5, null);
		PlayerHandler.getPlayerBaubles(player).stackList[1] = null;
	}

	@Test
	void recessivePushesIntoPlainAndDispersiveOnly() {
		pool(300, 0, 1000000);
		TilePool plain = pool(290, 0, 0), dispersive = pool(304, 0, 0), isolated = pool(306, 0, 0), dominant = pool(310, 0, 0);
		// The source spark is recessive (2); the targets are a plain spark at 290 and sparks with
		// upgrades 0, 3 and 1. After four ticks only the plain target and the one with upgrade 0
		// have received mana, 100000 each.
		spark(300, 2);
		spark(290, -1);
		spark(304, 0);
		spark(306, 3);
		spark(310, 1);
		ticks(4);
		assertEquals(100000, plain.getCurrentMana());
		assertEquals(100000, dispersive.getCurrentMana());
		assertEquals(0, isolated.getCurrentMana());
		assertEquals(0, dominant.getCurrentMana());
	}

	@Test
	void upgradesWandInkAndNbt() {
		// The pool is needed because the spark helper places the spark on a pool block.
		pool(400, 0, 0);
		EntityGreaterSpark spark = spark(400, -1);
		ItemStack upgrade = new ItemStack(UPGRADE, 2, 2);
		// Applying an upgrade uses one item from the held stack, so the stack of 2 becomes 1.
		assertTrue(use(spark, upgrade, false));
		assertEquals(EntityGreaterSpark.UPGRADE_RECESSIVE, spark.getUpgrade());
		assertEquals(1, upgrade.field_77994_a);
		assertFalse(use(spark, new ItemStack(UPGRADE, 1, 0), false), "only a plain spark takes an upgrade");
		assertEquals(EntityGreaterSpark.UPGRADE_RECESSIVE, spark.getUpgrade());
		assertFalse(use(spark, null, false));

		ItemStack ink = new ItemStack(vazkii.botania.common.item.ModItems.phantomInk);
		// Phantom ink toggles invisibility. The saved and reloaded spark keeps its upgrade and
		// writes invis 1, and a second use of the ink writes invis 0.
		assertTrue(use(spark, ink, false));
		NBTTagCompound tag = new NBTTagCompound();
		assertTrue(spark.func_70039_c(tag));
		// Recreating the entity from the saved tag through EntityList checks that the upgrade
		// survives a save and load.
		EntityGreaterSpark loaded = (EntityGreaterSpark) EntityList.func_75615_a(tag, world);
		assertEquals(EntityGreaterSpark.UPGRADE_RECESSIVE, loaded.getUpgrade());
		NBTTagCompound again = new NBTTagCompound();
		loaded.func_70039_c(again);
		assertEquals(1, again.func_74762_e("invis"));
		use(spark, ink, false);
		spark.func_70039_c(tag);
		assertEquals(0, tag.func_74762_e("invis"));

		ItemStack wand = new ItemStack(vazkii.botania.common.item.ModItems.twigWand);
		// Without sneak the wand use still returns true, but it leaves the upgrade as it was.
		assertTrue(use(spark, wand, false));
		assertEquals(EntityGreaterSpark.UPGRADE_RECESSIVE, spark.getUpgrade(), "no sneak: only particles");
		int before = world.field_72996_f.size();
		// Sneaking with the wand first removes the upgrade, which drops while the spark stays. The
		// next sneaking use removes the spark itself, which drops as its item.
		assertTrue(use(spark, wand, true));
		assertEquals(EntityGreaterSpark.UPGRADE_NONE, spark.getUpgrade());
		assertFalse(spark.field_70128_L);
		assertEquals("[Botania:sparkUpgrade@2]", dropsSince(before).toString());
		before = world.field_72996_f.size();
		assertTrue(use(spark, wand, true));
		assertTrue(spark.field_70128_L);
		assertEquals("[finebotany:greaterSpark@0]", dropsSince(before).toString());
	}
}
