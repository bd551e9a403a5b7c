/*
 * Starts without AE2 and checks that the registered finebotany recipes then leave out every
 * pattern, the assembler and the encoder, keep the rest, and log no skip warning.
 */
package su.telmenia.finebotany.recipe;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import start.FineBotanyStart;

/** J3 without AE2: the pattern, assembler and encoder recipes are not there, the rest is, nothing is skipped. */
class RecipeWithoutAE2Test {
    @BeforeAll
    static void start() {
        FineBotanyStart.start(Side.SERVER);
    }

    @Test
    void onlyTheAE2RecipesAreLeftOut() {
        List<String> outputs = new ArrayList<String>();
        for (IRecipe r : CraftingManager.func_77594_a().func_77592_b()) {
            String name = Item.field_150901_e.func_148750_c(r.func_77571_b().func_77973_b());
            if (name != null && name.startsWith("finebotany:")) outputs.add(name);
        }
        // Worked numbers: 41 with AE2, less three patterns, the assembler and the encoder, gives
        // 36.
        assertEquals(36, outputs.size(), outputs.toString());
        for (String name : outputs)
            assertFalse(name.startsWith("finebotany:pattern") || name.equals("finebotany:magicAssembler"), name);
        assertTrue(outputs.contains("finebotany:greenhouse") && outputs.contains("finebotany:worldSword"), outputs.toString());
        assertFalse(FMLLog.messages.toString().contains("Skipping"), FMLLog.messages.toString());
    }
}
