/*
 * Exercises the dragon pool, the dragon spreader and the mana magnifier on the shared server
 * world. Blocks are placed through their item form, so placement and orientation logic run as they
 * would in play. Each test works in its own x range so one test's blocks cannot feed another's.
 * place moves the one server player and sets its yaw before each use, and expects the stack to be
 * used up. click puts the held stack in slot 0 and activates the spreader block directly. drawn
 * calls the block's IWandHUD renderHUD and returns the strings collected, and read uses the
 * magnifier on the client world and gathers the chat that reaches the server player.
 */
package su.telmenia.finebotany.mana;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import cpw.mods.fml.relauncher.Side;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import start.FineBotanyStart;
import su.telmenia.finebotany.block.ModBlocks;
import su.telmenia.finebotany.block.tile.TileDragonPool;
import su.telmenia.finebotany.block.tile.TileDragonSpreader;
import su.telmenia.finebotany.item.ModItems;
import vazkii.botania.common.block.tile.mana.TilePool;
import vazkii.botania.common.entity.EntityManaBurst;

/** J9 dragon pool, J10 dragon spreader, J12 mana magnifier. */
class DragonBlocksTest {
	private static World world;
	private static EntityPlayer player;

	@BeforeAll
	static void start() {
		FineBotanyStart.start(Side.CLIENT);
		world = FineBotanyStart.serverWorld;
		player = FineBotanyStart.serverPlayer;
	}

	/** Uses the item form on the top of (x, y-1, z), the player at px/py/pz with the given yaw. */
	private static Object place(Block block, int x, int y, int z, double px, double py, double pz, float yaw) {
		player.func_70107_b(px, py, pz);
		// Position and yaw are set before the use because the placed spreader turns according to
		// them, as placementTurnsTheSpreader checks.
		player.field_70177_z = yaw;
		ItemStack stack = new ItemStack(block);
		// Side 1 is the top face of the block below, so the new block lands at y. A stack size of
		// 0 afterwards shows exactly one item was used.
		assertTrue(stack.func_77973_b().func_77648_a(stack, player, world, x, y - 1, z, 1, 0.5F, 1F, 0.5F));
		assertEquals(0, stack.field_77994_a);
		return world.func_147438_o(x, y, z);
	}

	private static TileDragonSpreader spreader(int x, int y, int z) {
		// The player stands five blocks toward negative z, level with the block, at yaw 0. This
		// gives rotationX 270 and rotationY 0.
		return (TileDragonSpreader) place(ModBlocks.dragonSpreader, x, y, z, x + 0.5, y, z - 5, 0F);
	}

	private static boolean click(int x, int y, int z, ItemStack held) {
		// Slot 0 is selected so the stack set below is the one the block reads as held.
		player.field_71071_by.field_70461_c = 0;
		player.field_71071_by.func_70299_a(0, held);
		return ModBlocks.dragonSpreader.func_149727_a(world, x, y, z, player, 1, 0.5F, 0.5F, 0.5F);
	}

	private static List<String> drawn(Block block, int x, int y, int z) {
		Minecraft mc = Minecraft.func_71410_x();
		mc.field_71466_p.drawn.clear();
		((vazkii.botania.api.wand.IWandHUD) block).renderHUD(mc, new ScaledResolution(mc, 854, 480), world, x, y, z);
		return mc.field_71466_p.drawn;
	}

	private static List<EntityManaBurst> bursts() {
		List<EntityManaBurst> out = new ArrayList<EntityManaBurst>();
		for (Object e : world.field_72996_f)
			if (e instanceof EntityManaBurst && !((EntityManaBurst) e).field_70128_L) out.add((EntityManaBurst) e);
		return out;
	}

	@Test
	void dragonPoolFillsToItsCapAndWandTogglesMode() {
		TileDragonPool pool = (TileDragonPool) place(ModBlocks.dragonPool, 0, 10, 0, 0.5, 10, -5, 0F);
		// One below the cap leaves room for a single point, so receiving 5 more clamps at 100 000
		// 000.
		pool.recieveMana(TileDragonPool.MAX_MANA - 1);
		assertFalse(pool.isFull());
		pool.recieveMana(5);
		assertEquals(100000000, pool.getCurrentMana());
		assertTrue(pool.isFull());
		List<String> tip = new ItemStack(ModBlocks.dragonPool).func_82840_a(player, false);
		// These comma-grouped phrases are checked in the tooltip as a whole.
		assertTrue(tip.toString().contains("100 mana pools") && tip.toString().contains("100,000,000 mana"), tip.toString());

		assertTrue(drawn(ModBlocks.dragonPool, 0, 10, 0).toString().contains("Mode: receiving mana"));
		cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler item = cpw.mods.fml.client.registry.RenderingRegistry
				.blockRenderers.get(ModBlocks.dragonPool.func_149645_b());
		assertTrue(item instanceof su.telmenia.finebotany.client.render.RenderDragonPoolBlock && item.shouldRender3DInInventory(0));
		item.renderInventoryBlock(ModBlocks.dragonPool, 0, item.getRenderId(), null);
		ItemStack wand = new ItemStack(vazkii.botania.common.item.ModItems.twigWand);
		// The wand use must happen while sneaking. Sneaking is switched off again so later uses in
		// this test are not sneaking.
		player.func_70095_a(true);
		assertTrue(wand.func_77973_b().func_77648_a(wand, player, world, 0, 10, 0, 1, 0F, 0F, 0F));
		player.func_70095_a(false);
		assertTrue(pool.isOutputtingPower());
		List<String> hud = drawn(ModBlocks.dragonPool, 0, 10, 0);
		assertTrue(hud.contains("Dragon Mana Pool") && hud.toString().contains("Mode: giving out mana"), hud.toString());
	}

	@Test
	void spreaderShoots50000FromAnAdjacentPool() {
		// The source pool sits directly under where the spreader will go.
		TilePool source = (TilePool) place(vazkii.botania.common.block.ModBlocks.pool, 20, 19, 0, 25, 19, 0, 0F);
		source.recieveMana(180000);
		// placed by a player standing north of it, it shoots north, into the pool between them
		TilePool target = (TilePool) place(vazkii.botania.common.block.ModBlocks.pool, 20, 20, -4, 25, 20, -4, 0F);
		TileDragonSpreader spreader = spreader(20, 20, 0);
		// One tick is enough for the spreader to take 50 000 from the source and fire it at once:
		// 180 000 - 50 000 = 130 000 left, and the spreader is back to 0.
		world.tick();
		List<EntityManaBurst> shot = bursts();
		assertEquals(1, shot.size());
		assertEquals(50000, shot.get(0).getMana());
		assertEquals(130000, source.getCurrentMana());
		assertEquals(0, spreader.getCurrentMana());
		// 180 000 leaves as three shots of 50 000 and one of 30 000. The target check allows 10
		// 000 of slack.
		for (int i = 0; i < 30; i++) world.tick();
		assertEquals(0, source.getCurrentMana());
		assertTrue(target.getCurrentMana() >= 170000, "got " + target.getCurrentMana());
		// Remaining bursts are removed and both pools replaced with Blocks.field_150350_a, so
		// later world ticks in other tests are not affected.
		for (EntityManaBurst b : bursts()) b.func_70106_y();
		world.func_147465_d(20, 20, -4, Blocks.field_150350_a, 0, 3);
		world.func_147465_d(20, 19, 0, Blocks.field_150350_a, 0, 3);
	}

	@Test
	void burstSizesAndCapacity() {
		TileDragonSpreader spreader = spreader(40, 20, 0);
		spreader.recieveMana(60000);
		// 60 000 is clamped to the spreader's 50 000 cap.
		assertEquals(50000, spreader.getCurrentMana());
		// A negative amount takes mana out: 50 000 - 20 000 = 30 000, and the burst then carries
		// all of it.
		spreader.recieveMana(-20000);
		assertEquals(30000, spreader.getBurst(false).getStartingMana());
		assertEquals(30000, spreader.getBurst(false).getMana());
		// getBurst(true) always reports the full 50 000, whatever is stored.
		assertEquals(50000, spreader.getBurst(true).getMana());
		// Leaves 500, which is below the smallest burst allowed.
		spreader.recieveMana(-29500);
		assertNull(spreader.getBurst(false), "below the parent's burst nothing is shot");
		assertEquals(50000, spreader.getBurst(true).getMana());
		spreader.func_70299_a(0, new ItemStack(vazkii.botania.common.item.ModItems.lens, 1, 2));
		// 500 + 700 = 1200 is still under the 1280 that this lens needs.
		spreader.recieveMana(700);
		assertNull(spreader.getBurst(false), "a potency lens needs 1280");
		// 1200 + 800 = 2000 is enough, and the burst carries all 2000.
		spreader.recieveMana(800);
		assertEquals(2000, spreader.getBurst(false).getMana());
	}

	@Test
	void placementTurnsTheSpreader() {
		TileDragonSpreader s = (TileDragonSpreader) place(ModBlocks.dragonSpreader, 60, 20, 0, 60.5, 23, 0.5, 0F);
		// Placed by a player three blocks above, the spreader gets rotationY 90.
		assertEquals(90F, s.rotationY);
		assertTrue(s.getBurst(true).field_70181_x > 0, "placed from above it shoots up");
		// a sneaking wand click turns it to shoot where the player looks (west and up)
		player.field_70177_z = 90F;
		player.field_70125_A = -30F;
		player.func_70095_a(true);
		// Yaw 90 and pitch -30 while sneaking point the spreader west and upward.
		ModBlocks.dragonSpreader.onUsedByWand(player, new ItemStack(vazkii.botania.common.item.ModItems.twigWand), world, 60, 20, 0, 1);
		player.func_70095_a(false);
		player.field_70125_A = 0F;
		EntityManaBurst b = s.getBurst(true);
		// Dividing by the speed compares only the direction: (-cos 30°, sin 30°, 0).
		double speed = Math.sqrt(b.field_70159_w * b.field_70159_w + b.field_70181_x * b.field_70181_x + b.field_70179_y * b.field_70179_y);
		assertEquals(-Math.cos(Math.toRadians(30)), b.field_70159_w / speed, 1e-4);
		assertEquals(Math.sin(Math.toRadians(30)), b.field_70181_x / speed, 1e-4);
		assertEquals(0, b.field_70179_y / speed, 1e-4);
		// Placed by a player four blocks below, the spreader gets rotationY -90.
		s = (TileDragonSpreader) place(ModBlocks.dragonSpreader, 62, 20, 0, 62.5, 16, 0.5, 0F);
		assertEquals(-90F, s.rotationY);
		assertEquals(270F, spreader(64, 20, 0).rotationX);
		// Pairs of player yaw and expected rotationX. Together with yaw 0 giving 270 just above,
		// the four quarter turns are covered.
		float[][] cases = { { 90F, 180F }, { 180F, 90F }, { 270F, 0F } };
		for (int i = 0; i < cases.length; i++) {
			s = (TileDragonSpreader) place(ModBlocks.dragonSpreader, 66 + 2 * i, 20, 0, 66.5 + 2 * i, 20, -5, cases[i][0]);
			assertEquals(cases[i][1], s.rotationX, "yaw " + cases[i][0]);
			assertEquals(0F, s.rotationY);
		}
	}

	@Test
	void lensAndPaddingClicks() {
		TileDragonSpreader s = spreader(80, 20, 0);
		ItemStack lens = new ItemStack(vazkii.botania.common.item.ModItems.lens, 1, 1);
		assertTrue(click(80, 20, 0, lens));
		assertEquals(1, s.func_70301_a(0).func_77960_j());
		// A survival player's held lens is taken out of slot 0.
		assertNull(player.field_71071_by.func_70301_a(0), "taken from a survival player");
		ItemStack wand = new ItemStack(vazkii.botania.common.item.ModItems.twigWand);
		// A wand click is refused and leaves the lens in place.
		assertFalse(click(80, 20, 0, wand));
		assertNotNull(s.func_70301_a(0));
		// another lens only takes the old one out
		assertTrue(click(80, 20, 0, new ItemStack(vazkii.botania.common.item.ModItems.lens, 1, 2)));
		assertNull(s.func_70301_a(0));
		// A click with an empty hand on an empty spreader still returns true.
		assertTrue(click(80, 20, 0, null));
		assertNull(s.func_70301_a(0));

		player.field_71075_bZ.field_75098_d = true;
		click(80, 20, 0, lens);
		player.field_71075_bZ.field_75098_d = false;
		assertSame(lens, player.field_71071_by.func_70301_a(0), "a creative player keeps the lens");
		// The creative player keeps the lens, and the spreader holds a different stack instance.
		assertNotSame(lens, s.func_70301_a(0));

		// Two wool of meta 14: one is used up as padding of colour 14.
		ItemStack wool = new ItemStack(Blocks.field_150325_L, 2, 14);
		click(80, 20, 0, wool);
		assertEquals(14, s.paddingColor);
		assertNotNull(s.func_70301_a(0), "wool leaves the lens in");
		assertEquals(1, wool.field_77994_a);
		// A second wool click does not change padding that is already set.
		click(80, 20, 0, new ItemStack(Blocks.field_150325_L, 1, 3));
		assertEquals(14, s.paddingColor, "padding is set once");
		player.field_71071_by.func_70299_a(1, null);
		// Each empty-hand click takes out one thing: first the lens, and on the next click the
		// padding.
		click(80, 20, 0, null);
		assertNull(s.func_70301_a(0));
		assertEquals(14, s.paddingColor, "the same click does not also take the padding");
		player.field_71071_by.func_70299_a(1, null);
		click(80, 20, 0, null);
		assertEquals(-1, s.paddingColor);
		ItemStack back = player.field_71071_by.func_70301_a(0);
		assertEquals(Item.func_150898_a(Blocks.field_150325_L), back.func_77973_b());
		// The padding comes back as wool with its colour as the meta.
		assertEquals(14, back.func_77960_j());
	}

	@Test
	void hudWireframeAndDrops() {
		TileDragonSpreader s = spreader(100, 20, 0);
		s.func_70299_a(0, new ItemStack(vazkii.botania.common.item.ModItems.lens, 1, 2));
		s.paddingColor = 5;
		String lensName = s.func_70301_a(0).func_82833_r();
		List<String> hud = drawn(ModBlocks.dragonSpreader, 100, 20, 0);
		assertTrue(hud.contains("Dragon Mana Spreader") && hud.contains(lensName), hud.toString());
		net.minecraft.util.AxisAlignedBB box = ModBlocks.dragonSpreader.getWireframeAABB(world, 100, 20, 0);
		// The box is inset by 1/16 on each side, from x 100 + 0.0625 up to a top of 21 - 0.0625.
		assertEquals(100.0625, box.field_72340_a, 1e-6);
		assertEquals(20.9375, box.field_72337_e, 1e-6);

		// Entities added after this count are the drops from the break below.
		int before = world.field_72996_f.size();
		world.func_147480_a(100, 20, 0, true);
		List<String> drops = new ArrayList<String>();
		for (Object e : world.field_72996_f.subList(before, world.field_72996_f.size())) {
			ItemStack d = ((EntityItem) e).func_92059_d();
			// Each drop is recorded as registry name@meta x count, matching the expected strings.
			drops.add(Item.field_150901_e.func_148750_c(d.func_77973_b()) + "@" + d.func_77960_j() + "x" + d.field_77994_a);
		}
		assertTrue(drops.contains("Botania:lens@2x1") && drops.contains("minecraft:wool@5x1")
				&& drops.contains("finebotany:dragonSpreader@0x1"), drops.toString());
		// The tile entity is gone once the block is broken.
		assertNull(world.func_147438_o(100, 20, 0));
	}

	private static String read(int x, int y, int z, double px) {
		FineBotanyStart.clientPlayer.func_70107_b(px, y, z);
		player.func_70107_b(px, y, z);
		player.chat.clear();
		ItemStack mag = new ItemStack(ModItems.manaMagnifier);
		// "unused" marks a use that returned false. Chat lines follow, each after a '|', with
		// colour codes stripped.
		boolean used = mag.func_77973_b().onItemUseFirst(mag, FineBotanyStart.clientPlayer, FineBotanyStart.clientWorld, x, y, z, 1, 0F, 0F, 0F);
		StringBuilder out = new StringBuilder(used ? "" : "unused");
		for (IChatComponent c : player.chat) out.append('|').append(c.func_150260_c().replaceAll("\u00a7.", ""));
		return out.toString();
	}

	@Test
	void magnifierReadsManaInChat() {
		World client = FineBotanyStart.clientWorld;
		client.func_147465_d(120, 20, 0, ModBlocks.dragonPool, 0, 3);
		place(ModBlocks.dragonPool, 120, 20, 0, 120.5, 20, -3, 0F);
		((TilePool) world.func_147438_o(120, 20, 0)).recieveMana(1234567);
		// 1,234,567 of 100,000,000 is 1.23%, which is shown with one decimal as 1.2%. The player
		// is one block away.
		assertEquals("|Dragon Mana Pool holds 1,234,567 of 100,000,000 mana (1.2%)|Mode: receiving mana", read(120, 20, 0, 121));
		// Ten blocks off, the use still counts, so the result is "" and not "unused", but no chat
		// is sent.
		assertEquals("", read(120, 20, 0, 130), "out of reach");

		client.func_147465_d(122, 20, 0, vazkii.botania.common.block.ModBlocks.pool, 2, 3);
		world.func_147465_d(122, 20, 0, vazkii.botania.common.block.ModBlocks.pool, 2, 3);
		TilePool full = (TilePool) world.func_147438_o(122, 20, 0);
		// Meta 2 is capped at 10,000, so 20,000 leaves it full. The expected line here carries no
		// "of" figure or percentage.
		full.recieveMana(20000);
		full.outputting = true;
		// The block's display name is put in, so the check holds however the name is translated.
		assertEquals("|tile.pool.name holds 10,000 mana|Mode: giving out mana".replace("tile.pool.name",
				vazkii.botania.common.block.ModBlocks.pool.func_149732_F()), read(122, 20, 0, 123));

		client.func_147465_d(124, 20, 0, ModBlocks.dragonSpreader, 0, 3);
		spreader(124, 20, 0).recieveMana(1000);
		// 1,000 of 50,000 is 2.0%.
		assertEquals("|Dragon Mana Spreader holds 1,000 of 50,000 mana (2.0%)", read(124, 20, 0, 125));

		int[] at = { 128, 130 };
		Block[] processors = { ModBlocks.processorManaPool, ModBlocks.processorPureDaisy };
		for (int i = 0; i < 2; i++) {
			client.func_147465_d(at[i], 20, 0, processors[i], 0, 3);
			world.func_147465_d(at[i], 20, 0, processors[i], 0, 3);
			((vazkii.botania.api.mana.IManaReceiver) world.func_147438_o(at[i], 20, 0)).recieveMana(250000);
		}
		// 250,000 of 1,000,000 is 25.0%.
		assertEquals("|Mana Pool Catalyst Processor holds 250,000 of 1,000,000 mana (25.0%)", read(128, 20, 0, 129));
		// The pure daisy processor's line shows only what it holds, with no capacity.
		assertTrue(read(130, 20, 0, 131).endsWith(" holds 0 mana"), "no room: capacity unknown");

		client.func_147465_d(126, 20, 0, Blocks.field_150348_b, 0, 3);
		// A block with no mana gives no chat and the use returns false.
		assertEquals("unused", read(126, 20, 0, 127));
	}
}
