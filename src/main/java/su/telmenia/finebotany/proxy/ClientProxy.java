package su.telmenia.finebotany.proxy;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.client.registry.RenderingRegistry;

import su.telmenia.finebotany.block.tile.TileDragonSpreader;
import su.telmenia.finebotany.client.YggdrasilKeys;
import su.telmenia.finebotany.client.hud.ManaHudRenderer;
import su.telmenia.finebotany.client.render.RenderDragonPoolBlock;
import su.telmenia.finebotany.client.render.RenderDragonSpreaderBlock;
import su.telmenia.finebotany.client.render.RenderGreaterSpark;
import su.telmenia.finebotany.client.render.RenderTileDragonSpreader;
import su.telmenia.finebotany.entity.EntityGreaterSpark;
import su.telmenia.finebotany.lib.LibRenderIds;
import su.telmenia.finebotany.network.PacketHudData;

public class ClientProxy extends CommonProxy {

    @Override
    public void init() {
        // Common setup runs before the client-only registrations.
        super.init();

        RenderingRegistry.registerEntityRenderingHandler(EntityGreaterSpark.class, new RenderGreaterSpark());

        // Both render IDs are taken before the block handlers are created and registered. Keep
        // this order.
        LibRenderIds.dragonPool = RenderingRegistry.getNextAvailableRenderId();
        LibRenderIds.dragonSpreader = RenderingRegistry.getNextAvailableRenderId();
        RenderingRegistry.registerBlockHandler(new RenderDragonPoolBlock());
        RenderingRegistry.registerBlockHandler(new RenderDragonSpreaderBlock());
        ClientRegistry.bindTileEntitySpecialRenderer(TileDragonSpreader.class, new RenderTileDragonSpreader());

        YggdrasilKeys.init();
        ManaHudRenderer.init();
    }

    @Override
    public void onHudData(PacketHudData message) {
        // Runs only on the client side. The server proxy ignores the message.
        ManaHudRenderer.onData(message);
    }
}
