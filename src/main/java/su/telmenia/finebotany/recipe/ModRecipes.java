package su.telmenia.finebotany.recipe;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;

import su.telmenia.finebotany.block.ModBlocks;
import su.telmenia.finebotany.compat.AE2;
import su.telmenia.finebotany.equipment.ItemWorldSword;
import su.telmenia.finebotany.greenhouse.GreenhouseUpgrade;
import su.telmenia.finebotany.item.ItemGreenhouseUpgrade;
import su.telmenia.finebotany.item.ModItems;
import su.telmenia.finebotany.machine.MagicMachine;

import vazkii.botania.common.item.block.ItemBlockSpecialFlower;

/**
 * All FineBotany crafting recipes.
 *
 * <p>Recipes whose result or ingredients are missing (for example because an optional
 * mod is absent) are skipped with a warning instead of being registered.</p>
 */
public final class ModRecipes {

    private ModRecipes() {
    }

    /**
     * init is the only entry point. The AE2 recipes, the Gaia recipes and the Yggdrasil recipes
     * are all registered from here.
     */
    public static void init() {
        // Botania resources are told apart by metadata on one item. These four stacks are reused
        // as ingredients below.
        ItemStack manasteel = botaniaResource(0);
        ItemStack manaDiamond = botaniaResource(2);
        ItemStack terrasteel = botaniaResource(4);
        ItemStack gaiaIngot = botaniaResource(14);

        if (AE2.loaded()) {
            // AE2 items are looked up only when the mod is loaded, so this branch is the guard for
            // every AE2 ingredient.
            addAE2Recipes(manaDiamond, terrasteel);
        }

        // Processors: a Livingrock frame around the Botania block they stand in for,
        // with a Gaia ingot at the bottom.
        add(new ItemStack(ModBlocks.processorManaPool),
            new String[]{"RRR", "RCR", "RGR"},
            'R', "livingrock",
            'G', gaiaIngot,
            'C', new ItemStack(vazkii.botania.common.block.ModBlocks.pool));
        add(new ItemStack(ModBlocks.processorConjuration),
            new String[]{"RRR", "RCR", "RGR"},
            'R', "livingrock",
            'G', gaiaIngot,
            'C', new ItemStack(vazkii.botania.common.block.ModBlocks.conjurationCatalyst));
        add(new ItemStack(ModBlocks.processorAlchemy),
            new String[]{"RRR", "RCR", "RGR"},
            'R', "livingrock",
            'G', gaiaIngot,
            'C', new ItemStack(vazkii.botania.common.block.ModBlocks.alchemyCatalyst));
        add(new ItemStack(ModBlocks.processorPureDaisy),
            new String[]{"RRR", "RCR", "RGR"},
            'R', "livingrock",
            'G', gaiaIngot,
            'C', ItemBlockSpecialFlower.ofType("puredaisy"));
        add(new ItemStack(ModBlocks.processorElvenPortal),
            new String[]{"RRR", "RCR", "RGR"},
            'R', "livingrock",
            'G', gaiaIngot,
            'C', new ItemStack(vazkii.botania.common.block.ModBlocks.alfPortal));

        // Greater Spark: a regular spark reinforced with mana diamonds and Gaia ingots.
        add(new ItemStack(ModItems.greaterSpark),
            new String[]{"GDG", "DSD", "GDG"},
            'G', gaiaIngot,
            'D', manaDiamond,
            'S', new ItemStack(vazkii.botania.common.item.ModItems.spark));

        // Dragon spreader: a meta-3 spreader framed by Gaia ingots and mana diamonds.
        add(new ItemStack(ModBlocks.dragonSpreader),
            new String[]{"GDG", "DSD", "GDG"},
            'G', gaiaIngot,
            'D', manaDiamond,
            'S', new ItemStack(vazkii.botania.common.block.ModBlocks.spreader, 1, 3));

        // Dragon Pool: Gaia ingots and mana diamonds around a regular mana pool.
        add(new ItemStack(ModBlocks.dragonPool),
            new String[]{"GDG", "DPD", "GDG"},
            'G', gaiaIngot,
            'D', manaDiamond,
            'P', new ItemStack(vazkii.botania.common.block.ModBlocks.pool));

        // Greenhouse frame.
        add(new ItemStack(ModBlocks.greenhouse),
            new String[]{"GGG", "LSL", "RTR"},
            'G', "blockGlass",
            'L', "livingwood",
            'R', "livingrock",
            'T', "ingotTerrasteel",
            'S', new ItemStack(vazkii.botania.common.block.ModBlocks.spreader));

        // Greenhouse upgrade ladders: tier 1 from a reagent, later tiers from the previous one.
        addUpgradeLadder(GreenhouseUpgrade.SPEED, new ItemStack(Items.field_151102_aT), manasteel);
        // The reagent can be an ore name. If no item is registered under that name, only the tier
        // 1 recipe is skipped. Tiers 2 to 5 are still registered.
        addUpgradeLadder(GreenhouseUpgrade.EFFICIENCY, "dustGlowstone", manasteel);
        addUpgradeLadder(GreenhouseUpgrade.LUCK, "gemLapis", manasteel);

        // Mana magnifier: a mana diamond ringed by blocks on top of a manasteel base.
        add(new ItemStack(ModItems.manaMagnifier),
            new String[]{" G ", "GDG", " M "},
            'G', new ItemStack(Blocks.field_150410_aZ),
            'D', manaDiamond,
            'M', manasteel);

        // Gaia gear is an ingredient of the Yggdrasil recipes, and Terrasteel gear is an
        // ingredient of the Gaia recipes. Each tier is crafted from the one before it.
        addGaiaRecipes();
    }

    private static void addGaiaRecipes() {
        // Gaia gear: the Terrasteel piece ringed by dragonstone and Terrasteel ingots.
        String dragonstone = "elvenDragonstone";
        String terrasteel = "ingotTerrasteel";

        ItemStack terrasteelBlock = new ItemStack(vazkii.botania.common.block.ModBlocks.storage, 1, 1);
        ItemStack gaiaHead = new ItemStack(vazkii.botania.common.item.ModItems.gaiaHead);

        // Each pair is {result, centre ingredient}. Index 0 is the crafted item.
        Item[][] upgrades = new Item[][] {
            {ModItems.gaiaHelm, vazkii.botania.common.item.ModItems.terrasteelHelm},
            {ModItems.gaiaChest, vazkii.botania.common.item.ModItems.terrasteelChest},
            {ModItems.gaiaLegs, vazkii.botania.common.item.ModItems.terrasteelLegs},
            {ModItems.gaiaBoots, vazkii.botania.common.item.ModItems.terrasteelBoots},
            {ModItems.gaiaSword, vazkii.botania.common.item.ModItems.terraSword},
        };
        for (Item[] pair : upgrades) {
            add(new ItemStack(pair[0]),
                new String[]{"DTD", "TAT", "DTD"},
                'D', dragonstone,
                'T', terrasteel,
                'A', new ItemStack(pair[1]));
        }

        // Costs 4 Terrasteel ingots, 2 Terrasteel blocks and 2 Gaia heads around the Terrasteel
        // axe.
        add(new ItemStack(ModItems.yggdrasilAxe),
            new String[]{"TBT", "HAH", "TBT"},
            'T', terrasteel,
            'B', terrasteelBlock,
            'H', gaiaHead,
            'A', new ItemStack(vazkii.botania.common.item.ModItems.terraAxe));

        addYggdrasilRecipes();
    }

    private static void addYggdrasilRecipes() {
        // Yggdrasil gear: the Gaia piece in the centre, a Yggdrasil Seed above, a Gaia Heart
        // below and Gaia spirit ingots on the sides.
        ItemStack seed = new ItemStack(ModItems.yggdrasilSeed);
        ItemStack heart = new ItemStack(ModItems.gaiaHeart);
        // Uses metadata 14, the same stack that init uses as gaiaIngot.
        ItemStack gaiaSpirit = botaniaResource(14);

        Item[][] upgrades = new Item[][] {
            {ModItems.yggdrasilHelm, ModItems.gaiaHelm},
            {ModItems.yggdrasilChest, ModItems.gaiaChest},
            {ModItems.yggdrasilLegs, ModItems.gaiaLegs},
            {ModItems.yggdrasilBoots, ModItems.gaiaBoots},
        };
        for (Item[] pair : upgrades) {
            add(new ItemStack(pair[0]),
                new String[]{"GSG", "GAG", "GHG"},
                'G', gaiaSpirit,
                'S', seed,
                'H', heart,
                'A', new ItemStack(pair[1]));
        }

        // The world sword is made the same way from a Gaia sword.
        add(ItemWorldSword.createStack(),
            new String[]{"GSG", "GAG", "GHG"},
            'G', gaiaSpirit,
            'S', seed,
            'H', heart,
            'A', new ItemStack(ModItems.gaiaSword));
    }

    private static void addAE2Recipes(ItemStack manaDiamond, ItemStack terrasteel) {
        ItemStack blankPattern = AE2.blankPattern();
        ItemStack whitePetal = new ItemStack(vazkii.botania.common.item.ModItems.petal, 1, 0);
        // Machine patterns: a blank AE2 pattern between two machine-specific ingredients.
        add(ModItems.getPatternStack(MagicMachine.RUNE_ALTAR),
            new String[]{"XBX"},
            'X', manaDiamond, 'B', blankPattern);
        add(ModItems.getPatternStack(MagicMachine.PETAL_APOTHECARY),
            new String[]{"XBX"},
            'X', whitePetal, 'B', blankPattern);
        add(ModItems.getPatternStack(MagicMachine.TERRA_PLATE),
            new String[]{"XBX"},
            'X', terrasteel, 'B', blankPattern);

        // Magic assembler around an AE2 molecular assembler, pattern encoder around an
        // AE2 interface.
        add(new ItemStack(ModBlocks.magicAssembler),
            new String[]{"RLR", "TAT", "RLR"},
            'R', "livingrock",
            'L', "eternalLifeEssence",
            'T', "ingotTerrasteel",
            'A', AE2.molecularAssembler());
        add(new ItemStack(ModBlocks.patternEncoder),
            new String[]{"RLR", "TIT", "RLR"},
            'R', "livingrock",
            'L', "eternalLifeEssence",
            'T', "ingotTerrasteel",
            'I', AE2.meInterface());
    }

    /**
     * The reagent is an Object so it can be either an ItemStack or an ore dictionary name.
     */
    private static void addUpgradeLadder(GreenhouseUpgrade upgrade, Object reagent, ItemStack centerInput) {
        add(ItemGreenhouseUpgrade.getStack(upgrade, 1),
            new String[]{"RXR", "XCX", "RXR"},
            'R', "livingrock",
            'X', reagent,
            'C', centerInput);

        // Tiers 2 to 5 put the previous tier in the centre, surrounded by a costlier material.
        Object[] frame = {
            botaniaResource(0), // Manasteel
            botaniaResource(2), // Mana diamond
            botaniaResource(7),
            botaniaResource(4), // Terrasteel
        };
        // The loop bound must stay in step with frame: tier t uses frame[t - 2], so tier 2 takes
        // Manasteel and tier 5 takes Terrasteel. Raising MAX_TIER past 5 overruns the array.
        for (int tier = 2; tier <= GreenhouseUpgrade.MAX_TIER; tier++) {
            // The corners stay empty, so each tier costs four frame items plus one upgrade of the
            // previous tier.
            add(ItemGreenhouseUpgrade.getStack(upgrade, tier),
                new String[]{" M ", "MTM", " M "},
                'M', frame[tier - 2],
                'T', ItemGreenhouseUpgrade.getStack(upgrade, tier - 1));
        }
    }

    /**
     * Registers a shaped ore recipe, defensively.
     *
     * <p>The recipe is skipped with a warning if the result is missing, an ingredient is
     * missing, or an ore dictionary name has no registered entries.</p>
     */
    private static void add(ItemStack result, String[] pattern, Object... components) {
        // This is checked before the ingredients because the warnings below name the result.
        if (result == null) {
            FMLLog.warning("[FineBotany] Skipping a recipe whose result item does not exist");
            return;
        }

        // Ingredients sit at the odd indexes, each after its key character.
        for (int i = 1; i < components.length; i += 2) {
            Object component = components[i];
            if (component == null) {
                // The first missing ingredient drops the whole recipe. Nothing is registered
                // partially.
                FMLLog.warning("[FineBotany] Skipping recipe for %s: a component mod is not installed", result.func_77977_a());
                return;
            }
            // An ore name with no entries would give a recipe that no grid can match, so the
            // recipe is skipped instead.
            if (component instanceof String && OreDictionary.getOres((String) component).isEmpty()) {
                FMLLog.warning("[FineBotany] Skipping recipe for %s: nothing is registered as '%s'", result.func_77977_a(), component);
                return;
            }
        }

        // ShapedOreRecipe takes the pattern rows followed by the key/ingredient pairs as one
        // array. For example, 3 rows and 8 components give 11 arguments.
        Object[] args = new Object[pattern.length + components.length];
        System.arraycopy(pattern, 0, args, 0, pattern.length);
        System.arraycopy(components, 0, args, pattern.length, components.length);
        GameRegistry.addRecipe(new ShapedOreRecipe(result, args));
    }

    private static ItemStack botaniaResource(int meta) {
        return new ItemStack(vazkii.botania.common.item.ModItems.manaResource, 1, meta);
    }
}
