// Stand-in for FML 1.7.10 cpw.mods.fml.common.network.simpleimpl.MessageContext (FineBotany build host): the
// receiving side and, on the server, the sending player's connection.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;

import net.minecraft.network.NetHandlerPlayServer;

public class MessageContext {
    public final Side side;
    private final NetHandlerPlayServer serverHandler;

    public MessageContext(Side side, NetHandlerPlayServer serverHandler) {
        this.side = side;
        this.serverHandler = serverHandler;
    }

    public NetHandlerPlayServer getServerHandler() {
        // This throws IllegalStateException on the client, whereas FML's version just casts its
        // handler and fails with ClassCastException.
        if (side != Side.SERVER) throw new IllegalStateException("getServerHandler() on the client side");
        return serverHandler;
    }
}
