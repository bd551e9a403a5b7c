/*
 * Covers the mod's swords and axe, using the shared server player and world. Before each test,
 * reset() empties the main inventory, returns the player to y 64 not sneaking, removes haste,
 * deletes every entity that is not a player and turns pvp on. The helpers hold an item in selected
 * hotbar slot 0, place a 100000-mana tablet in slot 5, spawn entities along the z axis at y 64 and
 * count world entities by type. A swing is followed by eight world ticks so a fired mana burst can
 * travel and strike before the checks run.
 */
package su.telmenia.finebotany.equipment;

import static org.junit.jupiter.api.Assertions.*;
import static start.FineBotanyStart.serverPlayer;
import static start.FineBotanyStart.serverWorld;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import cpw.mods.fml.relauncher.Side;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;

import start.FineBotanyStart;
import su.telmenia.finebotany.item.ModItems;
import vazkii.botania.api.mana.IManaItem;
import vazkii.botania.common.entity.EntityDoppleganger;
import vazkii.botania.common.entity.EntityManaBurst;

class WeaponsTest {
    private static EntityPlayerMP p;

    @BeforeAll
    static void start() {
        FineBotanyStart.start(Side.SERVER);
        p = serverPlayer;
    }

    @BeforeEach
    void reset() {
        java.util.Arrays.fill(p.field_71071_by.field_70462_a, null);
        p.func_70107_b(0, 64, 0);
        p.func_70095_a(false);
        p.func_82170_o(Potion.field_76422_e.field_76415_H);
        // Leftover bursts, items and guardians are removed so that count() and the health checks
        // see only this test's entities; players stay because p is one of them.
        serverWorld.field_72996_f.removeIf(e -> !(e instanceof EntityPlayerMP));
        MinecraftServer.func_71276_C().pvp = true;
    }

    private static ItemStack hold(Item item) {
        ItemStack s = new ItemStack(item);
        p.field_71071_by.field_70462_a[0] = s;
        // Selecting slot 0 makes the stack just placed the held item.
        p.field_71071_by.field_70461_c = 0;
        return s;
    }

    private static ItemStack tablet() {
        ItemStack t = new ItemStack(vazkii.botania.common.item.ModItems.manaTablet);
        ((IManaItem) t.func_77973_b()).addMana(t, 100000);
        p.field_71071_by.field_70462_a[5] = t;
        return t;
    }

    private static int mana(ItemStack t) {
        return ((IManaItem) t.func_77973_b()).getMana(t);
    }

    /**
     * The entity is put at x 0, y 64, so z is its distance from the player at the origin.
     */
    private static <T extends Entity> T spawn(T e, double z) {
        e.func_70107_b(0, 64, z);
        serverWorld.func_72838_d(e);
        return e;
    }

    private static long count(Class<?> type) {
        return serverWorld.field_72996_f.stream().filter(type::isInstance).count();
    }

    private static void swing() {
        p.func_71038_i();
        // The eight ticks give a burst time to reach a target four blocks away.
        for (int i = 0; i < 8; i++) serverWorld.tick();
    }

    @Test
    void swordSwingFiresBurstAtFirstLivingThing() {
        ItemStack sword = hold(ModItems.gaiaSword);
        ItemStack t = tablet();
        EntityDoppleganger target = spawn(new EntityDoppleganger(serverWorld), 4);
        swing();
        // The guardian drops from 20 to 10 health, so the burst deals 10 for 120 mana and no sword
        // wear.
        assertEquals(10F, target.func_110143_aJ());
        assertEquals(20F, p.func_110143_aJ(), "the shooter is spared");
        assertEquals(100000 - 120, mana(t));
        assertEquals(0, sword.func_77960_j());
        assertEquals(0, count(EntityManaBurst.class), "spent on the hit");

        // A non-zero hurt time marks the target as just hit, and its health stays at 10.
        target.field_70737_aN = 10;
        swing();
        assertEquals(10F, target.func_110143_aJ(), "skipped while hurt");

        // Haste at amplifier 1 changes the point in the swing where the world sword fires; its
        // burst takes 16 from 20, leaving 4.
        p.func_70690_d(new PotionEffect(Potion.field_76422_e.field_76415_H, 400, 1));
        hold(ModItems.worldSword);
        target.func_70606_j(20F);
        swing();
        assertEquals(4F, target.func_110143_aJ(), "world sword, fired at haste's swing point");
    }

    @Test
    void burstSparesPlayersWithoutPvp() {
        hold(ModItems.gaiaSword);
        tablet();
        EntityPlayerMP other = spawn(new EntityPlayerMP(serverWorld, "Other"), 4);
        // With pvp off the burst leaves the other player at 20, and with pvp back on the same
        // swing deals 10.
        MinecraftServer.func_71276_C().pvp = false;
        swing();
        assertEquals(20F, other.func_110143_aJ());
        MinecraftServer.func_71276_C().pvp = true;
        swing();
        assertEquals(10F, other.func_110143_aJ());
    }

    @Test
    void meleePaysManaElseWearsAndCreativeLooting() {
        ItemStack sword = hold(ModItems.gaiaSword);
        ItemStack t = tablet();
        EntityDoppleganger target = spawn(new EntityDoppleganger(serverWorld), 1);
        // A melee hit with the tablet present costs 120 mana and no durability.
        p.func_71059_n(target);
        assertEquals(100000 - 120, mana(t));
        assertEquals(0, sword.func_77960_j());
        p.field_71071_by.field_70462_a[5] = null;
        target.field_70172_ad = 0;
        // Without the tablet, and with the target's hurt-resistance cleared, the second hit wears
        // the sword by 1.
        p.func_71059_n(target);
        assertEquals(1, sword.func_77960_j());

        List<ItemStack> list = new ArrayList<ItemStack>();
        // The creative list holds a single stack whose first enchantment is stored with id 21 at
        // level 5.
        ModItems.worldSword.func_150895_a(ModItems.worldSword, null, list);
        assertEquals(1, list.size());
        assertEquals(21, list.get(0).func_77986_q().func_150305_b(0).func_74765_d("id"));
        assertEquals(5, list.get(0).func_77986_q().func_150305_b(0).func_74765_d("lvl"));
        // The Gaia sword is repaired by a Gaia heart; the world sword's own check rejects the
        // heart even when given the Gaia sword stack.
        assertTrue(sword.func_77973_b().func_82789_a(sword, new ItemStack(ModItems.gaiaHeart)));
        assertFalse(ModItems.worldSword.func_82789_a(sword, new ItemStack(ModItems.gaiaHeart)));
    }

    private static void column(Block block, int x, int y0, int y1, int z) {
        // Places the block at every y from y0 to y1 inclusive.
        for (int y = y0; y <= y1; y++) serverWorld.func_147465_d(x, y, z, block, 0, 3);
    }

    private static boolean air(int x, int y, int z) {
        return serverWorld.func_147439_a(x, y, z) == Blocks.field_150350_a;
    }

    @Test
    void axeFellsConnectedLogsPaidInMana() {
        ItemStack axe = hold(ModItems.yggdrasilAxe);
        ItemStack t = tablet();
        // Builds a five-log trunk, a log offset diagonally above its top, a different log block
        // beside it, and a log two blocks away that does not touch it.
        column(Blocks.field_150364_r, 100, 64, 68, 100);
        column(Blocks.field_150364_r, 101, 69, 69, 101);
        column(Blocks.field_150363_s, 99, 64, 64, 100);
        column(Blocks.field_150364_r, 102, 64, 64, 100);
        p.harvestBlock(100, 64, 100);
        for (int y = 64; y <= 68; y++) assertTrue(air(100, y, 100));
        assertTrue(air(101, 69, 101), "diagonal branch");
        assertFalse(air(99, 64, 100), "another log block stays");
        assertFalse(air(102, 64, 100), "not connected");
        // Six drops and 600 mana are the five trunk logs plus the diagonal one, at 100 mana each,
        // with no axe wear.
        assertEquals(6, count(EntityItem.class));
        assertEquals(100000 - 600, mana(t));
        assertEquals(0, axe.func_77960_j());

        p.func_70095_a(true);
        column(Blocks.field_150364_r, 110, 64, 66, 110);
        p.harvestBlock(110, 64, 110);
        assertFalse(air(110, 65, 110), "sneaking breaks one");
        p.func_70095_a(false);

        column(Blocks.field_150344_f, 120, 64, 66, 120);
        p.harvestBlock(120, 64, 120);
        assertFalse(air(120, 65, 120), "planks are not wood");

        // A 200-block column broken at y 0 clears y 0 to 128, the first block plus 128 more, and
        // stops at y 129.
        column(Blocks.field_150364_r, 130, 0, 199, 130);
        p.harvestBlock(130, 0, 130);
        assertTrue(air(130, 128, 130));
        assertFalse(air(130, 129, 130), "at most 128 more");
    }

    private static int[] kill(boolean hard, Item held, long seed) {
        // Only item entities are cleared, so the count covers this kill's drops alone.
        serverWorld.field_72996_f.removeIf(e -> e instanceof EntityItem);
        hold(held);
        EntityDoppleganger g = spawn(new EntityDoppleganger(serverWorld), 1);
        g.hardMode = hard;
        // With health 1, the single hit kills the guardian.
        g.func_70606_j(1F);
        // Reseeding the world random makes the drop rolls predictable.
        serverWorld.field_73012_v.setSeed(seed);
        p.func_71059_n(g);
        int[] drops = new int[2];
        for (Object o : serverWorld.field_72996_f) {
            if (!(o instanceof EntityItem)) continue;
            Item item = ((EntityItem) o).func_92059_d().func_77973_b();
            if (item == ModItems.yggdrasilSeed) drops[0]++;
            if (item == ModItems.gaiaHeart) drops[1]++;
        }
        return drops;
    }

    @Test
    void hardGuardianKilledWithAxeRollsSeedAndHeart() {
        tablet();
        int[] total = new int[2];
        long seedBoth = -1;
        // Sixty seeds, stepping by 5, each scaled by the same fixed constant.
        for (long seed = 0; seed < 300; seed += 5) {
            Random r = new Random(seed * 0x9E3779B97F4A7C15L);
            // The expected drops replay two float draws from a Random with the same seed, in
            // order: under 0.25 gives a seed, under 0.10 a heart; matching also requires the kill
            // to make exactly these two draws first.
            int[] want = {r.nextFloat() < 0.25F ? 1 : 0, r.nextFloat() < 0.10F ? 1 : 0};
            int[] got = kill(true, ModItems.yggdrasilAxe, seed * 0x9E3779B97F4A7C15L);
            // Keeps a seed that dropped both items, so the two negative checks below use a roll
            // that would otherwise drop both.
            if (got[0] + got[1] == 2) seedBoth = seed * 0x9E3779B97F4A7C15L;
            assertArrayEquals(want, got, "seed " + seed);
            total[0] += got[0];
            total[1] += got[1];
        }
        // Confirms that the seeds tried produced each drop at least once, and both drops together
        // at least once.
        assertTrue(total[0] > 0 && total[1] > 0 && seedBoth != -1, total[0] + " " + total[1]);
        assertArrayEquals(new int[2], kill(false, ModItems.yggdrasilAxe, seedBoth), "not hard mode");
        assertArrayEquals(new int[2], kill(true, ModItems.worldSword, seedBoth), "other weapon");

        ItemStack heart = new ItemStack(ModItems.gaiaHeart);
        assertEquals(EnumRarity.epic, heart.func_77973_b().func_77613_e(heart));
        assertTrue(heart.func_82840_a(p, false).contains("\u00a78Dropped by the Gaia Guardian"));
    }
}
