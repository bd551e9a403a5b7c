// Stand-in for Advanced Botany (1.7.10) ab.api.AdvancedBotanyAPI (FineBotany build host): only what the mod calls.
package ab.api;

import ab.api.recipe.RecipeAdvancedPlate;
import ab.common.block.BlockABPlate;
import ab.common.block.BlockManaContainer;
import ab.common.block.tile.TileManaContainer;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.registry.GameRegistry;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.block.Block;
import net.minecraft.item.ItemBlockWithMetadata;
import net.minecraft.item.ItemStack;

public class AdvancedBotanyAPI {
    public static final List<RecipeAdvancedPlate> advancedPlateRecipes = new ArrayList<RecipeAdvancedPlate>();
    public static Block blockABPlate, blockManaContainer;

    public static RecipeAdvancedPlate registerAdvancedPlateRecipe(ItemStack output, int mana, ItemStack... inputs) {
        RecipeAdvancedPlate recipe = new RecipeAdvancedPlate(output, mana, inputs);
        advancedPlateRecipes.add(recipe);
        return recipe;
    }

    /** Host start: registers the plate and mana container blocks under mod id "AdvancedBotany" (once). */
    public static void createContent() {
        if (blockABPlate != null) return;
        Loader.instance().runAs("AdvancedBotany", new Runnable() {
            public void run() {
                blockABPlate = GameRegistry.registerBlock(new BlockABPlate(), "blockABPlate");
                blockManaContainer = GameRegistry.registerBlock(new BlockManaContainer(), ItemBlockManaContainer.class, "blockManaContainer");
                GameRegistry.registerTileEntity(TileManaContainer.class, "ABManaContainer");
            }
        });
    }

    /** Item of the mana container: damage = block meta (1 = diluted). */
    public static class ItemBlockManaContainer extends ItemBlockWithMetadata {
        public ItemBlockManaContainer(Block block) {
            super(block, block);
        }
    }
}
