package su.telmenia.finebotany.client.nei;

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
import su.telmenia.finebotany.machine.RecipeStacks;

/**
 * Turns an NEI recipe into ghost items on the open {@link GuiPatternEncoder}.
 *
 * <p>Only recipes of the machine the encoder is set to are imported; a recipe
 * for another machine shows a status line instead. Each ingredient becomes
 * one ghost per item, up to 16 ghosts.</p>
 */
public class EncoderOverlayHandler implements IOverlayHandler {

    /** NEI recipe-handler class → machine, matched by exact class then walking up
     *  the superclass chain, so subclasses resolve to the same machine. */
    private static final Map<String, MagicMachine> HANDLERS = new HashMap<String, MagicMachine>();
    // Position of the ingredient that is skipped on import.
    private static final int STATION_X = 73;
    private static final int STATION_Y = 55;
    static {
        HANDLERS.put("vazkii.botania.client.integration.nei.recipe.RecipeHandlerPetalApothecary",
                MagicMachine.PETAL_APOTHECARY);
        HANDLERS.put("vazkii.botania.client.integration.nei.recipe.RecipeHandlerRunicAltar",
                MagicMachine.RUNE_ALTAR);
        // Advanced Botany's terra plate.
        HANDLERS.put("ab.client.nei.RecipeHandlerAdvancedPlate", MagicMachine.TERRA_PLATE);
    }

    /** The machine a recipe handler belongs to, or null if it is not supported. */
    static MagicMachine machineOf(IRecipeHandler handler) {
        // Walks from the handler's own class up to, but not including, Object, so a subclass of a
        // listed handler gets the same machine. A chain with no listed name gives null.
        for (Class<?> c = handler.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            MagicMachine m = HANDLERS.get(c.getName());
            if (m != null) return m;
        }
        return null;
    }

    @Override
    public void overlayRecipe(GuiContainer firstGui, IRecipeHandler recipe, int recipeIndex, boolean shift) {
        // NEI can call this for any container GUI. Anything other than the encoder is ignored
        // without feedback.
        if (!(firstGui instanceof GuiPatternEncoder)) return;
        GuiPatternEncoder gui = (GuiPatternEncoder) firstGui;
        MagicMachine imported = machineOf(recipe);
        if (imported == null) return;

        MagicMachine target = gui.getTile().getMachine();
        // A supported recipe for another machine never touches the grid. The status line names the
        // recipe's machine, not the encoder's.
        if (imported != target) {
            gui.flashStatus(StatCollector.func_74837_a("finebotany.nei.wrongMachine",
                    StatCollector.func_74838_a(imported.getUnlocalizedName())));
            return;
        }

        List<ItemStack> ghosts = new ArrayList<ItemStack>();
        List<PositionedStack> ingredients = recipe.getIngredientStacks(recipeIndex);
        for (PositionedStack p : ingredients) {
            // The position match is exact. An ingredient drawn even one pixel elsewhere is
            // imported.
            if (p.relx == STATION_X && p.rely == STATION_Y) continue;
            ItemStack raw = pick(p);
            if (raw == null) continue;
            // Livingrock is not imported into runic altar patterns.
            if (target == MagicMachine.RUNE_ALTAR && RecipeStacks.isLivingrock(raw)) continue;
            // One single-item ghost per item of the stack, up to 16 ghosts.
            for (int n = Math.max(1, raw.field_77994_a); n > 0 && ghosts.size() < TilePatternEncoder.GHOST_SLOTS; n--) {
                // Size 1 is set on a fresh copy, so the stack NEI displays keeps its size.
                ItemStack one = raw.func_77946_l();
                one.field_77994_a = 1;
                ghosts.add(one);
            }
        }

        if (!ghosts.isEmpty()) gui.importGhosts(ghosts);
        // A recipe with nothing to import leaves the grid untouched.
    }

    /** The ingredient NEI shows: the first of items[] when there is one, else
     *  item. Wildcard metadata 32767 is zeroed on the copy. */
    private static ItemStack pick(PositionedStack p) {
        ItemStack chosen = (p.items != null && p.items.length > 0) ? p.items[0] : p.item;
        // A slot with no stack, or a stack with no item, imports nothing.
        if (chosen == null || chosen.func_77973_b() == null) return null;
        ItemStack s = chosen.func_77946_l();
        if (s.func_77960_j() == OreDictionary.WILDCARD_VALUE) s.func_77964_b(0);
        return s;
    }

    @Override
    public boolean canFillCraftingGrid(GuiContainer firstGui, IRecipeHandler recipe, int recipeIndex) {
        // True for any supported recipe, even one for another machine. overlayRecipe then reports
        // the mismatch instead of importing.
        return firstGui instanceof GuiPatternEncoder && machineOf(recipe) != null;
    }

    @Override
    public boolean requireShiftForOverlayRecipe() {
        return true;
    }

    @Override
    public List<GuiOverlayButton.ItemOverlayState> presenceOverlay(GuiContainer firstGui, IRecipeHandler recipe,
            int recipeIndex) {
        List<GuiOverlayButton.ItemOverlayState> states = new ArrayList<GuiOverlayButton.ItemOverlayState>();
        // Every ingredient is marked present, including the skipped station slot.
        for (PositionedStack p : recipe.getIngredientStacks(recipeIndex))
            states.add(new GuiOverlayButton.ItemOverlayState(p, true));
        return states;
    }
}
