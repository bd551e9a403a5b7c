/*
 * JUnit test of the pattern encoder, magic patterns and NEI recipe import, started as a client
 * with AE2, Advanced Botany and NEI. boot adds a second plate recipe so the encoder has two
 * matches to cycle through. Each test opens a fresh encoder in both worlds at a new x, drives the
 * client GUI by clicks and buttons, and reads results off the server tile. Helpers map a ghost
 * cell to screen coordinates, put stacks into slot 0 through the server container, and collect the
 * text the GUI draws.
 */
package su.telmenia.finebotany.ae2;

import static org.junit.jupiter.api.Assertions.*;

import ab.api.AdvancedBotanyAPI;
import appeng.api.AEApi;
import codechicken.nei.api.API;
import codechicken.nei.api.IOverlayHandler;
import codechicken.nei.recipe.TemplateRecipeHandler;
import cpw.mods.fml.relauncher.Side;
import java.util.Arrays;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import static start.FineBotanyStart.*;
import su.telmenia.finebotany.block.ModBlocks;
import su.telmenia.finebotany.block.tile.TilePatternEncoder;
import su.telmenia.finebotany.client.gui.ContainerPatternEncoder;
import su.telmenia.finebotany.client.gui.GuiPatternEncoder;
import su.telmenia.finebotany.item.ItemMagicPattern;
import su.telmenia.finebotany.machine.MagicMachine;
import su.telmenia.finebotany.machine.MagicRecipe;
import su.telmenia.finebotany.machine.MagicRecipeRegistry;
import vazkii.botania.client.integration.nei.recipe.RecipeHandlerPetalApothecary;
import vazkii.botania.client.integration.nei.recipe.RecipeHandlerRunicAltar;
import vazkii.botania.common.item.ModItems;

/** J6 pattern encoder and magic patterns, J8 NEI import: client with AE2, Advanced Botany and NEI. */
class PatternEncoderTest {
    /**
     * Each open adds 3 before use, so encoders sit at x 13, 16, 19 and on.
     */
    private static int nextX = 10;

    @BeforeAll
    static void boot() {
        start.FineBotanyStart.start(Side.CLIENT, "appliedenergistics2", "AdvancedBotany", "NotEnoughItems");
        // A second plate recipe on the same three ingredients as Botania's terrasteel.
        AdvancedBotanyAPI.registerAdvancedPlateRecipe(new ItemStack(Items.field_151045_i), 1000, res(0), res(1), res(2));
    }

    private static ItemStack res(int meta) {
        return new ItemStack(ModItems.manaResource, 1, meta);
    }

    private static ItemStack petal(int meta) {
        return new ItemStack(ModItems.petal, 1, meta);
    }

    private static ItemStack blank(int n) {
        // AE2's blank pattern, n of them in one stack.
        return AEApi.instance().definitions().materials().blankPattern().maybeStack(n).get();
    }

    /** Places an encoder in both worlds, opens it on both sides; returns the client screen. */
    private static GuiPatternEncoder open() {
        int x = nextX += 3;
        serverWorld.func_147465_d(x, 64, 0, ModBlocks.patternEncoder, 0, 3);
        clientWorld.func_147465_d(x, 64, 0, ModBlocks.patternEncoder, 0, 3);
        serverPlayer.func_70107_b(x, 64, 1);
        clientPlayer.func_70107_b(x, 64, 1);
        assertTrue(ModBlocks.patternEncoder.func_149727_a(serverWorld, x, 64, 0, serverPlayer, 0, 0, 0, 0));
        // The client call's result is not checked; the screen it opens is read from Minecraft
        // instead.
        ModBlocks.patternEncoder.func_149727_a(clientWorld, x, 64, 0, clientPlayer, 0, 0, 0, 0);
        assertTrue(serverPlayer.field_71070_bA instanceof ContainerPatternEncoder);
        return (GuiPatternEncoder) Minecraft.func_71410_x().field_71462_r;
    }

    private static TilePatternEncoder server(GuiPatternEncoder gui) {
        return ((ContainerPatternEncoder) serverPlayer.field_71070_bA).tile;
    }

    private static void clickGhost(GuiPatternEncoder gui, int i, ItemStack cursor, int button) {
        clientPlayer.field_71071_by.func_70437_b(cursor);
        // Cells lie in an 8-wide grid 18 px apart, offset by 10 and 44 from the GUI's origin
        // fields, and are clicked at their centre (+9). For example, cell 12 is column 4, row 1: x
        // = left + 91, y = top + 71.
        gui.click(gui.field_147003_i + 10 + (i % 8) * 18 + 9, gui.field_147009_r + 44 + (i / 8) * 18 + 9, button);
        // The cursor is emptied so the next click starts clean.
        clientPlayer.field_71071_by.func_70437_b(null);
    }

    /** Puts a stack into the encoder's slot 0 through the server container, as a player's click does. */
    private static void putInSlot(ItemStack stack) {
        serverPlayer.field_71071_by.func_70437_b(stack);
        // The player tick passes the slot change to the client, which the status line reads.
        serverPlayer.field_71070_bA.func_75144_a(0, 0, 0, serverPlayer);
        serverPlayer.tickPlayer();
    }

    private static String status(GuiPatternEncoder gui) {
        List<String> drawn = Minecraft.func_71410_x().field_71466_p.drawn;
        drawn.clear();
        gui.func_73863_a(0, 0, 0f);
        // Joins all drawn strings with "|" so a test can search them as one string.
        return String.join("|", drawn);
    }

    @Test
    void ghostsClickedInAndPatternEncoded() {
        GuiPatternEncoder gui = open();
        TilePatternEncoder tile = server(gui);
        // Four meta-0 petals go into cells 0..3; cell 5 is set and then cleared, which leaves 4
        // ghosts.
        for (int i = 0; i < 4; i++) clickGhost(gui, i, petal(0), 0);
        clickGhost(gui, 5, petal(3), 0);
        clickGhost(gui, 5, petal(3), 1); // right click empties the cell
        assertEquals(4, tile.getGhostList().size());
        assertNull(tile.getGhost(5));
        // With ghosts but no blank, the status asks for a blank pattern.
        assertTrue(status(gui).contains("Put in a blank pattern"));

        putInSlot(blank(2));
        assertTrue(status(gui).contains("Ready to encode"));
        // Button 1 encodes: one of the two blanks is used, leaving 1, and the result slot gets the
        // pattern.
        gui.clickButton(1);
        ItemStack out = tile.func_70301_a(TilePatternEncoder.SLOT_RESULT);
        assertEquals(1, tile.func_70301_a(TilePatternEncoder.SLOT_BLANK).field_77994_a);
        MagicRecipe recipe = ItemMagicPattern.getRecipe(out);
        assertEquals(MagicMachine.PETAL_APOTHECARY, recipe.machine);
        assertEquals(4, recipe.inputs.size());
        // Four meta-0 petals resolve to the pure daisy, read from the output's "type" tag.
        assertEquals("puredaisy", recipe.getPrimaryOutput().func_77978_p().func_74779_i("type"));
        assertTrue(out.func_82833_r().startsWith("Petal Apothecary Magic Pattern ("));

        // Machine button: the next encodable machine, then clear empties the grid.
        gui.clickButton(0);
        // After the apothecary, button 0 moves to the rune altar; button 2 then clears every
        // ghost.
        assertEquals(MagicMachine.RUNE_ALTAR, tile.getMachine());
        gui.clickButton(2);
        assertTrue(tile.getGhostList().isEmpty());
    }

    @Test
    void plateRecipesCycleAndResultSlotRules() {
        GuiPatternEncoder gui = open();
        TilePatternEncoder tile = server(gui);
        // Two presses from the apothecary reach the terra plate.
        gui.clickButton(0);
        gui.clickButton(0);
        assertEquals(MagicMachine.TERRA_PLATE, tile.getMachine());
        // Ingredients go in reversed (meta 2, 1, 0), yet both plate recipes still match.
        for (int i = 0; i < 3; i++) clickGhost(gui, i, res(2 - i), 0);
        // The first recipe resolved is Botania's: output meta 4 for 500,000 mana.
        assertEquals(2, tile.resolveRecipes().size());
        assertEquals(4, tile.resolveRecipe().getPrimaryOutput().func_77960_j());
        assertEquals(500000, tile.resolveRecipe().mana);

        // A pattern of another machine is refused, AE2's blank is taken.
        ItemStack petalPattern = ItemMagicPattern.createPattern(MagicRecipeRegistry.find(MagicMachine.PETAL_APOTHECARY,
                Arrays.asList(petal(0), petal(0), petal(0), petal(0))));
        // Slot 0 refuses a pattern of another machine.
        assertFalse(tile.func_94041_b(0, petalPattern));
        putInSlot(blank(3));
        // Three blanks: each encode uses one and stacks its pattern in slot 1, leaving 2 patterns
        // and 1 blank.
        assertTrue(tile.encode());
        assertTrue(tile.encode());
        assertEquals(2, tile.func_70301_a(1).field_77994_a);

        gui.clickButton(3); // recipe button: the Advanced Botany plate
        assertEquals(Items.field_151045_i, tile.resolveRecipe().getPrimaryOutput().func_77973_b());
        assertEquals(1000, tile.resolveRecipe().mana);
        // Slot 1 holds the other recipe's patterns, so encoding is refused and the last blank
        // stays.
        assertTrue(status(gui).contains("The output slot is full"));
        assertFalse(tile.encode());
        assertEquals(1, tile.func_70301_a(0).field_77994_a);

        // A full stack of the same pattern blocks too.
        gui.clickButton(3);
        // Back on the first recipe, its stack in slot 1 is raised to STACK_SIZE, so encoding fails
        // again.
        tile.func_70301_a(1).field_77994_a = ItemMagicPattern.STACK_SIZE;
        assertFalse(tile.encode());
    }

    @Test
    void recordedPatternReloadsMachineAndGhosts() {
        GuiPatternEncoder gui = open();
        TilePatternEncoder tile = server(gui);
        MagicRecipe rune = MagicRecipeRegistry.find(MagicMachine.RUNE_ALTAR, Arrays.asList(
                new ItemStack(ModItems.rune, 1, 0), new ItemStack(ModItems.rune, 1, 1),
                new ItemStack(vazkii.botania.common.block.ModBlocks.livingwood), new ItemStack(Items.field_151102_aT)));
        // Livingrock is added to the pattern, and the runes given back.
        assertEquals(5, rune.inputs.size());
        assertTrue(MagicRecipeRegistry.isLivingrock(rune.inputs.get(4)));
        assertEquals(3, rune.outputs.size());
        // Three outputs: the result plus the two runes returned.
        ItemStack pattern = ItemMagicPattern.createPattern(rune);

        // Switches to the rune altar and sets a ghost in cell 12, which loading the pattern must
        // replace.
        gui.clickButton(0);
        clickGhost(gui, 12, petal(1), 0);
        putInSlot(pattern);
        // Loading the pattern set its machine and ghosts: cell 12 is cleared and the 4 inputs come
        // back without livingrock.
        assertSame(pattern.func_77973_b(), tile.func_70301_a(0).func_77973_b());
        assertNull(tile.getGhost(12));
        assertEquals(4, tile.getGhostList().size());
        for (ItemStack ghost : tile.getGhostList()) assertFalse(MagicRecipeRegistry.isLivingrock(ghost));
        // The same machine's pattern counts as a blank and is re-encoded.
        assertTrue(tile.encode());
        assertNull(tile.func_70301_a(0));
        // The re-encoded pattern keeps the rune altar cost of 8,000 mana.
        assertEquals(8000, ItemMagicPattern.getRecipe(tile.func_70301_a(1)).mana);
    }

    @Test
    void patternNbtTooltipAndSneakClear() {
        MagicRecipe recipe = MagicRecipeRegistry.find(MagicMachine.RUNE_ALTAR, Arrays.asList(
                res(0), res(1), new ItemStack(Items.field_151102_aT)));
        ItemStack pattern = ItemMagicPattern.createPattern(recipe);
        String tip = String.join("|", pattern.func_82840_a(clientPlayer, false));
        assertTrue(tip.contains("Runic Altar"));
        // The cost is printed with a grouping comma.
        assertTrue(tip.contains("Mana cost: 5,200"));
        assertTrue(tip.contains(" - 1x"));
        assertEquals(recipe.inputs.size(), ItemMagicPattern.getRecipe(pattern).inputs.size());

        // The recipe tag on another machine's pattern reads as nothing.
        ItemStack plate = new ItemStack(su.telmenia.finebotany.item.ModItems.getPattern(MagicMachine.TERRA_PLATE));
        // Copies the rune pattern's tag onto a terra plate pattern item.
        plate.func_77982_d((NBTTagCompound) pattern.func_77978_p().func_74737_b());
        assertNull(ItemMagicPattern.getRecipe(plate));
        // The AE2 side of that item gives no pattern details either.
        assertNull(((ItemMagicPatternAE2) plate.func_77973_b()).getPatternForItem(plate, serverWorld));

        // Plain use keeps the recipe, sneak-use clears it.
        pattern.func_77973_b().func_77659_a(pattern, serverWorld, serverPlayer);
        assertNotNull(ItemMagicPattern.getRecipe(pattern));
        // With sneaking on, use removes the whole tag, not only the recipe.
        serverPlayer.func_70095_a(true);
        pattern.func_77973_b().func_77659_a(pattern, serverWorld, serverPlayer);
        // Sneaking is reset so later uses see a standing player.
        serverPlayer.func_70095_a(false);
        assertFalse(pattern.func_77942_o());
        assertTrue(String.join("|", pattern.func_82840_a(clientPlayer, false)).contains("No recipe recorded"));
    }

    @Test
    void neiRecipesImportAsGhosts() {
        GuiPatternEncoder gui = open();
        TilePatternEncoder tile = server(gui);
        // The overlay handler NEI holds for the open encoder screen.
        IOverlayHandler overlay = API.getOverlayHandler(gui, null);
        TemplateRecipeHandler petals = new RecipeHandlerPetalApothecary();
        // Loading "all" fills each handler so recipes can be picked by index.
        petals.loadCraftingRecipes("all");
        TemplateRecipeHandler runes = new RecipeHandlerRunicAltar();
        runes.loadCraftingRecipes("all");

        // A ghost in cell 9 before import, which the import must clear.
        tile.setGhost(9, res(3));
        overlay.overlayRecipe(gui, petals, 1, true); // endoflame: station slot skipped
        // The import replaced the grid with the 4 ingredients, and cell 9 is empty.
        assertEquals(4, tile.getGhostList().size());
        assertNull(tile.getGhost(9));
        assertEquals(MagicMachine.PETAL_APOTHECARY, tile.resolveRecipe().machine);

        // A rune altar recipe while set to the apothecary: only the status line.
        overlay.overlayRecipe(gui, runes, 2, true);
        // The grid is unchanged: still the 4 petal ingredients.
        assertEquals(4, tile.getGhostList().size());
        assertTrue(status(gui).contains("This is a Runic Altar recipe"));

        // On the rune altar the same recipe imports, without livingrock, at 8,000 mana.
        gui.clickButton(0);
        overlay.overlayRecipe(gui, runes, 2, true);
        assertEquals(4, tile.getGhostList().size());
        for (ItemStack ghost : tile.getGhostList()) assertFalse(MagicRecipeRegistry.isLivingrock(ghost));
        assertEquals(8000, tile.resolveRecipe().mana);

        // The Advanced Botany plate tab is declared.
        assertNotNull(API.handlerInfos.get("ab.client.nei.RecipeHandlerAdvancedPlate"));
    }
}
