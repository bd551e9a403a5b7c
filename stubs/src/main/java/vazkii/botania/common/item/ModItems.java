// Stand-in for Botania (1.7.10) vazkii.botania.common.item.ModItems (FineBotany build host): the Botania items the mod
// and its recipes name, their ore names, special flower types, entities and a few real recipes of each Botania kind.
// The start runs it as "Botania" after ModBlocks.init().
package vazkii.botania.common.item;

import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

import vazkii.botania.api.BotaniaAPI;
import vazkii.botania.api.subtile.SubTileEntity;
import vazkii.botania.api.subtile.SubTileFunctional;
import vazkii.botania.api.subtile.SubTileGenerating;
import vazkii.botania.common.block.ModBlocks;
import vazkii.botania.common.entity.EntityDoppleganger;
import vazkii.botania.common.entity.EntityManaBurst;
import vazkii.botania.common.entity.EntitySpark;
import vazkii.botania.common.item.block.ItemBlockSpecialFlower;

public final class ModItems {
	/** Petal/dye colours by meta, as in the ore names petalWhite ... petalBlack. */
	public static final String[] COLORS = { "White", "Orange", "Magenta", "LightBlue", "Yellow", "Lime", "Pink", "Gray",
			"LightGray", "Cyan", "Purple", "Blue", "Brown", "Green", "Red", "Black" };

	/**
	 * manaResource metas: 0 manasteel, 1 mana pearl, 2 mana diamond, 3 livingwood twig, 4 terrasteel, 5 gaia spirit
	 * (life essence), 6 redstone root, 7 elementium, 8 pixie dust, 9 dragonstone, 10 prismarine shard, 12 red string,
	 * 13 dreamwood twig, 14 gaia spirit ingot, 15 ender air, 16 mana string, 17-19 nuggets, 23 mana powder.
	 * rune metas: 0 water, 1 fire, 2 earth, 3 air, 4 spring, 5 summer, 6 autumn, 7 winter, 8 mana, 9-15 sins.
	 */
	public static Item manaResource, petal, rune, spark, sparkUpgrade, twigWand, phantomInk, lens, manaTablet,
			manaRing, gaiaHead, terrasteelHelm, terrasteelChest, terrasteelLegs, terrasteelBoots, terraSword, terraAxe;

	private ModItems() {
	}

	public static void init() {
		if (manaResource != null)
			return;
		ModBlocks.init();
		manaResource = register(new ItemMod("manaResource", true));
		petal = register(new ItemMod("petal", true));
		rune = register(new ItemMod("rune", true));
		spark = register(new ItemSpark());
		sparkUpgrade = register(new ItemSparkUpgrade());
		twigWand = register(new ItemTwigWand());
		phantomInk = register(new ItemMod("phantomInk", false));
		lens = register(new ItemLens());
		manaTablet = register(new ItemManaTablet("manaTablet", 500000));
		manaRing = register(new ItemManaTablet("manaRing", 500000));
		gaiaHead = register(new ItemMod("gaiaHead", false));
		// In this stub the Terrasteel armour, sword and axe are plain items capped at one per
		// stack, whereas Botania makes them real armour and tools that can be worn or used.
		terrasteelHelm = register(new ItemMod("terrasteelHelm", false).func_77625_d(1));
		terrasteelChest = register(new ItemMod("terrasteelChest", false).func_77625_d(1));
		terrasteelLegs = register(new ItemMod("terrasteelLegs", false).func_77625_d(1));
		terrasteelBoots = register(new ItemMod("terrasteelBoots", false).func_77625_d(1));
		terraSword = register(new ItemMod("terraSword", false).func_77625_d(1));
		terraAxe = register(new ItemMod("terraAxe", false).func_77625_d(1));

		String[] resourceOres = { "ingotManasteel", "manaPearl", "manaDiamond", "livingwoodTwig", "ingotTerrasteel",
				"eternalLifeEssence", "redstoneRoot", "ingotElvenElementium", "elvenPixieDust", "elvenDragonstone" };
		for (int meta = 0; meta < resourceOres.length; meta++)
			OreDictionary.registerOre(resourceOres[meta], new ItemStack(manaResource, 1, meta));
		OreDictionary.registerOre("dreamwoodTwig", new ItemStack(manaResource, 1, 13));
		OreDictionary.registerOre("gaiaIngot", new ItemStack(manaResource, 1, 14));
		for (int meta = 0; meta < COLORS.length; meta++)
			OreDictionary.registerOre("petal" + COLORS[meta], new ItemStack(petal, 1, meta));

		// null: the active mod, Botania while the start runs this
		EntityRegistry.registerModEntity(EntityManaBurst.class, "manaBurst", 0, null, 64, 10, true);
		EntityRegistry.registerModEntity(EntitySpark.class, "spark", 1, null, 64, 10, false);
		EntityRegistry.registerModEntity(EntityDoppleganger.class, "doppleganger", 2, null, 128, 3, true);

		registerSubTile("puredaisy", SubTileEntity.class);
		registerSubTile("endoflame", SubTileGenerating.class);
		registerSubTile("gourmaryllis", SubTileGenerating.class);
		registerSubTile("kekimurus", SubTileGenerating.class);
		registerSubTile("jadedAmaranthus", SubTileFunctional.class);
		registerRecipes();
	}

	private static Item register(Item item) {
		String name = item.func_77658_a().substring("item.".length());
		GameRegistry.registerItem(item, name);
		return item;
	}

	private static void registerSubTile(String type, Class<? extends SubTileEntity> subtile) {
		BotaniaAPI.registerSubTile(type, subtile);
	}

	private static ItemStack resource(int meta) {
		return new ItemStack(manaResource, 1, meta);
	}

	private static void registerRecipes() {
		BotaniaAPI.registerManaInfusionRecipe(resource(0), new ItemStack(Items.field_151042_j), 3000);
		BotaniaAPI.registerManaInfusionRecipe(resource(1), new ItemStack(Items.field_151079_bi), 6000);
		BotaniaAPI.registerManaInfusionRecipe(resource(2), new ItemStack(Items.field_151045_i), 10000);
		BotaniaAPI.registerManaAlchemyRecipe(new ItemStack(Items.field_151116_aA), new ItemStack(Items.field_151078_bh), 600);
		BotaniaAPI.registerManaConjurationRecipe(new ItemStack(Items.field_151137_ax, 2), new ItemStack(Items.field_151137_ax), 5000);

		BotaniaAPI.registerPureDaisyRecipe(Blocks.field_150348_b, ModBlocks.livingrock, 0);
		BotaniaAPI.registerPureDaisyRecipe(Blocks.field_150364_r, ModBlocks.livingwood, 0);

		BotaniaAPI.registerElvenTradeRecipe(new ItemStack(ModBlocks.dreamwood), "livingwood");
		BotaniaAPI.registerElvenTradeRecipe(resource(7), "ingotManasteel", "ingotManasteel");
		BotaniaAPI.registerElvenTradeRecipe(resource(8), "manaPearl");
		BotaniaAPI.registerElvenTradeRecipe(resource(9), "manaDiamond");

		BotaniaAPI.registerPetalRecipe(ItemBlockSpecialFlower.ofType("puredaisy"), "petalWhite", "petalWhite", "petalWhite", "petalWhite");
		BotaniaAPI.registerPetalRecipe(ItemBlockSpecialFlower.ofType("endoflame"), "petalBrown", "petalBrown", "petalRed", "petalLightGray");

		BotaniaAPI.registerRuneAltarRecipe(new ItemStack(rune, 2, 0), 5200, "ingotManasteel", "manaPearl", new ItemStack(Items.field_151102_aT));
		BotaniaAPI.registerRuneAltarRecipe(new ItemStack(rune, 2, 1), 5200, "ingotManasteel", "manaDiamond", new ItemStack(Items.field_151137_ax));
		BotaniaAPI.registerRuneAltarRecipe(new ItemStack(rune, 1, 4), 8000, new ItemStack(rune, 1, 0), new ItemStack(rune, 1, 1),
				new ItemStack(ModBlocks.livingwood), new ItemStack(Items.field_151102_aT));
	}
}
