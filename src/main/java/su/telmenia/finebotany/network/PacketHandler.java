/*
 * Creates one channel keyed by the mod id and registers five messages under discriminators 0 to 4.
 * Four are handled on the server, and PacketHudData is handled on the client. init must run before
 * any of them is sent. Both ends must register the same discriminators.
 */
package su.telmenia.finebotany.network;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

import su.telmenia.finebotany.lib.LibMod;

public final class PacketHandler {

    public static final SimpleNetworkWrapper INSTANCE = NetworkRegistry.INSTANCE.newSimpleChannel(LibMod.MODID);

    private PacketHandler() {}

    public static void init() {
        INSTANCE.registerMessage(PacketEncoderAction.class, PacketEncoderAction.class, 0, Side.SERVER);
        INSTANCE.registerMessage(PacketManaReading.class, PacketManaReading.class, 1, Side.SERVER);
        INSTANCE.registerMessage(PacketYggdrasilKey.class, PacketYggdrasilKey.class, 2, Side.SERVER);
        INSTANCE.registerMessage(PacketHudRequest.class, PacketHudRequest.class, 3, Side.SERVER);
        INSTANCE.registerMessage(PacketHudData.class, PacketHudData.class, 4, Side.CLIENT);
    }
}
