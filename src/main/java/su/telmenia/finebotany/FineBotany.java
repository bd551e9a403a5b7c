/*
 * Entry class for the mod: FML calls preInit, then init, and calls missingMappings when a saved
 * world names entries that are no longer registered. preInit loads the configuration file before
 * it registers items, blocks and entities. init then sets up equipment handling, packets, the GUI
 * handler, greenhouse fuels and recipes, and calls the sided proxy last. missingMappings moves
 * names that carry the legacy mod id onto entries with the same name under the current id.
 */
package su.telmenia.finebotany;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLMissingMappingsEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.Block;
import net.minecraft.item.Item;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import su.telmenia.finebotany.block.ModBlocks;
import su.telmenia.finebotany.entity.ModEntities;
import su.telmenia.finebotany.equipment.GaiaEquipmentHandler;
import su.telmenia.finebotany.greenhouse.GreenhouseFuels;
import su.telmenia.finebotany.item.ModItems;
import su.telmenia.finebotany.lib.FineBotanyConfig;
import su.telmenia.finebotany.lib.LibMod;
import su.telmenia.finebotany.network.GuiHandler;
import su.telmenia.finebotany.network.PacketHandler;
import su.telmenia.finebotany.proxy.CommonProxy;
import su.telmenia.finebotany.recipe.ModRecipes;

@Mod(modid = LibMod.MODID, name = LibMod.NAME, version = Tags.VERSION, dependencies = LibMod.DEPENDENCIES)
public class FineBotany {

    public static final Logger LOG = LogManager.getLogger(LibMod.NAME);

    /**
     * Filled in by FML, and passed as the mod object when init registers the GUI handler.
     */
    @Mod.Instance(LibMod.MODID)
    public static FineBotany instance;

    /**
     * FML picks the client or common proxy class for each side, and init calls its init as the
     * final step.
     */
    @SidedProxy(clientSide = LibMod.CLIENT_PROXY, serverSide = LibMod.COMMON_PROXY)
    public static CommonProxy proxy;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        FineBotanyConfig.load(event.getSuggestedConfigurationFile());
        ModItems.init();
        ModBlocks.init();
        ModEntities.init();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        GaiaEquipmentHandler.init();
        PacketHandler.init();
        NetworkRegistry.INSTANCE.registerGuiHandler(instance, new GuiHandler());
        GreenhouseFuels.init();
        ModRecipes.init();
        proxy.init();
    }

    // Blocks/items moved from the Botania Overhaul mod: remap the old registry names
    // to the entries of the same name registered under finebotany.
    @Mod.EventHandler
    public void missingMappings(FMLMissingMappingsEvent event) {
        // The length of this prefix is used to cut it off, so "<legacy>:foo" is looked up as "foo"
        // under the current mod id.
        String old = LibMod.LEGACY_MODID + ":";
        int mapped = 0;
        for (FMLMissingMappingsEvent.MissingMapping m : event.getAll()) {
            if (!m.name.startsWith(old)) continue;
            String name = m.name.substring(old.length());
            // Block mappings look up blocks, and every other type is treated as an item. A found
            // entry is remapped and the loop moves on, so no warning is logged for it.
            if (m.type == GameRegistry.Type.BLOCK) {
                Block block = GameRegistry.findBlock(LibMod.MODID, name);
                if (block != null) {
                    m.remap(block);
                    mapped++;
                    continue;
                }
            } else {
                Item item = GameRegistry.findItem(LibMod.MODID, name);
                if (item != null) {
                    m.remap(item);
                    mapped++;
                    continue;
                }
            }
            // Reached only when no entry matched, and the mapping is left untouched.
            LOG.warn("no new name for {} {} (from Botania Overhaul)", m.type, m.name);
        }
        if (mapped > 0) {
            LOG.info("{} Botania Overhaul names mapped to finebotany", mapped);
        }
    }
}
