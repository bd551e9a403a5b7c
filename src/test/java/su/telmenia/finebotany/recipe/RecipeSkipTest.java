/*
 * Starts the mod with AE2 but with its interface block definition cleared first, then checks that
 * only the encoder recipe is left out, with exactly one warning.
 */
package su.telmenia.finebotany.recipe;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import appeng.api.AEApi;
import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import start.FineBotanyStart;

/** J3: AE2 is installed but its ME interface is disabled, so the encoder recipe lacks a part. */
class RecipeSkipTest {
    @BeforeAll
    static void start() {
        AEApi.createContent();
        // This has to run before the start so that recipe registration finds the part missing.
        AEApi.instance().definitions().blocks().iface().set(null, 0);
        FineBotanyStart.start(Side.SERVER, "appliedenergistics2");
    }

    @Test
    void aRecipeWithAMissingPartIsSkippedWithAWarning() {
        List<String> outputs = new ArrayList<String>();
        for (IRecipe r : CraftingManager.func_77594_a().func_77592_b())
            outputs.add(Item.field_150901_e.func_148750_c(r.func_77571_b().func_77973_b()));
        assertFalse(outputs.contains("finebotany:patternEncoder"), outputs.toString());
        assertTrue(outputs.contains("finebotany:magicAssembler") && outputs.contains("finebotany:patternRuneAltar"), outputs.toString());
        // The count covers every registered recipe, not only finebotany ones, and must be 40.
        assertEquals(40, outputs.size(), outputs.toString());
        List<String> skips = new ArrayList<String>();
        for (String line : FMLLog.messages)
            if (line.contains("Skipping")) skips.add(line);
        assertEquals(1, skips.size(), skips.toString());
        // The single warning must start with the WARN level and name the encoder.
        assertTrue(skips.get(0).startsWith("WARN") && skips.get(0).contains("patternEncoder"), skips.get(0));
    }
}
