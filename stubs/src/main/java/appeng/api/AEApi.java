// Stand-in for Applied Energistics 2 (rv3, 1.7.10) API appeng.api.AEApi (with IAppEngApi folded in) (FineBotany build host): only what the mod calls.
package appeng.api;

import appeng.api.definitions.Definitions;
import appeng.api.networking.IGridBlock;
import appeng.api.networking.IGridNode;
import appeng.api.storage.IStorageHelper;
import appeng.api.storage.data.IAEItemStack;
import appeng.block.AEBaseBlock;
import appeng.items.materials.ItemMultiMaterial;
import appeng.me.GridNode;
import appeng.util.item.AEItemStack;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.registry.GameRegistry;
import net.minecraft.item.ItemStack;

public final class AEApi implements IStorageHelper {
    private static final AEApi INSTANCE = new AEApi();
    private final Definitions definitions = new Definitions();

    public static AEApi instance() {
        return INSTANCE;
    }

    /** Host start: registers AE2's items and blocks under mod id "appliedenergistics2" (once). */
    public static void createContent() {
        // Definitions stay absent until this runs, whereas AE2 fills them during its own loading;
        // a blank pattern that is already present shows an earlier run.
        if (INSTANCE.definitions.materials().blankPattern().maybeStack(1).isPresent()) return;
        Loader.instance().runAs("appliedenergistics2", new Runnable() {
            public void run() {
                ItemMultiMaterial material = new ItemMultiMaterial();
                GameRegistry.registerItem(material, "item.ItemMultiMaterial");
                AEBaseBlock iface = new AEBaseBlock("BlockInterface");
                AEBaseBlock assembler = new AEBaseBlock("BlockMolecularAssembler");
                GameRegistry.registerBlock(iface, "tile.BlockInterface");
                GameRegistry.registerBlock(assembler, "tile.BlockMolecularAssembler");
                INSTANCE.definitions.materials().blankPattern().set(material, ItemMultiMaterial.BLANK_PATTERN);
                INSTANCE.definitions.materials().cardSpeed().set(material, ItemMultiMaterial.CARD_SPEED);
                INSTANCE.definitions.blocks().iface().set(new ItemStack(iface).func_77973_b(), 0);
                INSTANCE.definitions.blocks().molecularAssembler().set(new ItemStack(assembler).func_77973_b(), 0);
            }
        });
    }

    public Definitions definitions() {
        return definitions;
    }

    /**
     * Returns the API object itself, which also serves as the storage helper; in AE2 the storage
     * helper is a separate object.
     */
    public IStorageHelper storage() {
        return this;
    }

    public IAEItemStack createItemStack(ItemStack is) {
        return AEItemStack.create(is);
    }

    public IGridNode createGridNode(IGridBlock block) {
        return new GridNode(block);
    }
}
