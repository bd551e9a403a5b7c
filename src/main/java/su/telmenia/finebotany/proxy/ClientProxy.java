/*
 * Client-side proxy. After the common init it registers the spark entity renderer, the two dragon
 * block render handlers and the spreader tile renderer, followed by key bindings, the HUD,
 * tooltips and NEI info. It forwards HUD packets to the HUD renderer. It also builds GUI screens
 * by id, using the AE2 handler for any other id when that mod is loaded.
 */
package su.telmenia.finebotany.proxy;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.client.registry.RenderingRegistry;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import su.telmenia.finebotany.ae2.AE2GuiHandler;
import su.telmenia.finebotany.block.tile.TileCatalystProcessor;
import su.telmenia.finebotany.block.tile.TileDragonSpreader;
import su.telmenia.finebotany.block.tile.TileGreenhouse;
import su.telmenia.finebotany.client.YggdrasilKeys;
import su.telmenia.finebotany.client.gui.GuiCatalystProcessor;
import su.telmenia.finebotany.client.gui.GuiGreenhouse;
import su.telmenia.finebotany.client.hud.ManaHudRenderer;
import su.telmenia.finebotany.client.hud.ManaTooltipHandler;
import su.telmenia.finebotany.client.nei.NEIHandlerInfos;
import su.telmenia.finebotany.client.render.RenderDragonPoolBlock;
import su.telmenia.finebotany.client.render.RenderDragonSpreaderBlock;
import su.telmenia.finebotany.client.render.RenderGreaterSpark;
import su.telmenia.finebotany.client.render.RenderTileDragonSpreader;
import su.telmenia.finebotany.compat.AE2;
import su.telmenia.finebotany.entity.EntityGreaterSpark;
import su.telmenia.finebotany.lib.LibGuiIds;
import su.telmenia.finebotany.lib.LibRenderIds;
import su.telmenia.finebotany.network.PacketHudData;

public class ClientProxy extends CommonProxy {

    @Override
    public void init() {
        // Common initialisation runs first, before any client-only registration.
        super.init();

        RenderingRegistry.registerEntityRenderingHandler(EntityGreaterSpark.class, new RenderGreaterSpark());

        // Each call hands out a fresh render id; both ids are stored in LibRenderIds before the
        // two block handlers are created and registered.
        LibRenderIds.dragonPool = RenderingRegistry.getNextAvailableRenderId();
        LibRenderIds.dragonSpreader = RenderingRegistry.getNextAvailableRenderId();
        RenderingRegistry.registerBlockHandler(new RenderDragonPoolBlock());
        RenderingRegistry.registerBlockHandler(new RenderDragonSpreaderBlock());
        ClientRegistry.bindTileEntitySpecialRenderer(TileDragonSpreader.class, new RenderTileDragonSpreader());

        YggdrasilKeys.init();
        ManaHudRenderer.init();
        ManaTooltipHandler.init();
        NEIHandlerInfos.init();
    }

    @Override
    public void onHudData(PacketHudData message) {
        // Reached from PacketHudData.onMessage, which runs only on the client side of the channel.
        ManaHudRenderer.onData(message);
    }

    @Override
    public Object createGui(int id, EntityPlayer player, TileEntity tile) {
        // Ids 2 and 3 are served here; 0 and 1 belong to the AE2 blocks.
        switch (id) {
            case LibGuiIds.CATALYST_PROCESSOR:
                // The tile type is checked so a wrong or null tile yields no screen instead of a
                // failed cast.
                return tile instanceof TileCatalystProcessor
                        ? new GuiCatalystProcessor(player.field_71071_by, (TileCatalystProcessor) tile) : null;
            case LibGuiIds.GREENHOUSE:
                return tile instanceof TileGreenhouse
                        ? new GuiGreenhouse(player.field_71071_by, (TileGreenhouse) tile) : null;
            default:
                // Any id not matched above goes to the AE2 GUI handler only when AE2 is present;
                // otherwise no screen is opened.
                return AE2.loaded() ? AE2GuiHandler.getClientGuiElement(id, player, tile) : null;
        }
    }
}
