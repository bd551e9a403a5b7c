// Stand-in for Botania (1.7.10) vazkii.botania.common.block.ModBlocks (FineBotany build host): the Botania blocks the
// mod and its recipes name, registered under the active mod id (the start runs init() as "Botania").
package vazkii.botania.common.block;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

import vazkii.botania.common.block.mana.BlockPool;
import vazkii.botania.common.block.mana.BlockSpreader;
import vazkii.botania.common.block.tile.TileBrewery;
import vazkii.botania.common.block.tile.TileRuneAltar;
import vazkii.botania.common.block.tile.TileSpecialFlower;
import vazkii.botania.common.block.tile.mana.TilePool;
import vazkii.botania.common.block.tile.mana.TileSpreader;
import vazkii.botania.common.item.block.ItemBlockMod;
import vazkii.botania.common.item.block.ItemBlockSpecialFlower;

public final class ModBlocks {
	public static Block livingrock, livingwood, dreamwood, storage, altar, pylon, terraPlate, alfPortal,
			conjurationCatalyst, alchemyCatalyst;
	public static Block pool, spreader, runeAltar, brewery, specialFlower;

	private ModBlocks() {
	}

	public static void init() {
		if (pool != null)
			return;
		livingrock = register(new BlockMod(Material.field_151576_e, "livingrock"), "livingrock");
		livingwood = register(new BlockMod(Material.field_151575_d, "livingwood"), "livingwood");
		dreamwood = register(new BlockMod(Material.field_151575_d, "dreamwood"), "dreamwood");
		// meta 0 manasteel, 1 terrasteel, 2 elementium, 3 mana diamond, 4 dragonstone
		storage = register(new BlockMod(Material.field_151576_e, "storage"), "storage");
		altar = register(new BlockMod(Material.field_151576_e, "altar"), "altar");
		pylon = register(new BlockMod(Material.field_151576_e, "pylon"), "pylon");
		terraPlate = register(new BlockMod(Material.field_151576_e, "terraPlate"), "terraPlate");
		alfPortal = register(new BlockMod(Material.field_151575_d, "alfheimPortal"), "alfheimPortal");
		conjurationCatalyst = register(new BlockMod(Material.field_151576_e, "conjurationCatalyst"), "conjurationCatalyst");
		alchemyCatalyst = register(new BlockMod(Material.field_151576_e, "alchemyCatalyst"), "alchemyCatalyst");
		pool = register(new BlockPool(), "pool");
		spreader = register(new BlockSpreader(), "spreader");
		// The runic altar and brewery here only hold a tile and ignore right-clicks. Botania's
		// blocks take items from the player's hand.
		runeAltar = register(new TileBlock(Material.field_151576_e, "runeAltar", TileRuneAltar.class), "runeAltar");
		brewery = register(new TileBlock(Material.field_151576_e, "brewery", TileBrewery.class), "brewery");
		specialFlower = new BlockSpecialFlower();
		GameRegistry.registerBlock(specialFlower, ItemBlockSpecialFlower.class, "specialFlower");

		GameRegistry.registerTileEntity(TilePool.class, "botania:pool");
		GameRegistry.registerTileEntity(TileSpreader.class, "botania:spreader");
		GameRegistry.registerTileEntity(TileRuneAltar.class, "botania:runeAltar");
		GameRegistry.registerTileEntity(TileBrewery.class, "botania:brewery");
		GameRegistry.registerTileEntity(TileSpecialFlower.class, "botania:specialFlower");

		OreDictionary.registerOre("livingrock", new ItemStack(livingrock, 1, 0));
		OreDictionary.registerOre("livingwood", new ItemStack(livingwood, 1, 0));
		OreDictionary.registerOre("dreamwood", new ItemStack(dreamwood, 1, 0));
		OreDictionary.registerOre("blockManasteel", new ItemStack(storage, 1, 0));
		OreDictionary.registerOre("blockTerrasteel", new ItemStack(storage, 1, 1));
	}

	private static Block register(Block block, String name) {
		GameRegistry.registerBlock(block, ItemBlockMod.class, name);
		return block;
	}

	/** A block whose only behaviour is its tile. */
	private static final class TileBlock extends BlockContainer {
		private final Class<? extends TileEntity> tile;

		TileBlock(Material material, String name, Class<? extends TileEntity> tile) {
			super(material);
			this.tile = tile;
			func_149663_c(name);
		}

		@Override
		public TileEntity func_149915_a(World world, int meta) {
			try {
				return tile.newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
