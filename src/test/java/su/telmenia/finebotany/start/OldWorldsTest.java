/*
 * Checks that worlds saved under the old "botaniaraiadditions" names still load. It starts the
 * server host once and routes FineBotany's log into a shared list, which is cleared before each
 * test. missing() sends FML missing-mapping events with old names, and the tests check which
 * entries are remapped, which are left alone, and what gets logged. Tile and entity NBT carrying
 * old ids is also loaded, then saved again to check the ids written.
 */
package su.telmenia.finebotany.start;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.ObfuscationReflectionHelper;
import cpw.mods.fml.common.event.FMLMissingMappingsEvent.Action;
import cpw.mods.fml.common.event.FMLMissingMappingsEvent.MissingMapping;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.item.Item;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import start.FineBotanyStart;
import su.telmenia.finebotany.FineBotany;
import su.telmenia.finebotany.block.ModBlocks;
import su.telmenia.finebotany.block.tile.TileGreenhouse;
import su.telmenia.finebotany.entity.EntityGreaterSpark;
import su.telmenia.finebotany.item.ModItems;

/** J2: a world saved with the Botania Overhaul names (botaniaraiadditions) loads into FineBotany. */
class OldWorldsTest {
    /**
     * Filled by the appender added in start(), as "<LEVEL> <formatted message>". Because it is
     * static and shared, clearLog() must run before each test so every test sees only its own
     * lines.
     */
    private static final List<String> LOG = new ArrayList<String>();

    @BeforeAll
    static void start() {
        FineBotanyStart.start(Side.SERVER, "appliedenergistics2");
        // The appender has no filter and no layout, and only records the level and the formatted
        // text of each event.
        AbstractAppender appender = new AbstractAppender("test", null, null, true, Property.EMPTY_ARRAY) {
            @Override
            public void append(LogEvent event) {
                LOG.add(event.getLevel() + " " + event.getMessage().getFormattedMessage());
            }
        };
        appender.start();
        // The cast needs FineBotany.LOG to be a log4j core Logger. The level is set to INFO so the
        // summary line at INFO is captured.
        org.apache.logging.log4j.core.Logger log = (org.apache.logging.log4j.core.Logger) FineBotany.LOG;
        log.addAppender(appender);
        log.setLevel(Level.INFO);
    }

    @BeforeEach
    void clearLog() {
        LOG.clear();
    }

    @Test
    void oldWorldLoads() {
        // Three old names sent as missing: the greenhouse block, the greenhouse item and the spark
        // item.
        List<MissingMapping> done = missing(GameRegistry.Type.BLOCK, "greenhouse", GameRegistry.Type.ITEM, "greenhouse",
                GameRegistry.Type.ITEM, "greaterSpark");
        for (MissingMapping m : done) assertEquals(Action.REMAP, m.getAction(), m.name);
        assertSame(ModBlocks.greenhouse, done.get(0).getTarget());
        // Item.func_150898_a gives the block's item, so the old item name maps to the greenhouse's
        // item block.
        assertSame(Item.func_150898_a(ModBlocks.greenhouse), done.get(1).getTarget());
        assertSame(ModItems.greaterSpark, done.get(2).getTarget());
        // A single INFO summary is logged, with the count of mapped names (3).
        assertEquals(Arrays.asList("INFO 3 Botania Overhaul names mapped to finebotany"), LOG);

        // Save a greenhouse holding 500 mana, swap its "id" to the old one, and load it with
        // func_145827_c. The mana must survive, and saving again must write the new id.
        TileGreenhouse greenhouse = new TileGreenhouse();
        greenhouse.recieveMana(500);
        NBTTagCompound tag = new NBTTagCompound();
        greenhouse.func_145841_b(tag);
        tag.func_74778_a("id", "botaniaraiadditions:greenhouse");
        TileEntity loaded = TileEntity.func_145827_c(tag);
        assertEquals(500, ((TileGreenhouse) loaded).getCurrentMana());
        NBTTagCompound saved = new NBTTagCompound();
        loaded.func_145841_b(saved);
        assertEquals("finebotany:greenhouse", saved.func_74779_i("id"));

        // Same round trip for an entity. func_70039_c writes the "id" along with the data. The old
        // entity id has the form "botaniaraiadditions." followed by the old
        // "botaniaraiadditions:greaterSpark".
        EntityGreaterSpark spark = new EntityGreaterSpark(FineBotanyStart.serverWorld);
        spark.setUpgrade(2);
        tag = new NBTTagCompound();
        spark.func_70039_c(tag);
        tag.func_74778_a("id", "botaniaraiadditions.botaniaraiadditions:greaterSpark");
        Entity entity = EntityList.func_75615_a(tag, FineBotanyStart.serverWorld);
        assertEquals(2, ((EntityGreaterSpark) entity).getUpgrade());
        saved = new NBTTagCompound();
        entity.func_70039_c(saved);
        assertEquals("finebotany.greaterSpark", saved.func_74779_i("id"));
    }

    @Test
    void unmatchedNamesAreLeftAndWarned() {
        // A block mapping is looked up among blocks only: the spark is an item, so its block mapping stays.
        List<MissingMapping> done = missing(GameRegistry.Type.BLOCK, "greaterSpark", GameRegistry.Type.ITEM, "gone",
                GameRegistry.Type.BLOCK, "gone");
        // Copied into an ArrayList so addAll works whatever list type fireMissingMappings returns.
        done = new ArrayList<MissingMapping>(done);
        // A name from another mod, given id 4001.
        done.addAll(Loader.instance().fireMissingMappings(Arrays.asList(new MissingMapping(GameRegistry.Type.ITEM, "othermod:greenhouse", 4001))));
        for (MissingMapping m : done) {
            // DEFAULT with a null target means the entry is left to FML's usual handling.
            assertEquals(Action.DEFAULT, m.getAction(), m.name);
            assertNull(m.getTarget());
        }
        // Names of other mods are left to FML without a word; no summary when nothing was mapped.
        assertEquals(Arrays.asList("WARN no new name for BLOCK botaniaraiadditions:greaterSpark (from Botania Overhaul)",
                "WARN no new name for ITEM botaniaraiadditions:gone (from Botania Overhaul)",
                "WARN no new name for BLOCK botaniaraiadditions:gone (from Botania Overhaul)"), LOG);
    }

    @Test
    void everyTileLoadsFromItsOldId() {
        // Every tile id under "finebotany:" is rewritten to the old prefix, for example
        // "finebotany:greenhouse" becomes "botaniaraiadditions:greenhouse". The tile created from
        // that must have the same class as the one registered under the new id.
        Map<Class<?>, String> ids = ObfuscationReflectionHelper.getPrivateValue(TileEntity.class, null, "field_145853_j");
        int ours = 0;
        for (Map.Entry<Class<?>, String> e : ids.entrySet()) {
            if (!e.getValue().startsWith("finebotany:")) continue;
            ours++;
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74778_a("id", "botaniaraiadditions:" + e.getValue().substring("finebotany:".length()));
            assertEquals(e.getKey(), TileEntity.func_145827_c(tag).getClass(), e.getValue());
        }
        // Exactly ten own tiles: the same ten names that ModStartServerTest checks.
        assertEquals(10, ours);
    }

    /**
     * Takes (type, name) pairs and prefixes each name with "botaniaraiadditions:". An odd argument
     * count throws at typesAndNames[i + 1].
     */
    private static List<MissingMapping> missing(Object... typesAndNames) {
        List<MissingMapping> list = new ArrayList<MissingMapping>();
        // Ids run 4000, 4002, 4004 and so on, since i steps by two. For example, (BLOCK, "gone")
        // at i = 0 becomes "botaniaraiadditions:gone" with id 4000. The mappings are handed back
        // so tests can read each action and target.
        for (int i = 0; i < typesAndNames.length; i += 2)
            list.add(new MissingMapping((GameRegistry.Type) typesAndNames[i], "botaniaraiadditions:" + typesAndNames[i + 1], 4000 + i));
        return Loader.instance().fireMissingMappings(list);
    }
}
