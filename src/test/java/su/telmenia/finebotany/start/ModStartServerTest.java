/*
 * Starts the mod once on the server side with AE2 present, after writing a partly filled config
 * file into a fresh temp folder. Both tests then share that started state. The first test checks
 * what the start registered: blocks, items, tiles, the entity, packets, recipes, the creative tab,
 * GUI containers and event handlers. The second test checks the values read from the file, and
 * re-reads the file to see what the start wrote back into it.
 */
package su.telmenia.finebotany.start;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import cpw.mods.fml.common.ObfuscationReflectionHelper;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import start.FineBotanyStart;
import su.telmenia.finebotany.FineBotany;
import su.telmenia.finebotany.block.ModBlocks;
import su.telmenia.finebotany.client.gui.ContainerGreenhouse;
import su.telmenia.finebotany.client.gui.ContainerMagicAssembler;
import su.telmenia.finebotany.entity.EntityGreaterSpark;
import su.telmenia.finebotany.greenhouse.GreenhouseFuels;
import su.telmenia.finebotany.item.ModItems;
import su.telmenia.finebotany.lib.CreativeTabFineBotany;
import su.telmenia.finebotany.lib.FineBotanyConfig;
import su.telmenia.finebotany.machine.MagicMachine;
import su.telmenia.finebotany.proxy.CommonProxy;

/** J1 on a dedicated server with AE2, started with a config file a player already edited. */
class ModStartServerTest {
    /**
     * The file written before start. It is kept so the config test can read it again after start
     * has rewritten it.
     */
    private static File config;

    @BeforeAll
    static void start() throws Exception {
        // A new temp folder each run, so the config read at start is only the one written below.
        File dir = Files.createTempDirectory("fb-server").toFile();
        config = new File(dir, "finebotany.cfg");
        // The hud category sets enabled=false and a one-entry item list. The tooltip category
        // gives only a blacklist. The tooltip's enabled key and the hud blacklist are left out on
        // purpose, so the test can check that defaults get filled in.
        Files.write(config.toPath(), ("hud {\n    B:enabled=false\n    S:items <\n        finebotany:manaMagnifier\n     >\n}\n\n"
                + "tooltip {\n    S:blacklist <\n        finebotany:dragonPool\n     >\n}\n").getBytes(StandardCharsets.UTF_8));
        // Set before start so the start reads this folder's file.
        cpw.mods.fml.common.Loader.instance().setConfigDir(dir);
        // Starting with "appliedenergistics2" present is what lets GUI id 0 (the assembler) open
        // below.
        FineBotanyStart.start(Side.SERVER, "appliedenergistics2");
    }

    @Test
    void startsOnServerWithAE2() {
        // On the server side the proxy must be exactly CommonProxy; assertEquals on the class
        // rejects any subclass.
        assertSame(FineBotanyStart.mod, FineBotany.instance);
        assertEquals(CommonProxy.class, FineBotany.proxy.getClass());
        // Each of these ten names must exist as a block, as its item and as a tile id
        // "finebotany:<name>". OldWorldsTest expects the same count of 10 own tiles.
        for (String name : new String[] {"greenhouse", "dragonPool", "dragonSpreader", "processorManaPool", "processorAlchemy",
                "processorConjuration", "processorPureDaisy", "processorElvenPortal", "magicAssembler", "patternEncoder"}) {
            assertNotNull(GameRegistry.findBlock("finebotany", name), name);
            assertNotNull(GameRegistry.findItem("finebotany", name), name);
            assertTrue(tileIds().containsValue("finebotany:" + name), name);
        }
        // These names are registered as items only.
        for (String name : new String[] {"greaterSpark", "manaMagnifier", "yggdrasilSeed", "gaiaHeart", "gaiaHelm", "gaiaChest",
                "gaiaLegs", "gaiaBoots", "gaiaSword", "worldSword", "yggdrasilAxe", "yggdrasilHelm", "yggdrasilChest",
                "yggdrasilLegs", "yggdrasilBoots", "greenhouseSpeed", "greenhouseEfficiency", "greenhouseLuck",
                "patternPetalApothecary", "patternRuneAltar", "patternTerraPlate"})
            assertNotNull(GameRegistry.findItem("finebotany", name), name);
        // Only some machines have a pattern item: the terra plate has one, the mana pool none.
        assertNotNull(ModItems.getPattern(MagicMachine.TERRA_PLATE));
        assertNull(ModItems.getPattern(MagicMachine.MANA_POOL));
        // field_75625_b maps entity names to classes. The spark is registered as
        // "finebotany.greaterSpark", the same id OldWorldsTest expects on save.
        assertEquals(EntityGreaterSpark.class, EntityList.field_75625_b.get("finebotany.greaterSpark"));
        // The string is compared exactly, so adding, removing or reordering a packet type changes
        // these discriminators and fails here.
        assertEquals("{0=PacketEncoderAction, 1=PacketManaReading, 2=PacketYggdrasilKey, 3=PacketHudRequest, 4=PacketHudData}",
                packets());
        // Exactly these three fuel flowers, in this order.
        assertEquals(Arrays.asList("endoflame", "gourmaryllis", "kekimurus"), Arrays.asList(GreenhouseFuels.getFlowerTypes().toArray()));
        // crafts() matches by item only, so any recipe that outputs each block passes.
        assertTrue(crafts(new ItemStack(ModBlocks.magicAssembler)) && crafts(new ItemStack(ModBlocks.greenhouse)));
        // The tab's icon stack, mapped back from item to block, must be the magic assembler.
        assertSame(ModBlocks.magicAssembler, net.minecraft.block.Block.func_149634_a(CreativeTabFineBotany.INSTANCE.func_151244_d().func_77973_b()));

        // The GUI handler serves a server container for the greenhouse (3) and, with AE2, the assembler (0).
        World world = FineBotanyStart.serverWorld;
        // func_147465_d sets a block with meta 0 and flags 3. This puts a greenhouse at (1,0,0)
        // and an assembler at (2,0,0), so openGui at those coordinates finds them.
        EntityPlayerMP player = FineBotanyStart.serverPlayer;
        world.func_147465_d(1, 0, 0, ModBlocks.greenhouse, 0, 3);
        world.func_147465_d(2, 0, 0, ModBlocks.magicAssembler, 0, 3);
        // field_71070_bA is the player's open container. GUI id 3 must give the greenhouse
        // container, and id 0 the assembler one.
        player.openGui(FineBotany.instance, 3, world, 1, 0, 0);
        assertTrue(player.field_71070_bA instanceof ContainerGreenhouse);
        player.openGui(FineBotany.instance, 0, world, 2, 0, 0);
        assertTrue(player.field_71070_bA instanceof ContainerMagicAssembler);
        assertNotNull(NetworkRegistry.INSTANCE.getGuiHandler(FineBotany.instance));

        // Event handlers on both buses: Gaia boots stop fall damage (Forge bus), the chest adds health on tick (FML bus).
        player.field_71071_by.field_70460_b[0] = new ItemStack(ModItems.gaiaBoots);
        player.field_71071_by.field_70460_b[2] = new ItemStack(ModItems.gaiaChest);
        // func_70069_a applies a 20-block fall. Unchanged health (func_110143_aJ) shows the boots
        // cancelled the fall damage.
        float health = player.func_110143_aJ();
        player.func_70069_a(20F);
        assertEquals(health, player.func_110143_aJ());
        // After one tick, the max health (func_110138_aP) must be 40, twice the vanilla player's
        // 20.
        player.tickPlayer();
        assertEquals(40F, player.func_110138_aP());
    }

    @Test
    void existingConfigIsHonouredAndCompleted() throws Exception {
        // Values edited in the file win: hud is disabled and its list holds only the one entry.
        assertFalse(FineBotanyConfig.hudEnabled);
        assertArrayEquals(new String[] {"finebotany:manaMagnifier"}, FineBotanyConfig.hudItems);
        assertArrayEquals(new String[] {"finebotany:dragonPool"}, FineBotanyConfig.tooltipBlacklist);
        // Keys the file lacked get their defaults and are written back; edited values stay.
        assertTrue(FineBotanyConfig.tooltipEnabled);
        assertArrayEquals(new String[0], FineBotanyConfig.hudBlacklist);
        // The file as rewritten by the start.
        String text = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
        // Comparing first-occurrence indexes checks placement. The edited false value stays in the
        // hud block ahead of "tooltip {". The default true value was added after it, inside the
        // tooltip category.
        assertTrue(text.indexOf("B:enabled=false") < text.indexOf("tooltip {"), text);
        assertTrue(text.indexOf("B:enabled=true") > text.indexOf("tooltip {"), text);
        // The edited hud list is kept as written: the file does not contain "Botania:twigWand".
        assertTrue(text.contains("finebotany:manaMagnifier") && !text.contains("Botania:twigWand"), text);
        assertTrue(text.contains("S:blacklist <") && text.contains("finebotany:dragonPool"), text);
    }

    /**
     * Reads TileEntity's static private class-to-id map by its SRG field name. The instance is
     * null because the field is static.
     */
    private static Map<Class<?>, String> tileIds() {
        return ObfuscationReflectionHelper.getPrivateValue(TileEntity.class, null, "field_145853_j");
    }

    /**
     * Builds "{id=SimpleName, ...}" from the "finebotany" channel's message types, in the map's
     * own iteration order. For example, a single entry gives "{0=PacketEncoderAction}".
     */
    private static String packets() {
        Map<Integer, ?> types = NetworkRegistry.INSTANCE.channels().get("finebotany").messageTypes();
        StringBuilder s = new StringBuilder();
        for (Map.Entry<Integer, ?> e : types.entrySet())
            s.append(s.length() == 0 ? "{" : ", ").append(e.getKey()).append('=').append(((Class<?>) e.getValue()).getSimpleName());
        return s.append('}').toString();
    }

    /**
     * Scans every registered recipe and compares only the output item, ignoring damage and NBT.
     * Recipes with a null output are skipped.
     */
    private static boolean crafts(ItemStack result) {
        for (Object r : CraftingManager.func_77594_a().func_77592_b()) {
            ItemStack out = ((IRecipe) r).func_77571_b();
            if (out != null && out.func_77973_b() == result.func_77973_b()) return true;
        }
        return false;
    }
}
