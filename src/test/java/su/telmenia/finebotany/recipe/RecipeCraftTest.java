/*
 * Checks FineBotany's crafting recipes with AE2 present by filling a 3x3 crafting grid and asking
 * the crafting manager for a result. ours collects the recipes whose output is registered under
 * "finebotany:". layout turns a recipe's input list into nine grid cells, optionally choosing
 * another ore alternative or damage for one cell. craft then matches that grid. The tests use
 * these helpers to check every recipe and every alternative, the sword's enchantment and the chain
 * of upgrade tiers.
 */
package su.telmenia.finebotany.recipe;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.oredict.ShapedOreRecipe;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import start.FineBotanyStart;
import su.telmenia.finebotany.block.ModBlocks;
import su.telmenia.finebotany.greenhouse.GreenhouseUpgrade;
import su.telmenia.finebotany.item.ItemGreenhouseUpgrade;
import su.telmenia.finebotany.item.ModItems;

/** J3 with AE2 installed: every FineBotany recipe is registered and crafts in a 3x3 grid. */
class RecipeCraftTest {
    @BeforeAll
    static void start() {
        FineBotanyStart.start(Side.SERVER, "appliedenergistics2");
    }

    @Test
    void greenhouseCraftsFromItsPartsInAGrid() {
        ItemStack glass = new ItemStack(Blocks.field_150359_w), wood = new ItemStack(vazkii.botania.common.block.ModBlocks.livingwood);
        ItemStack rock = new ItemStack(vazkii.botania.common.block.ModBlocks.livingrock);
        ItemStack result = craft(glass, glass, glass,
                wood, new ItemStack(vazkii.botania.common.block.ModBlocks.spreader), wood,
                rock, res(4), rock);
        assertNotNull(result);
        assertSame(Item.func_150898_a(ModBlocks.greenhouse), result.func_77973_b());
        // a spreader of another kind (meta) is not the one the recipe names
        assertNull(craft(glass, glass, glass, wood, new ItemStack(vazkii.botania.common.block.ModBlocks.spreader, 1, 3), wood,
                rock, res(4), rock));
    }

    @Test
    void everyRecipeCraftsItsResultWithEachOreStackAndOnlyExactStacks() {
        List<ShapedOreRecipe> ours = ours();
        // 5 processors, spark, spreader, pool, greenhouse, 3x5 upgrades, magnifier, 5 Gaia, axe, 4 Yggdrasil,
        // World sword, 3 patterns, assembler, encoder
        assertEquals(41, ours.size());
        // A "Skipping" log line means a recipe was left out for a missing part, which would also
        // lower the count.
        assertFalse(FMLLog.messages.toString().contains("Skipping"), FMLLog.messages.toString());
        for (ShapedOreRecipe r : ours) {
            Object[] cells = r.getInput();
            for (int i = 0; i < cells.length; i++) {
                // An ore-name cell holds a list of candidate stacks; an empty list means the ore
                // name resolved to nothing.
                int alternatives = cells[i] instanceof List ? ((List<?>) cells[i]).size() : 1;
                assertTrue(alternatives > 0, "nothing for an ore name in " + r.func_77571_b());
                for (int pick = 0; pick < alternatives; pick++)
                    assertTrue(ItemStack.func_77989_b(r.func_77571_b(), craft(layout(r, i, pick, 0))),
                            "recipe for " + r.func_77571_b() + " cell " + i + " stack " + pick);
                if (cells[i] instanceof ItemStack)  // exact stacks: another damage does not do
                    assertFalse(ItemStack.func_77989_b(r.func_77571_b(), craft(layout(r, i, 0, 1))), "wrong damage in " + i);
            }
        }
    }

    @Test
    void worldSwordRecipeGivesTheLootingFiveStack() {
        ItemStack sword = null;
        for (ShapedOreRecipe r : ours())
            if (r.func_77571_b().func_77973_b() == ModItems.worldSword) sword = craft(layout(r, -1, 0, 0));
        assertNotNull(sword);
        assertTrue(sword.func_77948_v(), "the World sword comes out unenchanted");
        NBTTagCompound ench = sword.func_77986_q().func_150305_b(0);
        // The first entry in the enchantment list must have id 21 at level 5.
        assertEquals(21, ench.func_74765_d("id"));
        assertEquals(5, ench.func_74765_d("lvl"));
    }

    @Test
    void eachUpgradeTierIsCraftedFromTheTierBelow() {
        ItemStack rock = new ItemStack(vazkii.botania.common.block.ModBlocks.livingrock);
        // The reagents are indexed by upgrade ordinal, so this loop assumes at most three upgrade
        // kinds.
        ItemStack[] reagents = {new ItemStack(Items.field_151102_aT), new ItemStack(Items.field_151114_aO),
                new ItemStack(Items.field_151100_aR, 1, 4)};
        ItemStack[] frames = {res(0), res(2), res(7), res(4)};
        for (GreenhouseUpgrade upgrade : GreenhouseUpgrade.values()) {
            ItemStack x = reagents[upgrade.ordinal()];
            // Tier 1 is made from livingrock in the corners, the reagent on the four edges and
            // res(0) in the centre.
            ItemStack tier = craft(rock, x, rock, x, res(0), x, rock, x, rock);
            assertSame(upgrade, ItemGreenhouseUpgrade.getUpgrade(tier));
            assertEquals(1, ItemGreenhouseUpgrade.getTier(tier));
            // Tiers 2 to 5 put frame t-2 on the edges around the previous tier and leave the
            // corners empty; for example tier 3 puts res(2) around tier 2.
            for (int t = 2; t <= 5; t++) {
                ItemStack m = frames[t - 2];
                // skipping a tier (the tier below the one the frame is for) crafts nothing
                if (t > 2) assertNull(craft(null, m, null, m, ItemGreenhouseUpgrade.getStack(upgrade, t - 2), m, null, m, null));
                tier = craft(null, m, null, m, tier, m, null, m, null);
                assertSame(upgrade, ItemGreenhouseUpgrade.getUpgrade(tier));
                assertEquals(t, ItemGreenhouseUpgrade.getTier(tier));
            }
        }
    }

    private static ItemStack res(int meta) {
        return new ItemStack(vazkii.botania.common.item.ModItems.manaResource, 1, meta);
    }

    private static List<ShapedOreRecipe> ours() {
        List<ShapedOreRecipe> ours = new ArrayList<ShapedOreRecipe>();
        for (IRecipe r : CraftingManager.func_77594_a().func_77592_b()) {
            String name = Item.field_150901_e.func_148750_c(r.func_77571_b().func_77973_b());
            // The cast throws if a finebotany recipe is of another type, which fails the calling
            // test.
            if (name != null && name.startsWith("finebotany:")) ours.add((ShapedOreRecipe) r);
        }
        return ours;
    }

    /** The recipe's pattern in the grid's top left corner; cell `cell` gets ore stack `pick`, its damage + `shift`. */
    private static ItemStack[] layout(ShapedOreRecipe r, int cell, int pick, int shift) {
        Object[] cells = r.getInput();
        ItemStack[] grid = new ItemStack[9];
        for (int i = 0; i < cells.length; i++) {
            Object c = cells[i];
            // For list cells only the chosen cell uses alternative pick; every other cell uses
            // alternative 0.
            ItemStack s = c instanceof List ? (ItemStack) ((List<?>) c).get(i == cell ? pick : 0) : (ItemStack) c;
            if (s == null) continue;
            assertNotNull(s.func_77973_b(), "a part with no item in " + r.func_77571_b());
            // The stack is copied so changing its damage leaves the recipe's own stack untouched.
            s = s.func_77946_l();
            if (i == cell) s.func_77964_b(s.func_77960_j() + shift);
            // Maps index i of a recipe of width w onto the 3-wide grid from the top left. For
            // width 2, i 3 is column 1, row 1, which is cell 4.
            grid[i % r.getWidth() + i / r.getWidth() * 3] = s;
        }
        return grid;
    }

    private static ItemStack craft(ItemStack... stacks) {
        // The grid has no container behind it, and stacks must have at least nine entries.
        InventoryCrafting grid = new InventoryCrafting(null, 3, 3);
        for (int i = 0; i < 9; i++) grid.func_70299_a(i, stacks[i]);
        return CraftingManager.func_77594_a().func_82787_a(grid, FineBotanyStart.serverWorld);
    }
}
