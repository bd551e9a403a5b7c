// Stand-in for FML 1.7.10 cpw.mods.fml.common.registry.GameRegistry (FineBotany build host): names items and
// blocks "<active mod>:<name>" in the vanilla registries, tile ids (with alternatives), lookups, recipes.
package cpw.mods.fml.common.registry;

import java.util.Map;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.ObfuscationReflectionHelper;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.tileentity.TileEntity;

public class GameRegistry {
    public enum Type { BLOCK, ITEM }

    /** First id of items without a block (block ids, shared by their ItemBlocks, stay below). */
    private static final int FIRST_ITEM_ID = 4096;

    private static String prefixed(String name) {
        String modid = Loader.instance().activeModId();
        return (modid == null ? "minecraft" : modid) + ":" + name;
    }

    public static void registerItem(Item item, String name) {
        String full = prefixed(name);
        if (Item.field_150901_e.func_148741_d(full)) throw new IllegalArgumentException("Item name " + full + " is already registered");
        if (Item.field_150901_e.func_148750_c(item) != null) throw new IllegalArgumentException("Item " + item + " is already registered");
        int id = FIRST_ITEM_ID;
        while (Item.field_150901_e.func_148754_a(id) != null) id++;
        Item.field_150901_e.func_148756_a(id, full, item);
    }

    public static Block registerBlock(Block block, String name) {
        return registerBlock(block, ItemBlock.class, name);
    }

    /** Registers the block and, unless itemclass is null, an itemclass(Block) instance under the same name and id. */
    public static Block registerBlock(Block block, Class<? extends ItemBlock> itemclass, String name) {
        String full = prefixed(name);
        if (Block.field_149771_c.func_148741_d(full)) throw new IllegalArgumentException("Block name " + full + " is already registered");
        if (itemclass != null && Item.field_150901_e.func_148741_d(full)) throw new IllegalArgumentException("Item name " + full + " is already registered");
        ItemBlock item = null;
        if (itemclass != null) {
            try {
                item = itemclass.getConstructor(Block.class).newInstance(block);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create " + itemclass.getName() + "(Block) for " + full, e);
            }
        }
        // Neither id search in this class has an upper bound, unlike FML, which caps block and
        // item ids and fails once a range is full.
        int id = 1;
        while (Block.field_149771_c.func_148754_a(id) != null || Item.field_150901_e.func_148754_a(id) != null) id++;
        Block.field_149771_c.func_148756_a(id, full, block);
        if (item != null) Item.field_150901_e.func_148756_a(id, full, item);
        return block;
    }

    public static void registerTileEntity(Class<? extends TileEntity> tileEntityClass, String id) {
        TileEntity.func_145826_a(tileEntityClass, id);
    }

    /** The tile saves under id; each alternative id also loads as this class. */
    public static void registerTileEntityWithAlternatives(Class<? extends TileEntity> tileEntityClass, String id, String... alternatives) {
        registerTileEntity(tileEntityClass, id);
        Map<String, Class<?>> nameToClass = ObfuscationReflectionHelper.getPrivateValue(TileEntity.class, null, "field_145855_i", "nameToClassMap");
        for (String alternative : alternatives)
            if (!nameToClass.containsKey(alternative)) nameToClass.put(alternative, tileEntityClass);
    }

    public static Block findBlock(String modId, String name) {
        String full = modId + ":" + name;
        return Block.field_149771_c.func_148741_d(full) ? (Block) Block.field_149771_c.func_82594_a(full) : null;
    }

    public static Item findItem(String modId, String name) {
        String full = modId + ":" + name;
        return Item.field_150901_e.func_148741_d(full) ? (Item) Item.field_150901_e.func_82594_a(full) : null;
    }

    @SuppressWarnings("unchecked")
    public static void addRecipe(IRecipe recipe) {
        CraftingManager.func_77594_a().func_77592_b().add(recipe);
    }
}
