/*
 * Checks the mana lines that the tooltip event adds, reading each stack's tooltip for clientPlayer
 * and keeping only coloured Capacity, Burst or Transfer lines. Expected figures use a space every
 * three digits. The cases show several rules: figures come from a tile made for each meta, a
 * figure read once is kept per meta on the client thread only, FineBotanyConfig.tooltipEnabled
 * switches the lines off, and ManaReader accepts any IManaHud tile.
 */
package su.telmenia.finebotany.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static start.FineBotanyStart.clientPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ab.api.AdvancedBotanyAPI;
import ab.common.core.handler.ConfigABHandler;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

import start.FineBotanyStart;
import su.telmenia.finebotany.lib.FineBotanyConfig;
import vazkii.botania.common.block.ModBlocks;
import vazkii.botania.common.item.ModItems;

/** J14: mana lines that the tooltip event adds to mana blocks and sparks. */
class ManaTooltipTest {
    @BeforeAll
    static void start() {
        // The extra mod name loads AdvancedBotany, so AdvancedBotanyAPI.blockManaContainer exists
        // for the container test.
        FineBotanyStart.start(Side.CLIENT, "AdvancedBotany");
    }

    private static ItemStack ours(String name) {
        return new ItemStack(GameRegistry.findItem("finebotany", name));
    }

    /** The tooltip's mana lines, colour codes left out. */
    private static List<String> mana(ItemStack stack) {
        List<String> lines = new ArrayList<String>();
        for (String line : stack.func_82840_a(clientPlayer, false))
            if (line.matches("\u00a7[325](Capacity|Burst|Transfer): .*"))
                lines.add(line.replaceAll("\u00a7.", ""));
        return lines;
    }

    private static List<String> lines(String... lines) {
        return Arrays.asList(lines);
    }

    @Test
    void dragonPoolAndGreaterSparkShowTheirFigures() {
        assertEquals(lines("Capacity: 100 000 000 mana"), mana(ours("dragonPool")));
        assertEquals(lines("Transfer: 50 000 mana per tick"), mana(ours("greaterSpark")));
    }

    @Test
    void figuresComeFromAScratchTileOfEachMeta() {
        assertEquals(lines("Capacity: 1 000 000 mana"), mana(new ItemStack(ModBlocks.pool, 1, 0)));
        // Metas 0 and 2 of the same block give different capacities, so the figures are read for
        // each meta.
        assertEquals(lines("Capacity: 10 000 mana"), mana(new ItemStack(ModBlocks.pool, 1, 2)));
        assertEquals(lines("Capacity: 1 000 mana", "Burst: 160 mana"), mana(new ItemStack(ModBlocks.spreader, 1, 0)));
        // Meta 3 gives a larger capacity and burst than meta 0.
        assertEquals(lines("Capacity: 6 400 mana", "Burst: 640 mana"), mana(new ItemStack(ModBlocks.spreader, 1, 3)));
        assertEquals(lines("Capacity: 50 000 mana", "Burst: 50 000 mana"), mana(ours("dragonSpreader")));
        assertEquals(lines("Capacity: 250 000 mana"), mana(ours("greenhouse")));
        // The processor gets no tooltip line, although its HUD shows a 1 000 000 capacity.
        assertEquals(Collections.emptyList(), mana(ours("processorManaPool")));
        assertEquals(Collections.emptyList(), mana(new ItemStack(ModBlocks.livingrock)));
        assertEquals(Collections.emptyList(), mana(new ItemStack(ModItems.twigWand)));
    }

    @Test
    void advancedBotanyContainerShowsTheConfiguredCapacityReadOnce() {
        ConfigABHandler.maxContainerMana = 800000;
        // The first read for meta 0 picks up the configured 800000.
        assertEquals(lines("Capacity: 800 000 mana"), mana(new ItemStack(AdvancedBotanyAPI.blockManaContainer, 1, 0)));
        // Meta 1 shows 100 000, which does not follow the config value set here.
        assertEquals(lines("Capacity: 100 000 mana"), mana(new ItemStack(AdvancedBotanyAPI.blockManaContainer, 1, 1)));
        ConfigABHandler.maxContainerMana = 1600000;
        // The config value is raised, but meta 0 still shows the 800 000 read earlier.
        assertEquals(lines("Capacity: 800 000 mana"), mana(new ItemStack(AdvancedBotanyAPI.blockManaContainer, 1, 0)));
    }

    @Test
    void noLinesWhenDisabledAndNoneCachedOffTheClientThread() throws Exception {
        FineBotanyConfig.tooltipEnabled = false;
        try {
            assertEquals(Collections.emptyList(), mana(ours("dragonPool")));
        } finally {
            // Restored in finally so a failed assert cannot leave tooltips off for later tests.
            FineBotanyConfig.tooltipEnabled = true;
        }
        // No other case here reads meta 1, so no figure can already be kept for it before the
        // thread runs.
        final ItemStack redstoneSpreader = new ItemStack(ModBlocks.spreader, 1, 1);
        final AtomicReference<List<String>> off = new AtomicReference<List<String>>();
        Thread thread = new Thread(new Runnable() {
            public void run() {
                off.set(mana(redstoneSpreader));
            }
        });
        thread.start();
        thread.join();
        // Off the client thread no line is added.
        assertEquals(Collections.emptyList(), off.get());
        // The client-thread read still finds figures, so the empty result above was not kept.
        assertEquals(lines("Capacity: 1 000 mana", "Burst: 160 mana"), mana(redstoneSpreader));
    }

    @Test
    void readerTakesManaAndCapacityFromAHudProvider() {
        TileEntity hud = new HudOnly();
        // HudOnly is no Botania mana block, so both values must come from its IManaHud getters.
        assertEquals(300, ManaReader.mana(hud));
        assertEquals(1000, ManaReader.capacity(hud));
    }

    /** A HUD provider that is no Botania mana block. */
    static class HudOnly extends TileEntity implements IManaHud {
        public int getHudMana() { return 300; }
        public int getHudMaxMana() { return 1000; }
        /**
         * No job and progress -1. The reader is only asked for mana and capacity here.
         */
        public ItemStack getHudJob() { return null; }
        public int getHudProgress() { return -1; }
    }
}
