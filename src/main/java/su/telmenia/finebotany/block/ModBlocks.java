/*
 * Holds the mod's block singletons in static fields and fills them in init, which creates each
 * block, registers it under its getName value and registers its tile entity class under the same
 * name. init has to run before any field is read, since every field is null until then. The
 * assembler and the pattern encoder are only created when AE2 is loaded, so those two fields stay
 * null otherwise.
 */
package su.telmenia.finebotany.block;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.tileentity.TileEntity;

import su.telmenia.finebotany.ae2.TileMagicAssembler;
import su.telmenia.finebotany.block.tile.TileCatalystProcessorAlchemy;
import su.telmenia.finebotany.block.tile.TileCatalystProcessorConjuration;
import su.telmenia.finebotany.block.tile.TileCatalystProcessorElvenPortal;
import su.telmenia.finebotany.block.tile.TileCatalystProcessorManaPool;
import su.telmenia.finebotany.block.tile.TileCatalystProcessorPureDaisy;
import su.telmenia.finebotany.block.tile.TileDragonPool;
import su.telmenia.finebotany.block.tile.TileDragonSpreader;
import su.telmenia.finebotany.block.tile.TileGreenhouse;
import su.telmenia.finebotany.block.tile.TilePatternEncoder;
import su.telmenia.finebotany.compat.AE2;
import su.telmenia.finebotany.item.ItemBlockDragonPool;
import su.telmenia.finebotany.item.ItemBlockDragonSpreader;
import su.telmenia.finebotany.item.ItemBlockGreenhouse;
import su.telmenia.finebotany.lib.LibMod;
import su.telmenia.finebotany.machine.MagicMachine;

public final class ModBlocks {
    public static BlockMagicAssembler magicAssembler;
    public static BlockPatternEncoder patternEncoder;
    public static BlockGreenhouse greenhouse;
    public static BlockDragonPool dragonPool;
    public static BlockDragonSpreader dragonSpreader;
    /**
     * The five processor fields share one block class and differ only in the MagicMachine passed
     * in, which also fixes their registry names.
     */
    public static BlockCatalystProcessor processorManaPool;
    public static BlockCatalystProcessor processorAlchemy;
    public static BlockCatalystProcessor processorConjuration;
    public static BlockCatalystProcessor processorPureDaisy;
    public static BlockCatalystProcessor processorElvenPortal;

    private ModBlocks() {}

    public static void init() {
        greenhouse = new BlockGreenhouse();
        dragonPool = new BlockDragonPool();
        dragonSpreader = new BlockDragonSpreader();
        processorManaPool = new BlockCatalystProcessor(MagicMachine.MANA_POOL);
        processorAlchemy = new BlockCatalystProcessor(MagicMachine.ALCHEMY);
        processorConjuration = new BlockCatalystProcessor(MagicMachine.CONJURATION);
        processorPureDaisy = new BlockCatalystProcessor(MagicMachine.PURE_DAISY);
        processorElvenPortal = new BlockCatalystProcessor(MagicMachine.ELVEN_PORTAL);

        // Three blocks are registered with their own item block classes; the processors below use
        // the registry's default item block.
        GameRegistry.registerBlock(greenhouse, ItemBlockGreenhouse.class, greenhouse.getName());
        GameRegistry.registerBlock(dragonPool, ItemBlockDragonPool.class, dragonPool.getName());
        GameRegistry.registerBlock(dragonSpreader, ItemBlockDragonSpreader.class,
                dragonSpreader.getName());
        GameRegistry.registerBlock(processorManaPool, processorManaPool.getName());
        GameRegistry.registerBlock(processorAlchemy, processorAlchemy.getName());
        GameRegistry.registerBlock(processorConjuration, processorConjuration.getName());
        GameRegistry.registerBlock(processorPureDaisy, processorPureDaisy.getName());
        GameRegistry.registerBlock(processorElvenPortal, processorElvenPortal.getName());

        // Each tile is registered under its block's name, so a tile's id and its block's id match.
        registerTile(TileGreenhouse.class, greenhouse.getName());
        registerTile(TileDragonPool.class, dragonPool.getName());
        registerTile(TileDragonSpreader.class, dragonSpreader.getName());
        registerTile(TileCatalystProcessorManaPool.class, processorManaPool.getName());
        registerTile(TileCatalystProcessorAlchemy.class, processorAlchemy.getName());
        registerTile(TileCatalystProcessorConjuration.class, processorConjuration.getName());
        registerTile(TileCatalystProcessorPureDaisy.class, processorPureDaisy.getName());
        registerTile(TileCatalystProcessorElvenPortal.class, processorElvenPortal.getName());

        if (AE2.loaded()) {
            initAE2();
        }
    }

    /**
     * Runs only behind the AE2.loaded check in init, so without AE2 neither block nor either tile
     * class is registered.
     */
    private static void initAE2() {
        magicAssembler = new BlockMagicAssembler();
        patternEncoder = new BlockPatternEncoder();

        GameRegistry.registerBlock(magicAssembler, magicAssembler.getName());
        GameRegistry.registerBlock(patternEncoder, patternEncoder.getName());

        registerTile(TileMagicAssembler.class, magicAssembler.getName());
        registerTile(TilePatternEncoder.class, patternEncoder.getName());
    }

    /**
     * Registers the tile under the resource prefix plus name, and adds the legacy mod id, a colon
     * and the same name as an alternative id, so tiles saved under the old id still load as this
     * class. For the greenhouse that is RESOURCE_PREFIX + "greenhouse", with the alternative
     * LEGACY_MODID + ":greenhouse".
     */
    private static void registerTile(Class<? extends TileEntity> clazz, String name) {
        GameRegistry.registerTileEntityWithAlternatives(clazz, LibMod.RESOURCE_PREFIX + name,
                new String[] { LibMod.LEGACY_MODID + ":" + name });
    }
}
