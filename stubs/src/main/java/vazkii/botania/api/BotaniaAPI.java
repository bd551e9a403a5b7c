// Stand-in for Botania (1.7.10) API vazkii.botania.api.BotaniaAPI (FineBotany build host): recipe lists, registration, subtiles.
package vazkii.botania.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;

import vazkii.botania.api.internal.IInternalMethodHandler;
import vazkii.botania.api.recipe.RecipeElvenTrade;
import vazkii.botania.api.recipe.RecipeManaInfusion;
import vazkii.botania.api.recipe.RecipePetals;
import vazkii.botania.api.recipe.RecipePureDaisy;
import vazkii.botania.api.recipe.RecipeRuneAltar;
import vazkii.botania.api.subtile.SubTileEntity;
import vazkii.botania.common.core.handler.InternalMethodHandler;

public final class BotaniaAPI {
	public static final List<RecipePetals> petalRecipes = new ArrayList<RecipePetals>();
	public static final List<RecipePureDaisy> pureDaisyRecipes = new ArrayList<RecipePureDaisy>();
	public static final List<RecipeManaInfusion> manaInfusionRecipes = new ArrayList<RecipeManaInfusion>();
	public static final List<RecipeRuneAltar> runeAltarRecipes = new ArrayList<RecipeRuneAltar>();
	public static final List<RecipeElvenTrade> elvenTradeRecipes = new ArrayList<RecipeElvenTrade>();
	/** Special flower type -> its subtile class. */
	public static final Map<String, Class<? extends SubTileEntity>> subTiles = new LinkedHashMap<String, Class<? extends SubTileEntity>>();

	/**
	 * Botania starts with a dummy handler and installs InternalMethodHandler while it loads; here
	 * the working handler is set at class initialisation.
	 */
	public static IInternalMethodHandler internalHandler = new InternalMethodHandler();

	private BotaniaAPI() {
	}

	public static RecipePetals registerPetalRecipe(ItemStack output, Object... inputs) {
		RecipePetals recipe = new RecipePetals(output, inputs);
		petalRecipes.add(recipe);
		return recipe;
	}

	public static RecipePureDaisy registerPureDaisyRecipe(Object input, Block output, int outputMeta) {
		RecipePureDaisy recipe = new RecipePureDaisy(input, output, outputMeta);
		pureDaisyRecipes.add(recipe);
		return recipe;
	}

	public static RecipeRuneAltar registerRuneAltarRecipe(ItemStack output, int mana, Object... inputs) {
		RecipeRuneAltar recipe = new RecipeRuneAltar(output, mana, inputs);
		runeAltarRecipes.add(recipe);
		return recipe;
	}

	public static RecipeManaInfusion registerManaInfusionRecipe(ItemStack output, Object input, int mana) {
		RecipeManaInfusion recipe = new RecipeManaInfusion(output, input, mana);
		manaInfusionRecipes.add(recipe);
		return recipe;
	}

	public static RecipeManaInfusion registerManaAlchemyRecipe(ItemStack output, Object input, int mana) {
		RecipeManaInfusion recipe = registerManaInfusionRecipe(output, input, mana);
		recipe.setAlchemy(true);
		return recipe;
	}

	public static RecipeManaInfusion registerManaConjurationRecipe(ItemStack output, Object input, int mana) {
		RecipeManaInfusion recipe = registerManaInfusionRecipe(output, input, mana);
		recipe.setConjuration(true);
		return recipe;
	}

	public static RecipeElvenTrade registerElvenTradeRecipe(ItemStack output, Object... inputs) {
		RecipeElvenTrade recipe = new RecipeElvenTrade(output, inputs);
		elvenTradeRecipes.add(recipe);
		return recipe;
	}

	public static void registerSubTile(String key, Class<? extends SubTileEntity> subtileClass) {
		// Botania keeps subtiles in a BiMap, so one class under a second key throws, and it
		// records the registering mod's id; this LinkedHashMap accepts duplicates and stores only
		// the class.
		subTiles.put(key, subtileClass);
	}
}
