/*
 * Writes a config holding a hud blacklist and a tooltip blacklist into a fresh temporary
 * directory, starts the client, and checks that listed blocks draw no HUD and that listed items
 * lose their capacity line. The config file and the config directory must both be in place before
 * FineBotanyStart.start, because both tests rely on what start read. An entry without a meta
 * covers the whole block. An entry with a meta, such as processorAlchemy:3, covers only that meta,
 * and the meta 0 cases act as controls for this. The two lists are kept apart: a block in only one
 * list still shows in the other place.
 */
package su.telmenia.finebotany.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static start.FineBotanyStart.clientPlayer;
import static start.FineBotanyStart.clientWorld;
import static start.FineBotanyStart.serverPlayer;
import static start.FineBotanyStart.serverWorld;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MovingObjectPosition;

import start.FineBotanyStart;
import vazkii.botania.common.block.ModBlocks;
import vazkii.botania.common.item.ModItems;

/** J13/J14: blocks and items named in the config's blacklists show no HUD and no mana lines. */
class ManaBlacklistTest {
    private static Minecraft mc;

    @BeforeAll
    static void start() throws Exception {
        // A new directory on each run means only the two lists written below can apply.
        File dir = Files.createTempDirectory("hud-config").toFile();
        Files.write(new File(dir, "finebotany.cfg").toPath(), Arrays.asList("hud {",
                "    S:blacklist <", "        finebotany:greenhouse", "        finebotany:processorAlchemy:3", "     >",
                "}", "tooltip {", "    S:blacklist <", "        finebotany:dragonPool", "        Botania:pool:2", "     >",
                "}"), StandardCharsets.UTF_8);
        // Must come before start, or the mod would read its config from another directory.
        Loader.instance().setConfigDir(dir);
        FineBotanyStart.start(Side.CLIENT);
        mc = Minecraft.func_71410_x();
        // Slot 0 holds the twig wand, because without a HUD item nothing is drawn. Without this,
        // every empty list in listedBlocksShowNoHud would pass for the wrong reason.
        clientPlayer.field_71071_by.field_70462_a[0] = new ItemStack(ModItems.twigWand);
        // Keeps the server player within a few blocks of x 0..2, z 2, so the server does not
        // refuse the requests for being too far.
        serverPlayer.func_70107_b(0, 64, 0);
    }

    /** Places the block in both worlds, looks at it for 5 ticks, then draws a frame. */
    private static List<String> hud(String name, int meta, int x) {
        Block block = GameRegistry.findBlock("finebotany", name);
        clientWorld.func_147465_d(x, 64, 2, block, meta, 3);
        serverWorld.func_147465_d(x, 64, 2, block, meta, 3);
        // Targets the block just placed, with no entity.
        mc.field_71476_x = new MovingObjectPosition(x, 64, 2, 1, null);
        // Five ticks give the client time to ask and the server time to answer before the frame is
        // drawn.
        for (int i = 0; i < 5; i++) {
            serverWorld.tick();
            mc.tick();
        }
        // Cleared first so the list holds only this frame's strings. It is copied because drawn is
        // reused on the next frame.
        mc.field_71466_p.drawn.clear();
        mc.renderWorld(0f);
        return new ArrayList<String>(mc.field_71466_p.drawn);
    }

    private static boolean hasMana(ItemStack stack) {
        for (String line : stack.func_82840_a(clientPlayer, false))
            if (line.startsWith("\u00a73Capacity: ")) return true;
        return false;
    }

    @Test
    void listedBlocksShowNoHud() {
        // Greenhouse is listed without a meta, so every meta is hidden.
        assertEquals(Arrays.asList(), hud("greenhouse", 0, 0));
        // Meta 0 still draws, which shows that the processorAlchemy:3 entry covers only meta 3.
        assertEquals("Alchemy Catalyst Processor", hud("processorAlchemy", 0, 1).get(0));
        assertEquals(Arrays.asList(), hud("processorAlchemy", 3, 2));
    }

    @Test
    void listedItemsAndMetasShowNoManaLines() {
        // dragonPool is in the tooltip list, so it has no Capacity line.
        assertEquals(false, hasMana(new ItemStack(GameRegistry.findItem("finebotany", "dragonPool"))));
        // Botania:pool:2 hides meta 2 only, and the meta 0 line below still shows.
        assertEquals(false, hasMana(new ItemStack(ModBlocks.pool, 1, 2)));
        assertTrue(hasMana(new ItemStack(ModBlocks.pool, 1, 0)));
        // Greenhouse is only in the hud list, so its tooltip keeps its mana line.
        assertTrue(hasMana(new ItemStack(GameRegistry.findItem("finebotany", "greenhouse"))));
    }
}
