package su.telmenia.finebotany.client.nei;

import codechicken.nei.event.NEIRegisterHandlerInfosEvent;
import codechicken.nei.recipe.HandlerInfo;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;

/**
 * Declares the NEI handler tab for Advanced Botany's plate recipes.
 *
 * <p>Nothing is registered when NEI lacks the handler-info event, and the tab
 * is only added when Advanced Botany and its plate block are present.</p>
 */
@SideOnly(Side.CLIENT)
public final class NEIHandlerInfos {

    private static final String AB = "AdvancedBotany";
    /**
     * Must equal the terra plate key in EncoderOverlayHandler's table, so the tab and the encoder
     * import refer to the same handler.
     */
    private static final String AB_PLATE_HANDLER = "ab.client.nei.RecipeHandlerAdvancedPlate";
    /**
     * The tab shows one recipe per page at this height.
     */
    private static final int AB_PLATE_HEIGHT = 125;

    private NEIHandlerInfos() {}

    public static void init() {
        try {
            // Probes for the event class first. Registering a listener whose method takes a
            // missing class would fail when the bus inspects it.
            Class.forName("codechicken.nei.event.NEIRegisterHandlerInfosEvent");
        } catch (ClassNotFoundException absent) {
            return;
        }
        MinecraftForge.EVENT_BUS.register(new NEIHandlerInfos());
    }

    @SubscribeEvent
    public void onRegister(NEIRegisterHandlerInfosEvent event) {
        // The plate block is looked up by name, so the tab is skipped without AB.
        Block abPlate = Loader.isModLoaded(AB) ? GameRegistry.findBlock(AB, "blockABPlate") : null;
        if (abPlate != null) {
            event.registerHandlerInfo(
                    new HandlerInfo.Builder(
                                    AB_PLATE_HANDLER,
                                    "Advanced Botany",
                                    AB)
                            .setDisplayStack(new ItemStack(abPlate))
                            .setHeight(AB_PLATE_HEIGHT)
                            .setMaxRecipesPerPage(1)
                            .build());
        }
    }
}
