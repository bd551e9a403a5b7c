/*
 * Drives the mana HUD round trip in one process. The client targets a block while holding a HUD
 * item, the server ticks and answers, and frame collects the strings the font renderer drew during
 * renderWorld. Every test shares the static worlds and players, so reset restores the held wand,
 * the server player's position, the unloaded-chunk set and the target before each test. Tests
 * place machines at distinct coordinates so they never read each other's blocks. The cases pin the
 * pacing: a new target is asked about at once, and the same target every ten ticks. The server
 * answers a player at most once per four ticks, and an answer stays drawn for forty ticks.
 */
package su.telmenia.finebotany.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static start.FineBotanyStart.clientPlayer;
import static start.FineBotanyStart.clientWorld;
import static start.FineBotanyStart.serverPlayer;
import static start.FineBotanyStart.serverWorld;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.init.Items;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;

import start.FineBotanyStart;
import su.telmenia.finebotany.lib.FineBotanyConfig;
import vazkii.botania.api.mana.IManaReceiver;
import vazkii.botania.common.block.ModBlocks;
import vazkii.botania.common.item.ModItems;

/** J13: the client asks about the looked-at machine, the server answers, the world render draws it. */
class ManaHudTest {
    private static Minecraft mc;

    @BeforeAll
    static void start() {
        FineBotanyStart.start(Side.CLIENT);
        mc = Minecraft.func_71410_x();
    }

    @BeforeEach
    void reset() {
        wand();
        serverPlayer.func_70107_b(0, 64, 0);
        // Clears chunks left marked as unloaded by serverRefusesFarUnloadedAndNonHudBlocks.
        serverWorld.unloadedChunks.clear();
        mc.field_71476_x = null;
        // Five ticks with no target, so the next test starts with nothing drawn.
        frame(5);
    }

    private static void wand() {
        clientPlayer.field_71071_by.field_70462_a[0] = new ItemStack(ModItems.twigWand);
    }

    private static Object place(Block block, World world, int x, int z, int mana) {
        world.func_147465_d(x, 64, z, block, 0, 3);
        Object tile = world.func_147438_o(x, 64, z);
        ((IManaReceiver) tile).recieveMana(mana);
        return tile;
    }

    private static Object machine(String name, int x, int z, int mana) {
        Block block = GameRegistry.findBlock("finebotany", name);
        // The client copy gets no mana, so any figure drawn must come from the server's answer and
        // not from the client tile.
        place(block, clientWorld, x, z, 0);
        return place(block, serverWorld, x, z, mana);
    }

    private static void look(int x, int z) {
        mc.field_71476_x = new MovingObjectPosition(x, 64, z, 1, null);
    }

    /** Server and client tick together, then one world frame: the strings drawn. */
    private static List<String> frame(int ticks) {
        for (int i = 0; i < ticks; i++) {
            serverWorld.tick();
            mc.tick();
        }
        mc.field_71466_p.drawn.clear();
        mc.renderWorld(0f);
        return new ArrayList<String>(mc.field_71466_p.drawn);
    }

    private static List<String> greenhouse(String mana) {
        // Mana is passed already formatted, grouped with spaces as the HUD draws it, for example
        // "100 000".
        return Arrays.asList("Greenhouse", mana + " / 250 000 mana");
    }

    @Test
    void drawsNameManaAndJobOfLookedAtMachine() {
        // 12345 mana on the server is drawn as "12 345 / 1 000 000 mana".
        IInventory processor = (IInventory) machine("processorManaPool", 0, 2, 12345);
        // Four of the item in slot 0 give the processor a job, which is drawn as a third line.
        processor.func_70299_a(0, new ItemStack(Items.field_151042_j, 4));
        look(0, 2);
        assertEquals(Arrays.asList("Mana Pool Catalyst Processor", "12 345 / 1 000 000 mana",
                "Job: item.manaResource.name (0%)"), frame(1));
        // Progress reaches 25% only through the ten-tick re-request, because the client copy never
        // runs the job.
        assertEquals("Job: item.manaResource.name (25%)", frame(10).get(2));

        machine("greenhouse", 2, 0, 100000);
        // The mana magnifier also counts as a HUD item. The five ticks let the change take effect
        // before the new target is looked at.
        clientPlayer.field_71071_by.field_70462_a[0] = new ItemStack(GameRegistry.findItem("finebotany", "manaMagnifier"));
        frame(5);
        look(2, 0);
        assertEquals(greenhouse("100 000"), frame(1));
    }

    @Test
    void requestsNewTargetAtOnceAndSameTargetEveryTenTicks() {
        IManaReceiver a = (IManaReceiver) machine("greenhouse", -2, 0, 0);
        IManaReceiver b = (IManaReceiver) machine("greenhouse", -2, 2, 700);
        look(-2, 0);
        // The first frame on a new target already shows the answer, so the request and the reply
        // fall in the same tick.
        assertEquals(greenhouse("0"), frame(1));
        a.recieveMana(500);
        // The server now holds 500, but the same target is not asked about again during these nine
        // ticks, so the stale 0 stays.
        assertEquals(greenhouse("0"), frame(9));
        // This eleventh tick is ten ticks after the first request, so the new figure arrives.
        assertEquals(greenhouse("500"), frame(1));
        frame(5);
        look(-2, 2);
        // A changed target is asked about at once, without waiting out the ten ticks.
        assertEquals(greenhouse("700"), frame(1));
        mc.field_71476_x = null;
        // With no target, the drawing goes away.
        assertEquals(Collections.emptyList(), frame(5));
        b.recieveMana(100);
        look(-2, 2);
        // Looking back at b counts as a new target again, so 800 shows in one frame instead of
        // after ten ticks.
        assertEquals(greenhouse("800"), frame(1));
    }

    @Test
    void serverRefusesFarUnloadedAndNonHudBlocks() {
        machine("greenhouse", 0, 12, 0);
        look(0, 12);
        // Twelve blocks from the server player, the request is refused.
        assertEquals(Collections.emptyList(), frame(1));
        serverPlayer.func_70107_b(0, 64, 10);
        // After the player moves to two blocks away, the next periodic request within ten ticks is
        // answered.
        assertEquals(greenhouse("0"), frame(10));

        serverPlayer.func_70107_b(0, 64, 0);
        frame(5);
        machine("greenhouse", 5, -3, 0);
        // The chunk holding the machine is marked unloaded on the server, so the server refuses
        // even though the block is there.
        serverWorld.unloadedChunks.add(World.chunkKey(5, -3));
        look(5, -3);
        assertEquals(Collections.emptyList(), frame(1));
        serverWorld.unloadedChunks.clear();
        assertEquals(greenhouse("0"), frame(10));

        frame(5);
        // The client has a greenhouse here but the server has a Botania pool. The server checks
        // its own block, finds no HUD provider, and sends no answer.
        place(GameRegistry.findBlock("finebotany", "greenhouse"), clientWorld, -3, -3, 0);
        place(ModBlocks.pool, serverWorld, -3, -3, 0);
        look(-3, -3);
        assertEquals(Collections.emptyList(), frame(1));
    }

    @Test
    void serverAnswersAPlayerAtMostOncePerFourTicks() {
        machine("greenhouse", 3, 3, 0);
        machine("greenhouse", -3, 3, 300);
        look(3, 3);
        assertEquals(greenhouse("0"), frame(1));
        look(-3, 3);
        // The new target is asked about at once, but the server answered this player one tick ago,
        // so no reply comes yet.
        assertEquals(Collections.emptyList(), frame(1));
        // A later request, after the four-tick limit, gets through within ten ticks.
        assertEquals(greenhouse("300"), frame(10));
    }

    @Test
    void answerIsDrawnForFortyTicksOnly() {
        machine("greenhouse", -1, -4, 40);
        look(-1, -4);
        assertEquals(greenhouse("40"), frame(1));
        // Moving the server player forty blocks away stops any later answer. The last answer is
        // drawn for the forty ticks after it arrived and is then dropped.
        serverPlayer.func_70107_b(0, 64, 40);
        assertEquals(greenhouse("40"), frame(40));
        assertEquals(Collections.emptyList(), frame(1));
    }

    @Test
    void nothingWithoutHudItemOrWithScreenOrSettingOff() {
        machine("greenhouse", 1, -2, 10);
        look(1, -2);
        assertEquals(greenhouse("10"), frame(1));
        // A mana tablet is not a HUD item, so nothing is drawn.
        clientPlayer.field_71071_by.field_70462_a[0] = new ItemStack(ModItems.manaTablet);
        assertEquals(Collections.emptyList(), frame(1));
        wand();
        assertEquals(greenhouse("10"), frame(1));
        // Any open screen hides the HUD.
        mc.field_71462_r = new GuiScreen();
        assertEquals(Collections.emptyList(), frame(1));
        mc.field_71462_r = null;
        // This is a static flag shared by every test. The finally block restores it even if the
        // assert fails.
        FineBotanyConfig.hudEnabled = false;
        try {
            assertEquals(Collections.emptyList(), frame(1));
        } finally {
            FineBotanyConfig.hudEnabled = true;
        }
        assertEquals(greenhouse("10"), frame(1));
        look(1, -3);
        // Nothing is placed at (1, -3), so with every other condition met nothing is drawn.
        assertEquals(Collections.emptyList(), frame(1));
    }
}
