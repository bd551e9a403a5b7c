/*
 * Starts the mod as a client with NEI, Advanced Botany and Baubles but no AE2, and checks what the
 * start set up. This covers registered blocks, items and tiles, renderers, key bindings, NEI
 * entries, GUI handling, the HUD for the looked-at block, the config file and the creative tab.
 * All tests read the same single start. The config test therefore reads the file that start wrote,
 * then edits it in place and reloads it.
 */
package su.telmenia.finebotany.start;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import codechicken.nei.api.API;
import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.ObfuscationReflectionHelper;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;
import start.FineBotanyStart;
import su.telmenia.finebotany.FineBotany;
import su.telmenia.finebotany.block.ModBlocks;
import su.telmenia.finebotany.block.tile.TileDragonSpreader;
import su.telmenia.finebotany.client.gui.GuiCatalystProcessor;
import su.telmenia.finebotany.client.gui.GuiPatternEncoder;
import su.telmenia.finebotany.client.render.RenderGreaterSpark;
import su.telmenia.finebotany.client.render.RenderTileDragonSpreader;
import su.telmenia.finebotany.entity.EntityGreaterSpark;
import su.telmenia.finebotany.item.ModItems;
import su.telmenia.finebotany.lib.CreativeTabFineBotany;
import su.telmenia.finebotany.lib.FineBotanyConfig;
import su.telmenia.finebotany.lib.LibRenderIds;
import su.telmenia.finebotany.machine.MagicMachine;
import su.telmenia.finebotany.proxy.ClientProxy;

/** J1 on a client without AE2 (NEI, Advanced Botany and Baubles installed), with no config file yet. */
class ModStartClientTest {
    @BeforeAll
    static void start() {
        FineBotanyStart.start(Side.CLIENT, "NotEnoughItems", "AdvancedBotany", "Baubles");
    }

    @Test
    void startsOnClientWithoutAE2() {
        assertEquals(ClientProxy.class, FineBotany.proxy.getClass());
        assertNotNull(GameRegistry.findBlock("finebotany", "greenhouse"));
        assertNull(GameRegistry.findBlock("finebotany", "magicAssembler"));
        assertNull(GameRegistry.findItem("finebotany", "patternEncoder"));
        assertNull(GameRegistry.findItem("finebotany", "patternRuneAltar"));
        assertNull(ModItems.getPattern(MagicMachine.RUNE_ALTAR));
        // The tile registry map is private, so it is read by reflection; its values are the
        // registered names.
        Map<Class<?>, String> tiles = ObfuscationReflectionHelper.getPrivateValue(TileEntity.class, null, "field_145853_j");
        assertTrue(tiles.containsValue("finebotany:dragonSpreader"));
        assertFalse(tiles.containsValue("finebotany:magicAssembler") || tiles.containsValue("finebotany:patternEncoder"));
        // The block behind the creative tab's icon must be the greenhouse.
        assertSame(ModBlocks.greenhouse, Block.func_149634_a(CreativeTabFineBotany.INSTANCE.func_78016_d()));

        // Renderers: the spark, both block handlers under the ids the blocks answer, the spreader's tile renderer.
        assertTrue(RenderingRegistry.entityRenderers.get(EntityGreaterSpark.class) instanceof RenderGreaterSpark);
        // The two render ids must differ, and each block must answer its own id.
        assertNotEquals(LibRenderIds.dragonPool, LibRenderIds.dragonSpreader);
        assertEquals(LibRenderIds.dragonPool, ModBlocks.dragonPool.func_149645_b());
        assertEquals(LibRenderIds.dragonSpreader, ModBlocks.dragonSpreader.func_149645_b());
        assertNotNull(RenderingRegistry.blockRenderers.get(LibRenderIds.dragonPool));
        assertNotNull(RenderingRegistry.blockRenderers.get(LibRenderIds.dragonSpreader));
        assertTrue(TileEntityRendererDispatcher.field_147556_a.field_147559_m.get(TileDragonSpreader.class) instanceof RenderTileDragonSpreader);

        List<String> keys = new ArrayList<String>();
        for (KeyBinding k : ClientRegistry.keyBindings) keys.add(k.func_151464_g() + "=" + k.func_151463_i());
        // Binding names with their key codes, in registration order, since the whole string is
        // compared.
        assertEquals("[key.finebotany.nightVision=49, key.finebotany.speed=36, key.finebotany.jump=35]", keys.toString());

        // NEI: the Advanced Botany plate tab is declared; the encoder overlay needs AE2.
        assertEquals("AdvancedBotany", API.handlerInfos.get("ab.client.nei.RecipeHandlerAdvancedPlate").getModId());
        assertFalse(API.overlayHandlers.containsKey(GuiPatternEncoder.class));

        // The GUI handler's client side opens the processor screen; AE2 ids give none without AE2.
        World world = FineBotanyStart.clientWorld;
        world.func_147465_d(4, 0, 0, ModBlocks.processorAlchemy, 0, 3);
        // GUI id 2 opens the processor screen. The screen is then cleared, so the next open starts
        // from no screen.
        FineBotanyStart.clientPlayer.openGui(FineBotany.instance, 2, world, 4, 0, 0);
        assertTrue(Minecraft.func_71410_x().field_71462_r instanceof GuiCatalystProcessor);
        Minecraft.func_71410_x().func_147108_a(null);
        // Without AE2, id 0 opens nothing and the screen stays null.
        FineBotanyStart.clientPlayer.openGui(FineBotany.instance, 0, world, 4, 0, 0);
        assertNull(Minecraft.func_71410_x().field_71462_r);
    }

    @Test
    void hudDrawsTheLookedAtMachine() {
        // The greenhouse goes into both worlds so the server and client sides agree.
        FineBotanyStart.serverWorld.func_147465_d(1, 0, 0, ModBlocks.greenhouse, 0, 3);
        FineBotanyStart.clientWorld.func_147465_d(1, 0, 0, ModBlocks.greenhouse, 0, 3);
        // The wand carried here is named in the hud section's item list, which the config test
        // checks.
        FineBotanyStart.clientPlayer.field_71071_by.field_70462_a[0] = new ItemStack(vazkii.botania.common.item.ModItems.twigWand);
        Minecraft mc = Minecraft.func_71410_x();
        // Sets the client's target to the block at 1, 0, 0, where the greenhouse stands.
        mc.field_71476_x = new MovingObjectPosition(1, 0, 0, 1, null);
        mc.tick();
        mc.field_71466_p.drawn.clear();
        mc.renderWorld(0F);
        assertTrue(mc.field_71466_p.drawn.contains("Greenhouse"), mc.field_71466_p.drawn.toString());
    }

    @Test
    void configCreatedWithDefaultsAndReRead() throws Exception {
        File file = new File(Loader.instance().getConfigDir(), "finebotany.cfg");
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        int tooltip = text.indexOf("tooltip {");
        // The hud section must come before the tooltip section, and these keys must appear within
        // the hud section, before the tooltip section starts.
        assertTrue(text.indexOf("hud {") >= 0 && tooltip > text.indexOf("hud {"), text);
        for (String key : new String[] {"B:enabled=true", "S:items <", "Botania:twigWand", "finebotany:manaMagnifier", "S:blacklist <"})
            assertTrue(text.indexOf(key) >= 0 && text.indexOf(key) < tooltip, key);
        // The tooltip section has its own enabled flag and blacklist, found by searching from its
        // start.
        assertTrue(text.indexOf("B:enabled=true", tooltip) > 0 && text.indexOf("S:blacklist <", tooltip) > 0, text);
        assertTrue(FineBotanyConfig.tooltipEnabled && FineBotanyConfig.hudEnabled);

        ItemStack pool = new ItemStack(vazkii.botania.common.block.ModBlocks.pool);
        assertTrue(pool.func_82840_a(FineBotanyStart.clientPlayer, false).toString().contains("Capacity"));
        // A value changed in the file is read back by the next load.
        int at = text.indexOf("B:enabled=true", tooltip);
        // 14 is the length of "B:enabled=true", so only the tooltip section's flag is replaced.
        Files.write(file.toPath(), (text.substring(0, at) + "B:enabled=false" + text.substring(at + 14)).getBytes(StandardCharsets.UTF_8));
        FineBotanyConfig.load(file);
        assertFalse(FineBotanyConfig.tooltipEnabled);
        assertTrue(FineBotanyConfig.hudEnabled);
        // With the tooltip turned off, the pool's tooltip shrinks to one line and no longer shows
        // Capacity.
        assertEquals(1, pool.func_82840_a(FineBotanyStart.clientPlayer, false).size());
    }

    @Test
    void everyTabEntryHasANameAndTextures() {
        List<ItemStack> stacks = new ArrayList<ItemStack>();
        CreativeTabFineBotany.INSTANCE.func_78018_a(stacks);
        assertEquals(8 + 15 + 3 * 5, stacks.size());  // blocks, single items, upgrade tiers
        TextureMap items = new TextureMap(1), blocks = new TextureMap(0);
        for (ItemStack stack : stacks) {
            Item item = stack.func_77973_b();
            // A display name still containing "finebotany." would be a key with no translation.
            assertFalse(stack.func_82833_r().contains("finebotany."), stack.func_82833_r());
            // Block items register icons through their block into the block map; other items
            // register into the item map.
            if (item instanceof ItemBlock) Block.func_149634_a(item).func_149651_a(blocks);
            else item.func_94581_a(items);
        }
        // The icon names must include greenhouse0 and greenhouseLuck5.
        assertTrue(blocks.icons.containsKey("finebotany:greenhouse0") && items.icons.containsKey("finebotany:greenhouseLuck5"));
    }
}
