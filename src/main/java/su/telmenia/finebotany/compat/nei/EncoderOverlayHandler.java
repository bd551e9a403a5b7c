/*
 * Turns the NEI recipe on screen into single-item ghost stacks for the open pattern encoder. Both
 * canFillCraftingGrid and overlayRecipe depend on machineOf, which maps the recipe handler's
 * class, or one of its superclasses, by name to a MagicMachine. overlayRecipe also checks that
 * machine against the encoder tile's machine and skips the station slot, plus livingrock on runic
 * altar recipes. It then expands stack sizes into single items, capped at
 * TilePatternEncoder.GHOST_SLOTS, and hands the list to importGhosts.
 */
package su.telmenia.finebotany.compat.nei;

import codechicken.nei.PositionedStack;
import codechicken.nei.api.IOverlayHandler;
import codechicken.nei.recipe.GuiOverlayButton;
import codechicken.nei.recipe.IRecipeHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.StatCollector;
import net.minecraftforge.oredict.OreDictionary;

import su.telmenia.finebotany.block.tile.TilePatternEncoder;
import su.telmenia.finebotany.client.gui.GuiPatternEncoder;
import su.telmenia.finebotany.machine.MagicMachine;
import su.telmenia.finebotany.machine.MagicRecipeRegistry;

/**
 * NEI overlay on petal apothecary, runic altar and terrestrial plate recipe
 * pages: loads the recipe's inputs as ghosts into the open pattern encoder.
 * The station-ingredient slot is skipped.
 */
public class EncoderOverlayHandler implements IOverlayHandler {

	/**
	 * Keys are fully qualified class names compared as strings, so these handler classes never
	 * have to be loaded here. A handler that is neither listed nor a subclass of a listed one maps
	 * to null, which disables the overlay.
	 */
	private static final Map<String, MagicMachine> HANDLERS = new HashMap<String, MagicMachine>();
	static {
		HANDLERS.put("vazkii.botania.client.integration.nei.recipe.RecipeHandlerPetalApothecary", MagicMachine.PETAL_APOTHECARY);
		HANDLERS.put("vazkii.botania.client.integration.nei.recipe.RecipeHandlerRunicAltar", MagicMachine.RUNE_ALTAR);
		HANDLERS.put("ab.client.nei.RecipeHandlerAdvancedPlate", MagicMachine.TERRA_PLATE);
	}

	/** Class NEI reports → FineBotany machine kind; superclass-aware. */
	static MagicMachine machineOf(IRecipeHandler handler) {
		// Walks up the superclass chain and stops before Object; the first listed name wins, so a
		// subclass of a listed handler maps to the same machine.
		for (Class<?> c = handler.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			MagicMachine machine = HANDLERS.get(c.getName());
			if (machine != null) {
				return machine;
			}
		}
		return null;
	}

	@Override
	public void overlayRecipe(GuiContainer firstGui, IRecipeHandler recipe, int recipeIndex, boolean shift) {
		if (!(firstGui instanceof GuiPatternEncoder)) {
			return;
		}
		GuiPatternEncoder gui = (GuiPatternEncoder) firstGui;
		MagicMachine machine = machineOf(recipe);
		if (machine == null) {
			return;
		}
		// A page for another machine only shows a status message naming the recipe's machine, and
		// the encoder is left unchanged.
		if (machine != gui.getTile().getMachine()) {
			gui.flashStatus(StatCollector.func_74837_a("finebotany.nei.wrongMachine",
					StatCollector.func_74838_a(machine.getUnlocalizedName())));
			return;
		}

		List<ItemStack> ghosts = new ArrayList<ItemStack>();
		for (PositionedStack ingredient : recipe.getIngredientStacks(recipeIndex)) {
			// Matches on exact relative position, so any ingredient drawn at 73,55 is dropped
			// whatever item it holds.
			if (ingredient.relx == STATION_X && ingredient.rely == STATION_Y) {
				continue; // station-ingredient slot
			}
			ItemStack stack = pick(ingredient);
			if (stack != null && machine == MagicMachine.RUNE_ALTAR && MagicRecipeRegistry.isLivingrock(stack)) {
				continue; // livingrock is left out of runic altar patterns
			}
			if (stack != null) {
				// Replicate the slot's stack count as single-item ghosts, up to 16.
				for (int n = Math.max(1, stack.field_77994_a); n > 0 && ghosts.size() < TilePatternEncoder.GHOST_SLOTS; n--) {
					// Each ghost is its own copy, so setting its size to 1 leaves the picked stack
					// and the other ghosts alone.
					ItemStack one = stack.func_77946_l();
					one.field_77994_a = 1;
					ghosts.add(one);
				}
			}
		}
		// A recipe whose ingredients were all skipped leaves the encoder untouched instead of
		// importing an empty list.
		if (!ghosts.isEmpty()) {
			gui.importGhosts(ghosts);
		}
	}

	private static ItemStack pick(PositionedStack ingredient) {
		// With permutations present the first one is used; otherwise it falls back to the single
		// item.
		ItemStack stack = (ingredient.items != null && ingredient.items.length > 0) ? ingredient.items[0] : ingredient.item;
		if (stack == null || stack.func_77973_b() == null) {
			return null;
		}
		// Copied before the meta may change, so the stack NEI holds is not altered.
		stack = stack.func_77946_l();
		if (stack.func_77960_j() == OreDictionary.WILDCARD_VALUE) {
			stack.func_77964_b(0); // wildcard meta → 0
		}
		return stack;
	}

	/** Station-ingredient slot position. */
	private static final int STATION_X = 73;
	private static final int STATION_Y = 55;

	@Override
	public boolean canFillCraftingGrid(GuiContainer firstGui, IRecipeHandler recipe, int recipeIndex) {
		// The machine match is left to overlayRecipe, so a page for another machine still offers
		// the button and then reports wrongMachine.
		return firstGui instanceof GuiPatternEncoder && machineOf(recipe) != null;
	}

	@Override
	public boolean requireShiftForOverlayRecipe() {
		return true;
	}

	@Override
	public List<GuiOverlayButton.ItemOverlayState> presenceOverlay(GuiContainer firstGui, IRecipeHandler recipe, int recipeIndex) {
		List<GuiOverlayButton.ItemOverlayState> states = new ArrayList<GuiOverlayButton.ItemOverlayState>();
		for (PositionedStack ingredient : recipe.getIngredientStacks(recipeIndex)) {
			// Every ingredient is reported present regardless of inventory, since ghosts need no
			// real items.
			states.add(new GuiOverlayButton.ItemOverlayState(ingredient, true));
		}
		return states;
	}
}
